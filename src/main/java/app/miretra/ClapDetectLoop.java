/*
 * Runs the clap-detection loop and fires the clap response. Each pass reads one block from the
 * detector's AudioRecord, converts it to floats and runs an in-place real FFT using one of three
 * plan kinds (power-of-two, mixed-radix or chirp). It then turns the packed spectrum into
 * magnitudes and counts how many bins jumped by at least the analyzer's dB threshold since the
 * previous frame. When that count peaks above a sensitivity-scaled floor, the response method
 * runs. On the second such event it takes the clap-detected state, starts torch, vibration and
 * sound as the saved settings ask, and opens DetecClapActivity. The loop and the response share
 * static flags and counters on ClapDetector.
 */
package app.miretra;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.util.Log;

import com.galvetro.clap.finder.lostphone.whistle.App;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.ShowActivity;
import com.vapp.admoblibrary.ads.AppOpenManager;

import app.ads.AdsKt;
import audio.AudioBuffer;
import audio.AudioBuffer.Encoding;
import detection.Analyzer;
import dsp.Concurrency;
import dsp.Converter;
import fft.ChirpInputTask;
import fft.ChirpSpectrumTask;
import fft.FftPlan;
import tasks.DeferredAction;
import util.Ordinals;

import java.util.Iterator;
import java.util.concurrent.Future;

public final class ClapDetectLoop implements Runnable {
    /**
     * Supplies the recorder, byte buffer, audio format and analyzer the loop reads, plus the
     * settings and torch state the clap response writes.
     */
    public final ClapDetector detector;

    public ClapDetectLoop(ClapDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        ClapDetector detector = this.detector;
        // Both static flags are rechecked once per block, so clearing either one ends the loop
        // after the current frame is processed.
        while (ClapDetector.running && ClapDetector.recording) {
            AudioBuffer audioBuffer = detector.audioFormat;
            AudioRecord audioRecord = detector.recorder;
            byte[] buffer = detector.buffer;
            audioRecord.read(buffer, 0, buffer.length);
            int channels = audioBuffer.channels;
            Converter converter = null;
            // The condition holds only when channels is exactly 2, so only then is a converter
            // chosen from the encoding (Int16 for PCM16, Uint8 for PCM8).
            if (!(channels == 0 || channels != 2)) {
                Encoding pcm16 = AudioBuffer.Encoding.PCM16;
                Encoding encoding = audioBuffer.encoding;
                if (encoding.equals(pcm16)) {
                    converter = new Converter.Int16Converter();
                } else if (encoding.equals(Encoding.PCM8)) {
                    converter = new Converter.Uint8Converter();
                } else if (encoding.equals(Converter.DEFAULT)) {
                }
                if (!encoding.equals(pcm16)) {
                    encoding.equals(Encoding.PCM8);
                }
            }
            // Sample count is the byte length over the channel count, truncated; for example, a
            // 4096-byte buffer with 2 channels gives 2048 floats.
            float[] samples = new float[((int) (((float) buffer.length) / audioBuffer.channels))];
            // getClass() acts as a null check here: if no converter was chosen, a
            // NullPointerException is thrown before convert runs.
            converter.getClass();
            converter.convert(buffer, samples, samples.length);
            Analyzer analyzer = detector.analyzer;
            analyzer.getClass();
            // The FFT works in place on samples, so after this block samples holds the spectrum in
            // packed real layout rather than audio.
            FftPlan fftPlan = analyzer.config.plan;
            int n = fftPlan.size;
            if (n != 1) {
                // The plan kind picks the algorithm: 0 for power-of-two sizes, 1 for mixed-radix
                // factors, 2 for the chirp transform. A size of 1 skips the transform.
                int kind = Ordinals.ordinal(fftPlan.kind);
                if (kind == 0) {
                    // power-of-two size: complex transform followed by real post-processing
                    int size = fftPlan.size;
                    if (size > 4) {
                        fftPlan.forwardComplex(size, samples, fftPlan.indexTable, fftPlan.twiddleOffset, fftPlan.twiddles);
                        int half = n >> 1;
                        int nc = fftPlan.realTwiddleCount;
                        // Twiddle stride per output pair. For example, with realTwiddleCount 256
                        // and n 1024, half is 512 and step is 256*2/512 = 1.
                        int step = nc * 2 / half;
                        int k = 0;
                        for (int j = 2; j < half; j += 2) {
                            k += step;
                            int offset = fftPlan.twiddleOffset;
                            float[] twiddles = fftPlan.twiddles;
                            // Each iteration pairs the complex value at j with its mirror at n-j
                            // and combines them with one twiddle. This separates the real-input
                            // spectrum from the packed complex transform.
                            float wr = (float) (0.5 - twiddles[offset + nc - k]);
                            float wi = twiddles[offset + k];
                            int hi = n - j;
                            float loRe = samples[j];
                            float diffRe = loRe - samples[hi];
                            float loIm = samples[j + 1];
                            float sumIm = loIm + samples[hi + 1];
                            float xr = wr * diffRe - wi * sumIm;
                            float xi = wi * diffRe + wr * sumIm;
                            samples[j] = loRe - xr;
                            samples[j + 1] = xi - samples[j + 1];
                            samples[hi] += xr;
                            samples[hi + 1] = xi - samples[hi + 1];
                        }
                        // Negates the imaginary part of the middle bin, which the pairing loop
                        // never reaches because it stops before half.
                        samples[half + 1] = -samples[half + 1];
                    } else if (size == 4) {
                        // With four samples, this is a single 2-point complex butterfly on (s0,s1)
                        // and (s2,s3) in place of the full transform.
                        float s0 = samples[0];
                        float s2 = samples[2];
                        float s1 = samples[1];
                        float s3 = samples[3];
                        samples[0] = s0 + s2;
                        samples[1] = s1 + s3;
                        samples[2] = s0 - s2;
                        samples[3] = -s1 + s3;
                    }
                    // Splits slot 0 into sum and difference, so samples[0] and samples[1] hold the
                    // two purely real end terms of the spectrum.
                    float first = samples[0];
                    float second = samples[1];
                    samples[0] = first + second;
                    samples[1] = first - second;
                } else if (kind == 1) {
                    // mixed-radix passes over the factors of the size
                    if (n != 1) {
                        float[] work = new float[n];
                        int twoN = n * 2;
                        // The factor table stores its data past the first 2n entries. Index 2n+1
                        // holds the factor count, and the factors themselves follow it.
                        float[] factors = fftPlan.factorTable;
                        int factorCount = (int) factors[twoN + 1];
                        int twiddleIndex = twoN - 1;
                        int inSamples = 1;
                        int l2 = n;
                        for (int stage = 1; stage <= factorCount; stage++) {
                            // Factors are read from the end of the list back to the start, so the
                            // first stage uses the last stored factor.
                            int factor = (int) factors[factorCount - stage + 2 + twoN];
                            int l1 = l2 / factor;
                            int ido = n / l2;
                            int idl1 = ido * l1;
                            twiddleIndex -= (factor - 1) * ido;
                            // Ping-pongs between samples and work: after the flip, 0 means this
                            // stage reads samples and writes work, and 1 means the reverse.
                            inSamples = 1 - inSamples;
                            if (factor == 2) {
                                if (inSamples == 0) {
                                    fftPlan.radix2(ido, l1, twiddleIndex, samples, work);
                                } else {
                                    fftPlan.radix2(ido, l1, twiddleIndex, work, samples);
                                }
                            } else if (factor == 3) {
                                if (inSamples == 0) {
                                    fftPlan.radix3(ido, l1, twiddleIndex, samples, work);
                                } else {
                                    fftPlan.radix3(ido, l1, twiddleIndex, work, samples);
                                }
                            } else if (factor == 4) {
                                if (inSamples == 0) {
                                    fftPlan.radix4(ido, l1, twiddleIndex, samples, work);
                                } else {
                                    fftPlan.radix4(ido, l1, twiddleIndex, work, samples);
                                }
                            } else if (factor == 5) {
                                if (inSamples == 0) {
                                    fftPlan.radix5(ido, l1, twiddleIndex, samples, work);
                                } else {
                                    fftPlan.radix5(ido, l1, twiddleIndex, work, samples);
                                }
                            } else {
                                // The generic pass uses the flag differently: when ido is 1 it is
                                // flipped back first, and after the call it is set directly to
                                // record where the result now lies.
                                if (ido == 1) {
                                    inSamples = 1 - inSamples;
                                }
                                if (inSamples == 0) {
                                    fftPlan.radixGeneric(ido, factor, l1, idl1, samples, work, twiddleIndex);
                                    inSamples = 1;
                                } else {
                                    fftPlan.radixGeneric(ido, factor, l1, idl1, work, samples, twiddleIndex);
                                    inSamples = 0;
                                }
                            }
                            l2 = l1;
                        }
                        // A flag of 0 means the last stage wrote into work, so the result is
                        // copied back to keep the output in samples.
                        if (inSamples != 1) {
                            System.arraycopy(work, 0, samples, 0, n);
                        }
                    }
                    // Rotates the last value down to index 1 and shifts indices 1..n-2 up one
                    // place; for example, [a,b,c,d,e] becomes [a,e,b,c,d], giving the same
                    // end-term layout as kind 0.
                    for (int i = n - 1; i >= 2; i--) {
                        float tmp = samples[i];
                        samples[i] = samples[i - 1];
                        samples[i - 1] = tmp;
                    }
                } else if (kind == 2) {
                    // chirp transform through a padded complex buffer
                    int padded = fftPlan.paddedSize;
                    // work holds padded complex values as interleaved re/im pairs, so it needs
                    // twice the padded size in floats.
                    int workLength = padded * 2;
                    float[] work = new float[workLength];
                    float[] chirp = fftPlan.chirp;
                    // The input weighting is split across two tasks only with more than one thread
                    // and an n above the threshold; otherwise the same steps run inline below.
                    if (Concurrency.threadCount > 1 && n > Concurrency.parallelThreshold) {
                        Future[] futures = new Future[2];
                        int chunk = n / 2;
                        for (int t = 0; t < 2; t++) {
                            int start = t * chunk;
                            // The second task takes the remainder, so for n = 1001 the chunk is
                            // 500 and the ranges are [0,500) and [500,1001).
                            int end = t == 1 ? n : start + chunk;
                            futures[t] = Concurrency.executor.submit(new ChirpInputTask(start, end, fftPlan, work, samples));
                        }
                        Concurrency.awaitAll(futures);
                        // This backward transform must finish on all of work before the spectrum
                        // multiply, which is why awaitAll runs between the task batches.
                        fftPlan.backwardComplex(workLength, work, fftPlan.indexTable, fftPlan.twiddleOffset, fftPlan.twiddles);
                        int paddedChunk = padded / 2;
                        for (int t = 0; t < 2; t++) {
                            int start = t * paddedChunk;
                            int end = t == 1 ? padded : start + paddedChunk;
                            futures[t] = Concurrency.executor.submit(new ChirpSpectrumTask(fftPlan, start, end, work));
                        }
                        Concurrency.awaitAll(futures);
                    } else {
                        for (int i = 0; i < n; i++) {
                            int re = i * 2;
                            int im = re + 1;
                            work[re] = samples[i] * chirp[re];
                            work[im] = -samples[i] * chirp[im];
                        }
                        fftPlan.backwardComplex(workLength, work, fftPlan.indexTable, fftPlan.twiddleOffset, fftPlan.twiddles);
                        // Complex multiply of each padded bin by the precomputed chirp spectrum:
                        // (a+bi)(c+di) gives re = ac-bd and im = bc+ad.
                        for (int i = 0; i < padded; i++) {
                            int re = i * 2;
                            int im = re + 1;
                            float workRe = work[re];
                            float[] spectrum = fftPlan.chirpSpectrum;
                            float spectrumIm = spectrum[im];
                            float workIm = work[im];
                            float spectrumRe = spectrum[re];
                            work[re] = workRe * spectrumRe - workIm * spectrumIm;
                            work[im] = workIm * spectrumRe + workRe * spectrumIm;
                        }
                    }
                    // The forward transform is followed by a multiply by the chirp to get the
                    // final spectrum values of length n.
                    fftPlan.forwardComplex(workLength, work, fftPlan.indexTable, fftPlan.twiddleOffset, fftPlan.twiddles);
                    // Even n gives two real end terms, which go to samples[0] and samples[1]. Odd
                    // n has no middle real term, so the last pair's real and imaginary parts go to
                    // samples[n-1] and samples[1].
                    if (n % 2 == 0) {
                        float first = chirp[0] * work[0];
                        samples[0] = chirp[1] * work[1] + first;
                        float middle = chirp[n] * work[n];
                        int next = n + 1;
                        samples[1] = chirp[next] * work[next] + middle;
                        for (int i = 1; i < n / 2; i++) {
                            int re = i * 2;
                            int im = re + 1;
                            float real = chirp[re] * work[re];
                            samples[re] = chirp[im] * work[im] + real;
                            float imag = -chirp[im] * work[re];
                            samples[im] = chirp[re] * work[im] + imag;
                        }
                    } else {
                        float first = chirp[0] * work[0];
                        samples[0] = chirp[1] * work[1] + first;
                        float negated = -chirp[n];
                        int last = n - 1;
                        float tail = negated * work[last];
                        samples[1] = chirp[last] * work[n] + tail;
                        for (int i = 1; i < last / 2; i++) {
                            int re = i * 2;
                            int im = re + 1;
                            float real = chirp[re] * work[re];
                            samples[re] = chirp[im] * work[im] + real;
                            float imag = -chirp[im] * work[re];
                            samples[im] = chirp[re] * work[im] + imag;
                        }
                        // For n = 5, last is 4 and the loop fills only i = 1, so this line and
                        // samples[1] hold the final pair at indices 4 and 5 of work.
                        float lastReal = chirp[last] * work[last];
                        samples[n - 1] = chirp[n] * work[n] + lastReal;
                    }
                }
            }
            int bin = 0;
            float[] magnitudes;
            while (true) {
                // Each bin reads the pair samples[2b] and samples[2b+1], so magnitudes.length must
                // be at most half the sample count.
                magnitudes = analyzer.magnitudes;
                if (bin >= magnitudes.length) {
                    break;
                }
                int index = bin * 2;
                float re = samples[index];
                float im = samples[index + 1];
                magnitudes[bin] = (float) Math.sqrt((double) ((im * im) + (re * re)));
                bin++;
            }
            // count the bins whose energy rose above the threshold since the last frame
            int risingBins = 0;
            for (int i = 0; i < magnitudes.length; i++) {
                float[] previous = analyzer.previous;
                // A bin counts if its power rose by at least threshold dB. A threshold of 6 needs
                // a ratio of about 3.98. A previous value of 0 is skipped so that no division by
                // zero occurs.
                if (previous[i] > 0.0f && 10.0d * Math.log10((double) (magnitudes[i] / previous[i])) >= ((double) analyzer.threshold)) {
                    risingBins++;
                }
                // previous is updated for every bin, counted or not, so the next frame compares
                // against this frame.
                previous[i] = magnitudes[i];
            }
            float prevCount = analyzer.prevCount;
            float count = analyzer.count;
            // Fires when the last frame's count was a peak: higher than the frame before it, not
            // exceeded by this frame, and above (100 - sensitivity) * samples / 200. For example,
            // sensitivity 80 with 2048 samples needs a count above 204.8.
            if (prevCount < count && count >= ((float) risingBins) && count > (100.0 - analyzer.sensitivity) * samples.length / 200.0) {
                clapDetectLoop((ClapDetector) analyzer.listener);
            }
            // Shifts the two-frame history so the next peak test sees this frame's count as count
            // and the last one as prevCount.
            analyzer.prevCount = analyzer.count;
            analyzer.count = risingBins;
        }
        // Runs only after the loop exits, releasing the recorder from recording once either flag
        // is cleared.
        detector.recorder.stop();
    }

    /**
     * Counts detected claps in a static counter and acts only on the second one, and only while no
     * clap is already marked as detected.
     */
    private void clapDetectLoop(ClapDetector detector) {
        detector.getClass();
        int count = ClapDetector.clapCount + 1;
        ClapDetector.clapCount = count;
        if (count == 2 && !ClapDetector.clapDetected) {
            Context context = detector.context;
            // abandonAudioFocus returns 1 (AUDIOFOCUS_REQUEST_GRANTED) on success, and only then
            // is the detection recorded and the alarm started.
            int abandonAudioFocus = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(detector.focusListener);

            // Setting clapDetected and resetting the count here keeps later peaks from starting
            // the response again until clapDetected is cleared.
            if ((abandonAudioFocus == 1)) {
                ClapDetector.clapDetected = true;
                ClapDetector.clapCount = 0;
                detector.settings.putString("detectClap", "1");
                AdsKt.logEvent(context, "clap_find_phone_success");
                Log.i("detect clap calp", "vocalcalp");
                SavingPrefs.getInstance().getClass();
                SavingPrefs.setPref("KEY_FIND", "findDevice");
                PrefsWrapper prefsWrapper = detector.settings;
                // Each setting is a string where "1" means enabled. They are stored on the
                // detector so later tasks can read the same values.
                detector.flashSetting = prefsWrapper.getString("flashbox");
                detector.vibrateSetting = prefsWrapper.getString("vibratebox");
                detector.soundSetting = prefsWrapper.getString("soundbox");
                SavingPrefs.getInstance().getClass();
                SavingPrefs.setPref("KEY_DECECT","1");
                boolean running = false;
                // Looks for VocalService among the running services; the torch, vibration, sound
                // and activity launch happen only when it is running.
                Iterator<ActivityManager.RunningServiceInfo> it = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (VocalService.class.getName().equals(it.next().service.getClassName())) {
                            running = true;
                            break;
                        }
                    }
                    else {
                        break;
                    }
                }
                if (running) {
                    if (detector.flashSetting.equals("1")) {
                        detector.cameraManager = (CameraManager) App.getInstance().getSystemService(Context.CAMERA_SERVICE);
                        try {
                            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
                            // The torch mode comes from the package-named preferences: 0 (the
                            // default) is steady light, and 1, 2 and 3 are the fast, slow and
                            // medium blink runnables.
                            int mode = prefs.getInt("FlashLightSetting", 0);
                            if(mode == 0) {
                                // Any earlier blink runnable is removed before a new one is
                                // posted, so only one torch pattern runs on the handler.
                                ClapDetector.handler.removeCallbacks(detector.flashRunnable);
                                detector.cameraId = detector.cameraManager.getCameraIdList()[0];
                                detector.cameraManager.setTorchMode(detector.cameraId, true);
                            }
                            if (mode == 1) {
                                ClapDetector.handler.removeCallbacks(detector.flashRunnable);
                                detector.flashRunnable = new TorchBlinkFast(detector);
                                ClapDetector.handler.post(detector.flashRunnable);
                                // Without a saved KEY_TIME, or with sound off, the DeferredAction
                                // with code 2 is delayed by 500000 ms. Otherwise it is delayed by
                                // KEY_TIME milliseconds. A non-numeric KEY_TIME throws and lands
                                // in the catch below.
                                if (SavingPrefs.getPref("KEY_TIME") == null || !detector.soundSetting.equals("1")) {
                                    ClapDetector.handler.postDelayed(
                                            new DeferredAction(detector, 2), 500000);
                                } else {
                                    ClapDetector.handler.postDelayed(new DeferredAction(detector, 2),
                                            Integer.parseInt(SavingPrefs.getPref("KEY_TIME")));
                                }
                            }
                            if (mode == 2) {
                                ClapDetector.handler.removeCallbacks(detector.flashRunnable);
                                detector.flashRunnable = new TorchBlinkSlow(detector);
                                ClapDetector.handler.post(detector.flashRunnable);
                                if (SavingPrefs.getPref("KEY_TIME") == null || !detector.soundSetting.equals("1")) {
                                    ClapDetector.handler.postDelayed(
                                            new DeferredAction(detector, 2), 500000);
                                } else {
                                    ClapDetector.handler.postDelayed(new DeferredAction(detector, 2),
                                            Integer.parseInt(SavingPrefs.getPref("KEY_TIME")));
                                }
                            }
                            if (mode == 3) {
                                ClapDetector.handler.removeCallbacks(detector.flashRunnable);
                                detector.flashRunnable = new TorchBlinkMedium(detector);
                                ClapDetector.handler.post(detector.flashRunnable);
                                if (SavingPrefs.getPref("KEY_TIME") == null || !detector.soundSetting.equals("1")) {
                                    ClapDetector.handler.postDelayed(
                                            new DeferredAction(detector, 2), 500000);
                                } else {
                                    ClapDetector.handler.postDelayed(new DeferredAction(detector, 2),
                                            Integer.parseInt(SavingPrefs.getPref("KEY_TIME")));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Vibration and sound are set up outside the torch try block, so a camera
                    // failure still lets them start.
                    if (detector.vibrateSetting.equals("1")) {
                        controller.ServiceController.setVibrate(App.getInstance(), true);
                    }
                    if (detector.soundSetting.equals("1")) {
                        SavingPrefs.getInstance().getClass();
                        String pref = SavingPrefs.getPref("KEY_SOUND_ID");
                        SavingPrefs.getInstance().getClass();
                        ClapDetector.handler.post(new SoundPlayTask(detector,pref,SavingPrefs.getPref("KEY_TIME")));
                    }
                    // App-open resume is turned off for both activities before DetecClapActivity
                    // is launched.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(ShowActivity.class);
                    AppOpenManager.getInstance().disableAppResumeWithActivity(DetecClapActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity
                    // context, and CLEAR_TASK replaces any existing task with the detection
                    // screen.
                    context.startActivity(new Intent(context, DetecClapActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }
    }
}
