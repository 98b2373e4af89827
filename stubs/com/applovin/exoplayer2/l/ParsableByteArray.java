// Stand-in for ExoPlayer's ParsableByteArray as bundled in AppLovin:
// reset points it at data, setPosition moves the read position, readLittleEndianInt reads a little-endian int.
package com.applovin.exoplayer2.l;

public final class ParsableByteArray {
    private byte[] data = new byte[0];
    private int position;
    private int limit;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /**
     * No range check here; ExoPlayer's setPosition rejects a position below 0 or past the limit.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int readLittleEndianInt() {
        int value = (data[position] & 0xFF)
                | (data[position + 1] & 0xFF) << 8
                | (data[position + 2] & 0xFF) << 16
                | (data[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }
}
