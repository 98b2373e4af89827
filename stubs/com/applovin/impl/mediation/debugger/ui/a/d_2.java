// Stand-in for AppLovin's mediation debugger ad unit screen (renamed com.applovin.impl.mediation.debugger.ui.a.d_2):
// the bodies of its item click (c) and of its child screens' set-up (b, d); the debugger is not part of this app.
package com.applovin.impl.mediation.debugger.ui.a;

import android.util.Log;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

import java.util.List;

public final class d_2 {
    public static void c(d_2 screen, List items, o_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 item, c_2 section) {
        Log.d("MaxDebugger", "item clicked");
    }

    public static void b(a_2 adUnit, o_2 sdk, MaxDebuggerAdUnitDetailActivity activity) {
        Log.d("MaxDebugger", "ad unit detail opened");
    }

    public static void d(a_2 adUnit, o_2 sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
        Log.d("MaxDebugger", "waterfalls opened");
    }
}
