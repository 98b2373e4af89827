// Stand-in for the UMP SDK's consent error (com.google.android.ump.FormError, renamed consent.ConsentError).
package consent;

public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
