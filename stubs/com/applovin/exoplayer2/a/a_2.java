// Stand-in for ExoPlayer's AnalyticsCollector as bundled in AppLovin (renamed com.applovin.exoplayer2.a.a_2): the
// static bodies of its listener lambdas, each handing one event to the listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.v_2;

public final class a_2 {
    public static void A(b_2.a_2 t, boolean value, b_2 listener) { listener.onEvent(t, "isLoadingChanged", value); }
    public static void c(b_2.a_2 t, String value, b_2 listener) { listener.onEvent(t, "videoDecoderReleased", value); }
    public static void c0(b_2.a_2 t, b_2 listener) { listener.onEvent(t, "drmKeysRemoved"); }
    public static void E(b_2.a_2 t, String value, b_2 listener) { listener.onEvent(t, "audioDecoderReleased", value); }
    public static void g0(b_2.a_2 t, ak value, b_2 listener) { listener.onEvent(t, "playbackParametersChanged", value); }
    public static void h(b_2.a_2 t, b_2 listener) { listener.onEvent(t, "drmKeysLoaded"); }
    public static void h0(b_2.a_2 t, m value, b_2 listener) { listener.onEvent(t, "upstreamDiscarded", value); }
    public static void i(b_2.a_2 t, boolean value, b_2 listener) { listener.onEvent(t, "skipSilenceEnabledChanged", value); }
    public static void I(b_2.a_2 t, b_2 listener) { listener.onEvent(t, "seekStarted"); }
    public static void J(b_2.a_2 t, j_2 info, m data, b_2 listener) { listener.onEvent(t, "loadStarted", info, data); }
    public static void j0(b_2.a_2 t, e_2 value, b_2 listener) { listener.onEvent(t, "videoEnabled", value); }
    public static void k(b_2.a_2 t, am value, b_2 listener) { listener.onEvent(t, "mediaMetadataChanged", value); }
    public static void l(b_2.a_2 t, v_2 format, h_2 evaluation, b_2 listener) { listener.onEvent(t, "audioInputFormatChanged", format, evaluation); }
    public static void L(b_2.a_2 t, j_2 info, m data, b_2 listener) { listener.onEvent(t, "loadCompleted", info, data); }
    public static void M(a_2 collector, an player, b_2 listener, com.applovin.exoplayer2.l.m flags) { listener.onEvent(null, "events", player, flags); }
    public static void o(b_2.a_2 t, Exception value, b_2 listener) { listener.onEvent(t, "drmSessionManagerError", value); }
    public static void R(b_2.a_2 t, e_2 value, b_2 listener) { listener.onEvent(t, "audioEnabled", value); }
    public static void T(b_2.a_2 t, Exception value, b_2 listener) { listener.onEvent(t, "audioSinkError", value); }
    public static void u(b_2.a_2 t, an.a_2 value, b_2 listener) { listener.onEvent(t, "availableCommandsChanged", value); }
    public static void v(b_2.a_2 t, Object videoSize, b_2 listener) { listener.onEvent(t, "videoSizeChanged", videoSize); }
    public static void x(b_2.a_2 t, Exception value, b_2 listener) { listener.onEvent(t, "videoCodecError", value); }
}
