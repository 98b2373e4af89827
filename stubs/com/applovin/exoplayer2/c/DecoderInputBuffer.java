// Stand-in for ExoPlayer's DecoderInputBuffer as bundled in AppLovin: data (b),
// sample time (d) and flags; a() clears it, b() tells decode-only, c() end of stream, h() flips the data for reading.
package com.applovin.exoplayer2.c;

import java.nio.ByteBuffer;

public final class DecoderInputBuffer {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_DECODE_ONLY = 0x80000000;

    public ByteBuffer b;
    public long d;
    public int flags;
    public final int bufferReplacementMode;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void a() {
        flags = 0;
        if (b != null) {
            b.clear();
        }
    }

    public boolean b() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    public boolean c() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public void h() {
        if (b != null) {
            b.flip();
        }
    }
}
