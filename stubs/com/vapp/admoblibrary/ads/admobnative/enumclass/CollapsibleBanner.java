// Stand-in for the ads wrapper's collapsible banner anchor com.vapp.admoblibrary.ads.admobnative.enumclass.CollapsibleBanner.
package com.vapp.admoblibrary.ads.admobnative.enumclass;

public enum CollapsibleBanner {
    BOTTOM
}
