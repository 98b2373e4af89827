/*
 * Each screen is opened from the intent the previous one started, so the walk must follow the
 * app's own order. open() takes the activity class from the intent's component, runs it through
 * its lifecycle until visible and prints its name. next() pumps the main looper until that
 * activity starts another screen. click() looks up view ids by name at run time through
 * getIdentifier.
 */
package com.galvetro.clap.finder.lostphone.whistle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the app in Robolectric from its launcher intent and walks it
 * splash → language → intro → mode → home by clicking the real views, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        System.out.println("screen: " + screen.getSimpleName());
        return activity;
    }

    /** Runs the main looper (ad callbacks, timers, remote config) until the screen starts the next one. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Up to 1000 rounds, each idling 10 ms of looper time and sleeping 5 ms of real time, so
        // work on other threads has time to post back; after that the walk fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped, because open() needs a class name.
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened no next screen");
    }

    private static void click(Activity activity, String id) {
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        System.out.println("  click " + id);
        activity.findViewById(resId).performClick();
    }

    @Test
    public void launch() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher intent: " + launcher);
        Activity splash = open(launcher);

        Activity language = open(next(splash));
        RecyclerView list = language.findViewById(language.getResources().getIdentifier("rv_languages", "id", app.getPackageName()));
        // The list is measured and laid out at 1080 × 1920 so that row 0 gets a view holder to
        // click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        System.out.println("  click language row 0");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(language, "iv_check");

        Activity intro = open(next(language));
        // tv_next is clicked three times before next() looks for the screen that follows the
        // intro.
        click(intro, "tv_next");
        click(intro, "tv_next");
        click(intro, "tv_next");

        Activity mode = open(next(intro));
        click(mode, "cl_clap");

        open(next(mode));
        System.out.println("home reached");
    }
}
