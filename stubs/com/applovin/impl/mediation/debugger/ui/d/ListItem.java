// Stand-in for AppLovin's mediation debugger list item.
package com.applovin.impl.mediation.debugger.ui.d;

public final class ListItem {
}
