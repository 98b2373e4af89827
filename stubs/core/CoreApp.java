// Stand-in for FirebaseApp: the process's default app, its component registry (remote config,
// session settings), its session provider and its data-collection default. Nothing is sent anywhere.
package core;

import android.content.Context;

import com.galvetro.clap.finder.lostphone.whistle.App;

import java.util.HashMap;
import java.util.Map;

import app.services.ContextBoundProvider;
import inject.ValueProvider;
import remoteconfig.RemoteConfigRegistry;
import session.AppSession;
import settings.SessionConfig;

public final class CoreApp {

    /** Told whether the app went to the background (true) or came back (false). */
    public interface StateListener {
        void onBackgroundStateChanged(boolean isInBackground);
    }

    private static CoreApp instance;

    public final Context context;
    /** Component type to its single instance. */
    public final Map<Class<?>, Object> components = new HashMap<>();
    public final ValueProvider<AppSession> sessionProvider;

    private CoreApp(Context context) {
        this.context = context;
        components.put(RemoteConfigRegistry.class, new RemoteConfigRegistry(context));
        components.put(SessionConfig.class, new SessionConfig());
        sessionProvider = new ContextBoundProvider(this, context);
    }

    /** The default app of the running application, made on first use. */
    public static synchronized CoreApp getInstance() {
        Context context = App.getInstance();
        if (context == null) {
            throw new IllegalStateException("Default CoreApp is not initialized in this process: the application has not started");
        }
        if (instance == null || instance.context != context) {
            instance = new CoreApp(context);
        }
        return instance;
    }

    /** The default app is never deleted. */
    public void checkNotDeleted() {
    }

    public String getSessionKey() {
        return "[DEFAULT]";
    }

    /** Whether data collection is on by default (it is not here). */
    public boolean isDataCollectionDefaultEnabled() {
        // Fixed false, whereas FirebaseApp defaults to true unless the manifest or a stored
        // setting turns collection off.
        return false;
    }
}
