// Stand-in for Crashlytics' analytics event receiver (renamed analytics.AnalyticsHolder): the breadcrumb logger its
// analytics events go to; here they are written to Log.
package analytics;

import android.os.Bundle;
import android.util.Log;

public final class AnalyticsHolder {
    public interface Logger {
        void log(Bundle event);
    }

    public Logger logger = event -> Log.d("Crashlytics", "analytics event " + event);
}
