// Stand-in for IronSource's test-suite web bridge (renamed com.ironsource.mediationsdk.testSuite.e.b_2): its web view c.
package com.ironsource.mediationsdk.testSuite.e;

import android.webkit.WebView;

public final class b_2 {
    public final WebView c;

    public b_2(WebView webView) {
        this.c = webView;
    }
}
