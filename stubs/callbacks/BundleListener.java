// Stand-in for Crashlytics' analytics event callback (renamed callbacks.BundleListener).
package callbacks;

import android.os.Bundle;

public interface BundleListener {
    void onResult(Bundle bundle);
}
