/*
 * Runnable that, when run, either reports a disabled video renderer to its event dispatcher or
 * loads a script into a test-suite web view, chosen by kind.
 */
package com.applovin.exoplayer2.m;

public final class VideoDisabledOrScriptRunnable implements Runnable {
    public final int kind;
    /**
     * EventDispatcher for kind 0, TestSuiteWebBridge for any other kind.
     */
    public final Object target;
    /**
     * DecoderCounters for kind 0, script text otherwise.
     */
    public final Object argument;

    public VideoDisabledOrScriptRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 passes a DecoderCounters to the listener; any other kind runs argument as a script on
        // owner.webView with a "javascript:" prefix.
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.disabled((VideoRendererEventListener.EventDispatcher) target, (com.applovin.exoplayer2.c.DecoderCounters) argument);
                return;
            default:
                com.ironsource.mediationsdk.testSuite.e.TestSuiteWebBridge owner = (com.ironsource.mediationsdk.testSuite.e.TestSuiteWebBridge) target;
                String script = (String) argument;
                // Example: script "a()" is loaded as "javascript:a()". concat throws
                // NullPointerException if script is null.
                owner.webView.loadUrl("javascript:".concat(script));
                return;
        }
    }
}
