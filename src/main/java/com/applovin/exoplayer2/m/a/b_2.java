package com.applovin.exoplayer2.m.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.RendererCapabilities;
import com.applovin.exoplayer2.l.Util;
import com.applovin.exoplayer2.l.ParsableByteArray;
import com.applovin.exoplayer2.ExoPlaybackException;
import com.applovin.exoplayer2.Format;

import java.nio.ByteBuffer;

public final class b_2 extends com.applovin.exoplayer2.BaseRenderer {
    private long e;
    private long c;
    @Nullable
    private com.applovin.exoplayer2.m.a.CameraMotionListener d;
    private final com.applovin.exoplayer2.c.DecoderInputBuffer a;
    private final ParsableByteArray b;

    public b_2() {
        super(6);
        this.a = new com.applovin.exoplayer2.c.DecoderInputBuffer(1);
        this.b = new ParsableByteArray();
    }

    private void B() {
        com.applovin.exoplayer2.m.a.CameraMotionListener listener = this.d;
        if (listener != null) {
            listener.a();
        }
    }

    @Override
    public boolean A() {
        return g();
    }

    @Override
    public int a(Format format) {
        // Only application/x-camera-motion streams are accepted; every other format reports as
        // unsupported.
        return "application/x-camera-motion".equals(format.l) ? RendererCapabilities.b(4) : RendererCapabilities.b(0);
    }

    @Override
    public void r() {
        B();
    }

    @Override
    public String y() {
        return "CameraMotionRenderer";
    }

    @Override
    public boolean z() {
        return true;
    }

    @Override
    public void a(int messageType, @Nullable Object payload) throws ExoPlaybackException {
        if (messageType == 8) {
            // Message type 8 sets or clears the listener; the payload may be null.
            this.d = (com.applovin.exoplayer2.m.a.CameraMotionListener) payload;
        } else {
            super.a(messageType, payload);
        }
    }

    @Override
    public void a(Format[] formats, long startPositionUs, long streamOffsetUs) {
        this.c = streamOffsetUs;
    }

    @Override
    public void a(long positionUs, boolean joining) {
        // After a reset, MIN_VALUE lets the loop read again from the new position.
        this.e = Long.MIN_VALUE;
        B();
    }

    @Override
    public void a(long positionUs, long elapsedRealtimeUs) {
        // Reads ahead until the last sample time is 100000 µs (0.1 s) past the position; stops on
        // anything but a buffer read (-4) or end of stream.
        while (!g() && this.e < 100000 + positionUs) {
            this.a.a();
            if (a(t(), this.a, 0) != -4 || this.a.c()) {
                break;
            }
            com.applovin.exoplayer2.c.DecoderInputBuffer input = this.a;
            // The timestamp advances even when the sample is skipped, so the look-ahead check
            // moves on.
            this.e = input.d;
            if (this.d != null && !input.b()) {
                this.a.h();
                float[] motion = a(Util.a(this.a.b));
                if (motion != null) {
                    // Times are relative to the stream offset: a sample at 5,000,000 µs with
                    // offset 1,000,000 µs is reported at 4,000,000 µs.
                    Util.a(this.d).a(this.e - this.c, motion);
                }
            }
        }
    }

    // A sample holds 16 bytes: a 4-byte prefix followed by three floats.
    @Nullable
    private float[] a(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() != 16) {
            return null;
        }
        // Reads the backing array directly, starting 4 bytes past arrayOffset to skip the prefix.
        this.b.a(byteBuffer.array(), byteBuffer.limit());
        this.b.d(byteBuffer.arrayOffset() + 4);
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            values[i] = Float.intBitsToFloat(this.b.r());
        }
        return values;
    }
}
