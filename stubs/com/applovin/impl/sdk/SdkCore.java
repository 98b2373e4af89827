// Stand-in for AppLovin's SDK core.
package com.applovin.impl.sdk;

public final class SdkCore {
}
