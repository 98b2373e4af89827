package com.applovin.exoplayer2.m;

public final class VideoDisabledOrScriptRunnable implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public VideoDisabledOrScriptRunnable(int kind, Object target, Object argument) {
        this.c = kind;
        this.d = target;
        this.e = argument;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object argument = this.e;
        Object target = this.d;
        // Kind 0 passes a DecoderCounters to the listener; any other kind runs argument as a script on
        // owner.webView with a "javascript:" prefix.
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.disabled((VideoRendererEventListener.EventDispatcher) target, (com.applovin.exoplayer2.c.DecoderCounters) argument);
                return;
            default:
                com.ironsource.mediationsdk.testSuite.e.TestSuiteWebBridge owner = (com.ironsource.mediationsdk.testSuite.e.TestSuiteWebBridge) target;
                String script = (String) argument;
                owner.webView.loadUrl("javascript:".concat(script));
                return;
        }
    }
}
