/*
 * Resumes navigation after an interstitial by dispatching on kind, which also fixes the class that
 * target is cast to. Both callbacks lead to the same step, so a screen moves on whether or not the
 * ad was shown. Kinds 1 and 2 record the mode as a string, and the default branch writes three
 * keys to the package-named preferences file before opening the next screen.
 */
package app.click;

import android.content.Context;
import android.content.Intent;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.IntroActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.LanguageActivity2;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MainActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity;

import app.ads.AdCloseCallback;

/**
 * Goes on with the screen flow once an interstitial closes or fails. kind 0 opens the language
 * screen from the splash; 1 and 2 open the home screen from MainActivity in clap ("1") or pocket
 * ("2") mode; 3 saves the language picked on LanguageActivity2 and moves on as its apply button
 * does; 4 opens the mode choice from the intro.
 */
public final class FlowCallbackHost implements AdCloseCallback {
    /**
     * Cast in onAdClosed according to kind; pairing a kind with the wrong screen compiles but
     * throws ClassCastException only when the ad closes.
     */
    public final Object target;
    public final int kind;

    public FlowCallbackHost(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFailed() {
        // A failed ad goes on the same way as a closed one.
        onAdClosed();
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 0: {
                ((SplashActivity) target).openLanguageScreen();
                return;
            }
            case 1:
            case 2: {
                MainActivity activity = (MainActivity) target;
                Intent intent = new Intent(activity, HomeActivityScreen.class);
                // SettingPhoneFragment reads main_mode back with Integer.parseInt and treats 1 as
                // clap mode, so kind 2, stored as "2", makes it use the FlashLightSetting2 and
                // VibrationSetting2 keys.
                activity.defaultPreferences.putString("main_mode", String.valueOf(kind));
                activity.startActivity(intent);
                return;
            }
            case 4: {
                ((IntroActivityScreen) target).openMainScreen();
                return;
            }
            default: {
                LanguageActivity2 activity = (LanguageActivity2) target;
                // This is the same file and mode that SettingPhoneFragment reads its settings
                // from; apply updates memory at once and writes in the background, so the next
                // screen sees the values.
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("KEY_FLAG", activity.selectedFlag).apply();
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_LANG", activity.language).apply();
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("KEY_POSITION", activity.selectedPosition).apply();
                Intent intent;
                if (activity.firstOpen) {
                    intent = new Intent(activity, IntroActivityScreen.class);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("LANGUAGE_HOME", "BACK_HOME");
                }
                // NEW_TASK | CLEAR_TOP | CLEAR_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // With CLEAR_TASK and NEW_TASK the old task is emptied first, so the started
                // screen becomes its only activity and back cannot return to the language list.
                activity.startActivity(intent);
            }
        }
    }
}
