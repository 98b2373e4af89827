/*
 * Sets the light navigation-bar appearance through a WindowInsetsController passed in by the
 * caller.
 */
package com.applovin.exoplayer2.m;

import android.view.WindowInsetsController;

/**
 * Static helper with no state. The controller must be non-null, since a method is called on it
 * directly.
 */
public final class NavigationBarAppearance {
    // Switches the navigation bars to the light appearance.
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // The mask equals the appearance, so no other appearance bit changes.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
