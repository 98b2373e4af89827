// Stand-in for com.adjust.sdk.Adjust: tracked ad revenue is kept in memory and written to Log; nothing is sent.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    /** Every ad revenue record tracked so far, oldest first. */
    public static final List<AdjustAdRevenue> adRevenues = new ArrayList<>();

    private Adjust() {
    }

    /**
     * Only recorded and logged here; the Adjust SDK sends the revenue to its servers.
     */
    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        synchronized (adRevenues) {
            adRevenues.add(adRevenue);
        }
        Log.d("Adjust", "trackAdRevenue " + adRevenue);
    }
}
