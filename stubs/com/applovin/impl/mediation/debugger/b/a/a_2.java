// Stand-in for AppLovin's mediation debugger ad unit (renamed com.applovin.impl.mediation.debugger.b.a.a_2).
package com.applovin.impl.mediation.debugger.b.a;

public final class a_2 {
}
