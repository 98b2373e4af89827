// Stand-in for the Facebook SDK's on-device model manager: no model is available here, so every
// prediction gives null.
package app.model;

public final class Predictor {
    /**
     * Always null here, whatever the arguments; the SDK's model manager returns the model's
     * predictions once a model is loaded.
     */
    public static String[] predict(int task, float[][] denseFeatures, String[] texts) {
        return null;
    }
}
