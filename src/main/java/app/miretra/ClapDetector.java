/*
 * Builds the clap-detection audio pipeline. It picks a recording rate the device accepts, sizes a
 * byte buffer from the platform minimum, and creates a mono 16-bit microphone recorder plus an
 * analyzer that reports back to this object as its listener. Constructing it also sets the shared
 * running flag and takes audio focus through focusListener. The running, recording, clapCount,
 * clapDetected and sampleRate fields are static, so every instance shares them. stopFlash turns
 * the torch off and cancels blink callbacks posted on the main-thread handler.
 */
package app.miretra;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import audio.AudioBuffer;

/**
 * Owns the recorder, the buffer and the analyzer used by the detection loop. It also holds the
 * flash, vibration and sound settings read on detection.
 */
public final class ClapDetector extends controller.ServiceController implements detection.AnalyzerListener {
    
    /**
     * Shared by every instance. Each constructor replaces it with the rate it found, so 8000 holds
     * only until the first construction.
     */
    public static int sampleRate = 8000;
    public static boolean running = false;
    public static boolean recording = false;
    /**
     * Bound to the main looper, so flashRunnable posts run on the UI thread. stopFlash removes
     * them from this same handler.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final detection.Analyzer analyzer;
    public final byte[] buffer;
    public final AudioRecord recorder;
    public final PrefsWrapper settings;
    public boolean active = true;
    public final AudioFocusListener focusListener = new AudioFocusListener();
    public AudioBuffer audioFormat;
    public static int clapCount = 0;
    public static boolean clapDetected = false;
    public Runnable flashRunnable;
    public CameraManager cameraManager;
    public String cameraId;
    public String flashSetting,vibrateSetting,soundSetting;
    public Context context;

    public int defaultRate;
    public boolean found;
    public ClapDetector(Context context) {
        cameraManager =null;
        cameraId=null;
        this.context = context;
        this.settings = new PrefsWrapper(context);
        // pick the first sample rate the device supports
        int[] sampleRates = new int[]{44100, 22050, 16000, 11025, 8000};
        // The loop does not break. found keeps the first supported rate, tried from highest to
        // lowest. If none is supported, defaultRate stays 0.
        for (int attempt : sampleRates) {
            // A positive minimum size counts as support. !found stops a later, lower rate from
            // replacing the first hit: if both 44100 and 16000 pass, 44100 stays.
            if(AudioRecord.getMinBufferSize(attempt, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT) > 0&&!found){
                defaultRate = attempt;
                found=true;
            }
        }
        sampleRate = defaultRate;
        this.context = context;

        // The same minimum size sizes both the byte array and the recorder's own buffer, so one
        // read fits the array exactly.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        buffer =new byte[bufferSize];
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // The analyzer size is bufferSize/2 because each 16-bit mono sample takes 2 bytes. For
        // example, 1280 bytes gives 640 samples.
        analyzer = new detection.Analyzer(sampleRate, bufferSize/2, this);


        // Focus is requested here so that detection can abandon it later using the same listener.
        ClapDetector.running = true;
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    }
    public final void stopFlash() {
        try {
            if (this.cameraManager != null) {
                // cameraManager is set to null in the constructor, so this call only runs once
                // other code has assigned it and cameraId.
                this.cameraManager.setTorchMode(this.cameraId, false);
            }
        } catch (Exception e) {
        }
        // Blink callbacks are removed even if turning the torch off failed.
        handler.removeCallbacks(this.flashRunnable);
    }
}
