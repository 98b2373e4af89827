package app.check;

import java.util.Arrays;

import app.guard.CrashGuard;
import app.model.Predictor;

public final class StringProbe {

    public static boolean nativeChecked;
    public static boolean nativeReady;

    /**
     * Returns false while CrashGuard reports this class as crashing. Otherwise sends sampleText
     * with one row of 30 zero features to Predictor, and any answer but "none" counts as
     * available; a failed prediction does not.
     */
    public static boolean isAvailable(String sampleText) {
        if (CrashGuard.isCrashing(StringProbe.class)) return false;

        try {
            // Stays null when the guard trips or the prediction fails
            String prediction = null;
            if (!CrashGuard.isCrashing(StringProbe.class)) {
                try {
                    float[] features = new float[30];
                    Arrays.fill(features, 0f);

                    String[] output = Predictor.predict(
                            1,
                            new float[][]{features},
                            new String[]{sampleText});

                    // A null output array is read the same as a "none" answer.
                    prediction = output == null ? "none" : output[0];
                } catch (Throwable error) {
                    CrashGuard.handleThrowable(StringProbe.class, error);
                }
            }
            return prediction != null && !"none".equals(prediction);
        } catch (Throwable error) {
            CrashGuard.handleThrowable(StringProbe.class, error);
        }
        return false;
    }
}
