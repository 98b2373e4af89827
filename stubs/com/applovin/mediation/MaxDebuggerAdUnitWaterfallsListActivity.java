// Stand-in for AppLovin's com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity (mediation debugger screen).
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitWaterfallsListActivity extends Activity {
}
