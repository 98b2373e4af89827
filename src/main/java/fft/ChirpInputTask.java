/*
 * Tasks with disjoint ranges write disjoint interleaved real and imaginary slots of work, so
 * several can run at once on the same arrays. The input is treated as purely real, and slots from
 * the sample count upward are not written here.
 */
package fft;

/**
 * One share of the chirp path's first step, for the samples in [start, end): each sample times the
 * conjugated chirp, into the padded complex work buffer.
 */
public final class ChirpInputTask implements Runnable {
    public final int start;
    public final int end;
    public final FftPlan plan;
    public final float[] work;
    public final float[] samples;

    public ChirpInputTask(int start, int end, FftPlan plan, float[] work, float[] samples) {
        this.start = start;
        this.end = end;
        this.plan = plan;
        this.work = work;
        this.samples = samples;
    }

    @Override
    public void run() {
        float[] chirp = plan.chirp;
        for (int i = start; i < end; i++) {
            int re = i * 2;
            int im = re + 1;
            work[re] = samples[i] * chirp[re];
            work[im] = -samples[i] * chirp[im];
        }
    }
}
