// Stand-in for the UMP SDK's consent information callbacks (com.google.android.ump.ConsentInformation listeners,
// renamed consent.ConsentCallbacks).
package consent;

public final class ConsentCallbacks {
    public interface Success {
        void onConsentInfoUpdateSuccess();
    }

    public interface Failure {
        void onConsentInfoUpdateFailure(ConsentError error);
    }
}
