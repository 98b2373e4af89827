// Stand-in for AppLovin's mediation debugger list adapter and
// its item click listener.
package com.applovin.impl.mediation.debugger.ui.d;

public final class ListAdapter {
    public interface OnItemClickListener {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.ListItem item, ListSection section);
    }
}
