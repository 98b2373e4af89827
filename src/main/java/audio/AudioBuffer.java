/*
 * Fixed-format record. Only sampleRate comes from the caller; channels is always 2 and encoding
 * always PCM16, whatever recorder produced the data.
 */
package audio;

/**
 * The format of the recorder's buffer as the detection loop reads it. The loop divides the byte
 * count by {@link #channels} to get its sample count, so a 16-bit frame counts 2 here.
 */
public final class AudioBuffer {
    public enum Encoding {
        PCM16, PCM8
    }

    public final int sampleRate;
    public final int channels;
    public final Encoding encoding;

    public AudioBuffer(int sampleRate) {
        this.sampleRate = sampleRate;
        this.channels = 2;
        this.encoding = Encoding.PCM16;
    }
}
