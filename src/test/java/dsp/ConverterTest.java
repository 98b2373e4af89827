package dsp;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ConverterTest {
    @Test
    public void pcmBytesBecomeFloatsInUnitRange() {
        // 16-bit little-endian: -32768, 32767, 1
        byte[] pcm16 = {0x00, (byte) 0x80, (byte) 0xFF, 0x7F, 0x01, 0x00};
        float[] out16 = new float[3];
        new Converter.Int16Converter().convert(pcm16, out16, 3);
        assertArrayEquals(new float[]{-1f, 32767 / 32768f, 1 / 32768f}, out16, 0f);

        // unsigned 8-bit: 128 is silence
        byte[] pcm8 = {0, (byte) 128, (byte) 255};
        float[] out8 = new float[3];
        new Converter.Uint8Converter().convert(pcm8, out8, 3);
        assertArrayEquals(new float[]{-1f, 0f, 127 / 128f}, out8, 0f);
    }
}
