/*
 * Reads camera-motion samples from the media stream and hands each sample's three float values,
 * with its time, to a listener that handleMessage installs. render pulls samples ahead of the
 * playback position, and parseMetadata turns a 16-byte sample into floats. On disable or position
 * reset, the listener's onCameraMotionReset is called. lastTimestampUs and offsetUs are shared
 * between render and the stream and position callbacks.
 */
package com.applovin.exoplayer2.m.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.RendererCapabilities;
import com.applovin.exoplayer2.l.Util;
import com.applovin.exoplayer2.l.ParsableByteArray;
import com.applovin.exoplayer2.ExoPlaybackException;
import com.applovin.exoplayer2.Format;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends com.applovin.exoplayer2.BaseRenderer {
    /**
     * Time of the most recently read sample, whether or not it was delivered. It is 0 until the
     * first position reset sets it to Long.MIN_VALUE.
     */
    private long lastTimestampUs;
    /**
     * Stream offset from onStreamChanged, subtracted from sample times before they reach the
     * listener.
     */
    private long offsetUs;
    @Nullable
    private com.applovin.exoplayer2.m.a.CameraMotionListener listener;
    /**
     * Reused for every sample read; render clears it before each read.
     */
    private final com.applovin.exoplayer2.c.DecoderInputBuffer buffer;
    /**
     * Reused view over a sample's backing array, read by parseMetadata.
     */
    private final ParsableByteArray scratch;

    public CameraMotionRenderer() {
        super(6);
        this.buffer = new com.applovin.exoplayer2.c.DecoderInputBuffer(1);
        this.scratch = new ParsableByteArray();
    }

    private void resetListener() {
        // The field is copied to a local so the null check and the call see the same listener.
        com.applovin.exoplayer2.m.a.CameraMotionListener listener = this.listener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public boolean isEnded() {
        // Ends once the source has been read to its end, because each sample is fully handled as
        // soon as it is read.
        return hasReadStreamToEnd();
    }

    @Override
    public int supportsFormat(Format format) {
        // Only application/x-camera-motion streams are accepted; every other format reports as
        // unsupported.
        return "application/x-camera-motion".equals(format.sampleMimeType) ? RendererCapabilities.create(4) : RendererCapabilities.create(0);
    }

    @Override
    public void onDisabled() {
        resetListener();
    }

    @Override
    public String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void handleMessage(int messageType, @Nullable Object payload) throws ExoPlaybackException {
        if (messageType == 8) {
            // Message type 8 sets or clears the listener; the payload may be null.
            this.listener = (com.applovin.exoplayer2.m.a.CameraMotionListener) payload;
        } else {
            super.handleMessage(messageType, payload);
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs, long streamOffsetUs) {
        // Only the offset is kept; the formats and the start position are not used.
        this.offsetUs = streamOffsetUs;
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        // After a reset, MIN_VALUE lets the loop read again from the new position.
        this.lastTimestampUs = Long.MIN_VALUE;
        resetListener();
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Reads ahead until the last sample time is 100000 µs (0.1 s) past the position; stops on
        // anything but a buffer read (-4) or end of stream.
        while (!hasReadStreamToEnd() && this.lastTimestampUs < 100000 + positionUs) {
            // Clearing drops the previous sample's data and flags so each read starts fresh.
            this.buffer.clear();
            if (readSource(getFormatHolder(), this.buffer, 0) != -4 || this.buffer.isEndOfStream()) {
                break;
            }
            com.applovin.exoplayer2.c.DecoderInputBuffer input = this.buffer;
            // The timestamp advances even when the sample is skipped, so the look-ahead check
            // moves on.
            this.lastTimestampUs = input.timeUs;
            if (this.listener != null && !input.isDecodeOnly()) {
                // Flip makes the bytes just written readable, so remaining() is the sample size
                // that parseMetadata checks.
                this.buffer.flip();
                float[] motion = parseMetadata(Util.castNonNull(this.buffer.data));
                if (motion != null) {
                    // Times are relative to the stream offset: a sample at 5,000,000 µs with
                    // offset 1,000,000 µs is reported at 4,000,000 µs.
                    Util.castNonNull(this.listener).onCameraMotion(this.lastTimestampUs - this.offsetUs, motion);
                }
            }
        }
    }

    // A sample holds 16 bytes: a 4-byte prefix followed by three floats.
    @Nullable
    private float[] parseMetadata(ByteBuffer byteBuffer) {
        // Any other size, including an empty sample, yields null and the sample is skipped.
        if (byteBuffer.remaining() != 16) {
            return null;
        }
        // Reads the backing array directly, starting 4 bytes past arrayOffset to skip the prefix.
        this.scratch.reset(byteBuffer.array(), byteBuffer.limit());
        this.scratch.setPosition(byteBuffer.arrayOffset() + 4);
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            // Each 4-byte little-endian int is reinterpreted bit for bit as a float.
            values[i] = Float.intBitsToFloat(this.scratch.readLittleEndianInt());
        }
        return values;
    }
}
