// Stand-in for AppLovin's mediation debugger list section.
package com.applovin.impl.mediation.debugger.ui.d;

public final class ListSection {
}
