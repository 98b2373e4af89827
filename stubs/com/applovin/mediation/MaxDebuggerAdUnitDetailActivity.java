// Stand-in for AppLovin's com.applovin.mediation.MaxDebuggerAdUnitDetailActivity (mediation debugger screen).
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
