// Stand-in for ExoPlayer's AnalyticsCollector as bundled in AppLovin: the
// static bodies of its listener lambdas, each handing one event to the listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.PlaybackParameters;
import com.applovin.exoplayer2.MediaMetadata;
import com.applovin.exoplayer2.Player;
import com.applovin.exoplayer2.c.DecoderCounters;
import com.applovin.exoplayer2.c.DecoderReuseEvaluation;
import com.applovin.exoplayer2.h.LoadEventInfo;
import com.applovin.exoplayer2.h.MediaLoadData;
import com.applovin.exoplayer2.Format;

/**
 * Each body here hands its values to the listener's generic onEvent under an event name;
 * ExoPlayer's lambdas call the listener's matching method instead, such as onIsLoadingChanged.
 */
public final class AnalyticsCollector {
    public static void dispatchIsLoadingChanged(AnalyticsListener.EventTime t, boolean value, AnalyticsListener listener) { listener.onEvent(t, "isLoadingChanged", value); }
    public static void dispatchVideoDecoderReleased(AnalyticsListener.EventTime t, String value, AnalyticsListener listener) { listener.onEvent(t, "videoDecoderReleased", value); }
    public static void dispatchDrmKeysRemoved(AnalyticsListener.EventTime t, AnalyticsListener listener) { listener.onEvent(t, "drmKeysRemoved"); }
    public static void dispatchAudioDecoderReleased(AnalyticsListener.EventTime t, String value, AnalyticsListener listener) { listener.onEvent(t, "audioDecoderReleased", value); }
    public static void dispatchPlaybackParametersChanged(AnalyticsListener.EventTime t, PlaybackParameters value, AnalyticsListener listener) { listener.onEvent(t, "playbackParametersChanged", value); }
    public static void dispatchDrmKeysLoaded(AnalyticsListener.EventTime t, AnalyticsListener listener) { listener.onEvent(t, "drmKeysLoaded"); }
    public static void dispatchUpstreamDiscarded(AnalyticsListener.EventTime t, MediaLoadData value, AnalyticsListener listener) { listener.onEvent(t, "upstreamDiscarded", value); }
    public static void dispatchSkipSilenceEnabledChanged(AnalyticsListener.EventTime t, boolean value, AnalyticsListener listener) { listener.onEvent(t, "skipSilenceEnabledChanged", value); }
    public static void dispatchSeekStarted(AnalyticsListener.EventTime t, AnalyticsListener listener) { listener.onEvent(t, "seekStarted"); }
    public static void dispatchLoadStarted(AnalyticsListener.EventTime t, LoadEventInfo info, MediaLoadData data, AnalyticsListener listener) { listener.onEvent(t, "loadStarted", info, data); }
    /**
     * ExoPlayer's body also reports onDecoderEnabled with the video track type; here only one
     * event goes out.
     */
    public static void dispatchVideoEnabled(AnalyticsListener.EventTime t, DecoderCounters value, AnalyticsListener listener) { listener.onEvent(t, "videoEnabled", value); }
    public static void dispatchMediaMetadataChanged(AnalyticsListener.EventTime t, MediaMetadata value, AnalyticsListener listener) { listener.onEvent(t, "mediaMetadataChanged", value); }
    public static void dispatchAudioInputFormatChanged(AnalyticsListener.EventTime t, Format format, DecoderReuseEvaluation evaluation, AnalyticsListener listener) { listener.onEvent(t, "audioInputFormatChanged", format, evaluation); }
    public static void dispatchLoadCompleted(AnalyticsListener.EventTime t, LoadEventInfo info, MediaLoadData data, AnalyticsListener listener) { listener.onEvent(t, "loadCompleted", info, data); }
    /**
     * The collector is ignored and the event time is null here; ExoPlayer calls onEvents with the
     * player and an Events built from the flags and the collector's event times.
     */
    public static void dispatchEvents(AnalyticsCollector collector, Player player, AnalyticsListener listener, com.applovin.exoplayer2.l.FlagSet flags) { listener.onEvent(null, "events", player, flags); }
    public static void dispatchDrmSessionManagerError(AnalyticsListener.EventTime t, Exception value, AnalyticsListener listener) { listener.onEvent(t, "drmSessionManagerError", value); }
    public static void dispatchAudioEnabled(AnalyticsListener.EventTime t, DecoderCounters value, AnalyticsListener listener) { listener.onEvent(t, "audioEnabled", value); }
    public static void dispatchAudioSinkError(AnalyticsListener.EventTime t, Exception value, AnalyticsListener listener) { listener.onEvent(t, "audioSinkError", value); }
    public static void dispatchAvailableCommandsChanged(AnalyticsListener.EventTime t, Player.Commands value, AnalyticsListener listener) { listener.onEvent(t, "availableCommandsChanged", value); }
    public static void dispatchVideoSizeChanged(AnalyticsListener.EventTime t, Object videoSize, AnalyticsListener listener) { listener.onEvent(t, "videoSizeChanged", videoSize); }
    public static void dispatchVideoCodecError(AnalyticsListener.EventTime t, Exception value, AnalyticsListener listener) { listener.onEvent(t, "videoCodecError", value); }
}
