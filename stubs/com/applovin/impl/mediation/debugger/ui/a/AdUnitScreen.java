// Stand-in for AppLovin's mediation debugger ad unit screen:
// the bodies of its item click and of its child screens' set-up; the debugger is not part of this app.
package com.applovin.impl.mediation.debugger.ui.a;

import android.util.Log;

import com.applovin.impl.mediation.debugger.b.a.DebuggerAdUnit;
import com.applovin.impl.mediation.debugger.ui.d.ListSection;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

import java.util.List;

public final class AdUnitScreen {
    public static void onItemClicked(AdUnitScreen screen, List items, SdkCore sdk, com.applovin.impl.mediation.debugger.ui.d.ListItem item, ListSection section) {
        Log.d("MaxDebugger", "item clicked");
    }

    public static void setUpDetail(DebuggerAdUnit adUnit, SdkCore sdk, MaxDebuggerAdUnitDetailActivity activity) {
        Log.d("MaxDebugger", "ad unit detail opened");
    }

    public static void setUpWaterfalls(DebuggerAdUnit adUnit, SdkCore sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
        Log.d("MaxDebugger", "waterfalls opened");
    }
}
