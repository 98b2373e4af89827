/*
 * Multiplies in place, reading each pair before overwriting it, so ranges must not overlap between
 * tasks that run at once.
 */
package fft;

/**
 * One share of the chirp path's convolution, for the complex values in [start, end): each one
 * times the plan's chirp spectrum.
 */
public final class ChirpSpectrumTask implements Runnable {
    public final FftPlan plan;
    public final int start;
    public final int end;
    public final float[] work;

    public ChirpSpectrumTask(FftPlan plan, int start, int end, float[] work) {
        this.plan = plan;
        this.start = start;
        this.end = end;
        this.work = work;
    }

    @Override
    public void run() {
        float[] spectrum = plan.chirpSpectrum;
        for (int i = start; i < end; i++) {
            int re = i * 2;
            int im = re + 1;
            // Example: work 1 + 2i times spectrum 3 + 4i gives re 1*3 - 2*4 = -5 and im 2*3 + 1*4
            // = 10.
            float workRe = work[re];
            float workIm = work[im];
            work[re] = workRe * spectrum[re] - workIm * spectrum[im];
            work[im] = workIm * spectrum[re] + workRe * spectrum[im];
        }
    }
}
