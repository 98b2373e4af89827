// Stand-in for AppLovin's mediation debugger list item (renamed com.applovin.impl.mediation.debugger.ui.d.a_2).
package com.applovin.impl.mediation.debugger.ui.d;

public final class a_2 {
}
