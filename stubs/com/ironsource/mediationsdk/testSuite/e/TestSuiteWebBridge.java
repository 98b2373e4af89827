// Stand-in for IronSource's test-suite web bridge: its web view.
package com.ironsource.mediationsdk.testSuite.e;

import android.webkit.WebView;

public final class TestSuiteWebBridge {
    public final WebView webView;

    public TestSuiteWebBridge(WebView webView) {
        this.webView = webView;
    }
}
