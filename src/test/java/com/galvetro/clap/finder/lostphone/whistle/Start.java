package com.galvetro.clap.finder.lostphone.whistle;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command (README): launches the app in Robolectric from its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launcher.getComponent().getClassName();
        System.out.println("launcher: " + name);
        Class<? extends Activity> screen;
        try {
            screen = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("screen not built yet: " + name);
            return;
        }
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
    }
}
