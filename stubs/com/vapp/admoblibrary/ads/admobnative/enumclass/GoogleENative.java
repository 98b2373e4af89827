// Stand-in for the ads wrapper's native template sizes com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative.
package com.vapp.admoblibrary.ads.admobnative.enumclass;

public enum GoogleENative {
    UNIFIED_SMALL,
    UNIFIED_MEDIUM
}
