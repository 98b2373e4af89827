// Stand-in for AppLovin's mediation debugger list section (renamed com.applovin.impl.mediation.debugger.ui.d.c_2).
package com.applovin.impl.mediation.debugger.ui.d;

public final class c_2 {
}
