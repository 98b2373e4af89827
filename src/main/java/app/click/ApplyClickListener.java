/*
 * Handles the apply and close buttons of three screens, chosen by the action code given at
 * construction: 0 saves the chosen theme and closes the theme screen with RESULT_OK, 1 saves the
 * picked language and moves on to the intro or main screen, and any other code closes the sound
 * screen. The host is cast to the screen type that matches the code, so a wrong pairing throws
 * ClassCastException on click. Preferences go to the file named after the package, in
 * multi-process mode.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.ChooseThemeActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.IntroActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.LanguageActivity2;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MainActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

import java.util.Objects;

import app.ads.AdsKt;
import config.AppConfig;

public final class ApplyClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity host;

    public ApplyClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ChooseThemeActivity activity = (ChooseThemeActivity) this.host;
                int theme = activity.selectedTheme;
                // The theme index and its list position are saved under separate keys. apply()
                // updates the in-memory preferences at once and writes to disk in the background,
                // so the next screen can read the values straight away.
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("KEY_THEME", theme).apply();
                int position = activity.selectedPosition;
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("KEY_THEME_POSITION", position).apply();
                AdsKt.logEvent(activity, "btn_apply_theme_click");
                // RESULT_OK tells the caller the theme was applied.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 1: {
                LanguageActivity2 activity = (LanguageActivity2) this.host;
                // canClick is a static field, so this check, and the clearing below, hold across
                // all instances of the language screen.
                boolean canClick = LanguageActivity2.canClick;
                if (LanguageActivity2.canClick) {
                    AdsKt.logEvent(activity, "btn_apply_language_click");
                    int position = activity.selectedPosition;
                    // -1 means no language has been chosen yet. The click is then ignored and
                    // canClick stays set, so the user can pick one and tap again.
                    if (position == -1) {
                        return;
                    }
                    // canClick is cleared once a language is picked so repeated taps cannot apply twice.
                    LanguageActivity2.canClick = false;
                    // When this flag is "1", saving and navigation are left to
                    // FlowCallbackHost, and nothing is stored here.
                    if (Objects.equals(AppConfig.interLanguage, "1")) {
                        AdsKt.showAppOpenInterstitial(activity, new FlowCallbackHost(activity, 3), AdsKt.interAdUnitSecond);
                        return;
                    }
                    int flag = activity.selectedFlag;
                    // The flag, language code and position each go under their own key. A
                    // first-open launch then goes to the intro, and any other launch goes to the
                    // main screen.
                    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("KEY_FLAG", flag).apply();
                    String lang = activity.language;
                    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_LANG", lang).apply();
                    int position2 = activity.selectedPosition;
                    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("KEY_POSITION", position2).apply();
                    if (activity.firstOpen) {
                        // On first open the intro starts in a fresh task, which clears the
                        // language screen and every screen below it.
                        Intent intent = new Intent(activity, IntroActivityScreen.class);
                        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        return;
                    }
                    Intent intent2 = new Intent(activity, MainActivity.class);
                    // The LANGUAGE_HOME extra, with the value BACK_HOME, travels with the intent,
                    // and the same task-clearing flags replace the whole stack with the main
                    // screen.
                    intent2.putExtra("LANGUAGE_HOME", "BACK_HOME");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent2);
                    return;
                }
                return;
            }
            default: {
                // Any action other than 0 or 1 lands here and treats the host as a
                // PlaySoundActivity, which it only closes.
                Activity activity = (PlaySoundActivity) this.host;
                activity.finish();
                return;
            }
        }
    }
}
