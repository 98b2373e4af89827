// Stand-in for ExoPlayer's DecoderInputBuffer as bundled in AppLovin: data,
// sample time and flags; clear, isDecodeOnly, isEndOfStream, and flip readies the data for reading.
package com.applovin.exoplayer2.c;

import java.nio.ByteBuffer;

public final class DecoderInputBuffer {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_DECODE_ONLY = 0x80000000;

    public ByteBuffer data;
    public long timeUs;
    public int flags;
    public final int bufferReplacementMode;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }

    public boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public void flip() {
        if (data != null) {
            data.flip();
        }
    }
}
