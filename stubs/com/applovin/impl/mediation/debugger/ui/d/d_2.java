// Stand-in for AppLovin's mediation debugger list adapter (renamed com.applovin.impl.mediation.debugger.ui.d.d_2) and
// its item click listener (a_2).
package com.applovin.impl.mediation.debugger.ui.d;

public final class d_2 {
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, c_2 section);
    }
}
