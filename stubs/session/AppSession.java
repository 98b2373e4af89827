// Stand-in for Firebase's per-app data-collection storage (the session ContextBoundProvider
// builds): keeps its context, key and settings; refresh marks the app as seen now.
package session;

import android.content.Context;

import settings.SessionConfig;

public final class AppSession {
    public final Context context;
    public final String key;
    public final SessionConfig config;
    public long lastRefreshMillis;

    public AppSession(Context context, String key, SessionConfig config) {
        this.context = context;
        this.key = key;
        this.config = config;
    }

    public void refresh() {
        lastRefreshMillis = System.currentTimeMillis();
    }
}
