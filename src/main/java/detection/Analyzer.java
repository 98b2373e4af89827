/*
 * Plain holder with public fields: the constructor sizes every array from the buffer size and does
 * no other work, so the detection code reads and writes the fields directly from frame to frame.
 */
package detection;

import fft.FftPlan;

/**
 * The clap detector's state for one buffer size: the transform plan, this frame's and the previous
 * frame's magnitudes, the rise in decibels a bin needs to count, the sensitivity that sets how many
 * bins must rise, and the counts of the last two frames. ClapDetectLoop does the work on it.
 */
public final class Analyzer {

    /** The transform settings. */
    public static final class Config {
        public final FftPlan plan;

        public Config(FftPlan plan) {
            this.plan = plan;
        }
    }

    public final Config config;
    public final float[] magnitudes;
    public final float[] previous;
    /** A bin counts when its magnitude rose by at least this many dB (3: about double). */
    public float threshold = 3f;
    /** In percent: a frame is a clap when more than (100 - sensitivity)% of the bins rose. */
    public double sensitivity = 60;
    public float prevCount;
    public float count;
    public final AnalyzerListener listener;

    /** The sample rate does not enter the test, which counts bins. */
    public Analyzer(int sampleRate, int bufferSize, AnalyzerListener listener) {
        // The plan chooses its transform path from bufferSize alone.
        this.config = new Config(new FftPlan(bufferSize));
        // One float per bin, half the buffer size: 1024 samples give 512 floats in each array.
        this.magnitudes = new float[bufferSize / 2];
        this.previous = new float[bufferSize / 2];
        this.listener = listener;
    }
}
