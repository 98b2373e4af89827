/*
 * Subclasses fill out[0..count) with one float per sample; count is in samples, so in needs 2 *
 * count bytes for 16-bit data.
 */
package dsp;

import audio.AudioBuffer;

/**
 * Turns the recorder's PCM bytes into floats in [-1, 1).
 */
public abstract class Converter {
    /** The encoding the recorder is opened with (ENCODING_PCM_16BIT). */
    public static final AudioBuffer.Encoding DEFAULT = AudioBuffer.Encoding.PCM16;

    public abstract void convert(byte[] in, float[] out, int count);

    /** Signed 16-bit, little-endian as AudioRecord delivers it. */
    public static final class Int16Converter extends Converter {
        @Override
        public void convert(byte[] in, float[] out, int count) {
            for (int i = 0; i < count; i++) {
                // The low byte is masked and the high byte keeps its sign through the shift: bytes
                // 0x00, 0x80 give -32768 and -1.0, and bytes 0xff, 0x7f give 32767, about 0.99997.
                out[i] = (short) ((in[2 * i] & 0xff) | (in[2 * i + 1] << 8)) / 32768f;
            }
        }
    }

    /** Unsigned 8-bit, 128 being silence. */
    public static final class Uint8Converter extends Converter {
        @Override
        public void convert(byte[] in, float[] out, int count) {
            for (int i = 0; i < count; i++) {
                // Byte 0 maps to -1.0 and byte 255 to 127/128.
                out[i] = ((in[i] & 0xff) - 128) / 128f;
            }
        }
    }
}
