/*
 * Runs ClapDetectLoop on the test thread against a shadow AudioRecord that serves queued frames,
 * then checks the detector's spectrum against a plain DFT and its clap counting. FramedAudioRecord
 * is static state shared with ClapAlertTest: the minimum buffer size it reports sets the frame
 * length, and the read that hands out the last queued frame clears ClapDetector.recording, which
 * ends the loop. listen() keeps one order: buffer size and frames, then the detector, its started
 * recorder and audio format, then the recording flag and the run. reset() clears the queue and the
 * static flags after each test and between cases.
 */
package app.miretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

import audio.AudioBuffer;
import fft.FftPlan;

/** The detection loop as VocalService runs it, on a microphone that plays back prepared frames. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClapDetectLoopTest.FramedAudioRecord.class)
public class ClapDetectLoopTest {

    /** The microphone: a chosen buffer size, and the frames to read; the last one ends recording. */
    @Implements(AudioRecord.class)
    public static class FramedAudioRecord {
        /**
         * Returned for every rate, channel count and format; it is a byte count, so 2 * n yields
         * frames of n 16-bit samples.
         */
        static int minBufferSize;
        static final Deque<short[]> frames = new ArrayDeque<>();

        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return minBufferSize;
        }

        /**
         * Reports success so that startRecording works without hardware.
         */
        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.SUCCESS;
        }

        /**
         * Each read takes one queued frame and writes it as little-endian 16-bit samples starting
         * at offset. Taking the last frame clears the recording flag, so the loop stops after
         * processing it. The full requested size is always reported as read.
         */
        @Implementation
        protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
            short[] frame = frames.poll();
            if (frames.isEmpty()) {
                ClapDetector.recording = false;
            }
            ByteBuffer.wrap(data, offset, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(frame);
            return size;
        }
    }

    /**
     * The fixed seed keeps the noise frames, and so the DFT comparison, the same on every run.
     */
    private final Random random = new Random(7);

    /** Runs the loop over the frames with a detector for frames of n samples. */
    private ClapDetector listen(int n, short[]... frames) {
        FramedAudioRecord.minBufferSize = 2 * n;
        for (short[] frame : frames) {
            FramedAudioRecord.frames.add(frame);
        }
        ClapDetector detector = new ClapDetector(RuntimeEnvironment.getApplication());
        detector.recorder.startRecording();
        detector.audioFormat = new AudioBuffer(ClapDetector.sampleRate);
        ClapDetector.recording = true;
        new ClapDetectLoop(detector).run();
        return detector;
    }

    private short[] noise(int n, int amplitude) {
        short[] frame = new short[n];
        for (int i = 0; i < n; i++) {
            frame[i] = (short) (random.nextInt(2 * amplitude + 1) - amplitude);
        }
        return frame;
    }

    @After
    public void reset() {
        FramedAudioRecord.frames.clear();
        ClapDetector.clapCount = 0;
        ClapDetector.clapDetected = false;
        ClapDetector.running = false;
        ClapDetector.recording = false;
    }

    @Test
    public void spectrumOfEachPlanKindMatchesPlainDft() {
        // Each size is paired with the plan kind the detector must choose for it: 512
        // POWER_OF_TWO, 840 MIXED_RADIX, and 422 and 211 CHIRP.
        int[] sizes = {512, 840, 422, 211};
        FftPlan.Kind[] kinds = {FftPlan.Kind.POWER_OF_TWO, FftPlan.Kind.MIXED_RADIX, FftPlan.Kind.CHIRP, FftPlan.Kind.CHIRP};
        for (int s = 0; s < sizes.length; s++) {
            int n = sizes[s];
            short[] frame = noise(n, 20000);
            ClapDetector detector = listen(n, frame);
            assertEquals(kinds[s], detector.analyzer.config.plan.kind);

            // plain DFT; bin 0 also holds slot 1 (bin n/2's real part, or the last bin's imaginary part)
            double[] re = new double[n / 2 + 1];
            double[] im = new double[n / 2 + 1];
            for (int k = 0; k <= n / 2; k++) {
                for (int j = 0; j < n; j++) {
                    // The index product is reduced modulo n, so the angle stays within one turn
                    // and sin and cos keep their precision.
                    double angle = -2 * Math.PI * ((long) j * k % n) / n;
                    // Samples are scaled by 1/32768, the scale on which the detector's magnitudes
                    // are compared.
                    re[k] += frame[j] / 32768f * Math.cos(angle);
                    im[k] += frame[j] / 32768f * Math.sin(angle);
                }
            }
            float[] magnitudes = detector.analyzer.magnitudes;
            assertEquals(n / 2, magnitudes.length);
            // For n = 512, slot 1 is re[256]. For n = 211, it is im[105], because 105 equals n /
            // 2, the one bin beyond the 105 magnitudes checked.
            double slot1 = n % 2 == 0 ? re[n / 2] : im[(n - 1) / 2];
            // The tolerance grows with the number of summed terms; for n = 512 it is 0.00512.
            double tolerance = 1e-5 * n;
            assertEquals("n=" + n + " bin 0", Math.hypot(re[0], slot1), magnitudes[0], tolerance);
            for (int k = 1; k < n / 2; k++) {
                assertEquals("n=" + n + " bin " + k, Math.hypot(re[k], im[k]), magnitudes[k], tolerance);
            }
            // Each size builds a new detector, so the queue and flags are cleared inside the loop
            // and not only after the test.
            reset();
        }
    }

    @Test
    public void twoSharpOnsetsAreTwoClapsButSteadySoundIsNone() {
        int n = 512;
        // one clap (a loud burst over the room's noise): counted, one frame late
        listen(n, noise(n, 20), noise(n, 20), noise(n, 20000), noise(n, 20), noise(n, 20));
        assertEquals(1, ClapDetector.clapCount);
        // and raises nothing
        assertFalse(ClapDetector.clapDetected);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SoundPlayer.getInstance().isPlaying());
        reset();

        // two claps: the detector fires its alert and starts over
        listen(n, noise(n, 20), noise(n, 20), noise(n, 20000), noise(n, 20), noise(n, 20),
                noise(n, 20000), noise(n, 20), noise(n, 20));
        assertTrue(ClapDetector.clapDetected);
        assertEquals(0, ClapDetector.clapCount);
        assertEquals("1", new PrefsWrapper(RuntimeEnvironment.getApplication()).getString("detectClap"));
        reset();

        // a steady tone (32 cycles a frame) over the noise, and the noise alone
        short[][] tone = new short[8][];
        for (int f = 0; f < tone.length; f++) {
            tone[f] = noise(n, 20);
            for (int i = 0; i < n; i++) {
                tone[f][i] += (short) (10000 * Math.sin(2 * Math.PI * 32 * i / n));
            }
        }
        listen(n, tone);
        assertEquals(0, ClapDetector.clapCount);
        // Six frames of noise alone; the count is still 0 from the tone run, because nothing reset
        // it to 0 in between.
        listen(n, noise(n, 20), noise(n, 20), noise(n, 20), noise(n, 20), noise(n, 20), noise(n, 20));
        assertEquals(0, ClapDetector.clapCount);
        assertFalse(ClapDetector.clapDetected);
    }
}
