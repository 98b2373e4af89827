package com.applovin.exoplayer2.m;

import android.view.WindowInsetsController;

public final class q {
    // Switches the navigation bars to the light appearance.
    public static void c(WindowInsetsController windowInsetsController) {
        // The mask equals the appearance, so no other appearance bit changes.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
