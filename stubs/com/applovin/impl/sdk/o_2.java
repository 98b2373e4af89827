// Stand-in for AppLovin's SDK core (renamed com.applovin.impl.sdk.o_2).
package com.applovin.impl.sdk;

public final class o_2 {
}
