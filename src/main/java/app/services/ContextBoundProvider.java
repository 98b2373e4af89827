/*
 * Provider that builds a new AppSession on every get. It uses the stored context, the component's
 * session key and the SessionConfig registered in the component.
 */
package app.services;

import android.content.Context;

import core.CoreApp;
import inject.ValueProvider;
import session.AppSession;
import settings.SessionConfig;

public final class ContextBoundProvider implements ValueProvider {

    public final Context context;

    public final CoreApp component;

    public ContextBoundProvider(CoreApp component, Context context) {
        this.component = component;
        this.context = context;
    }


    @Override
    public Object get() {
        CoreApp appComponent = component;

        String s = appComponent.getSessionKey();

        // Looked up by class in components. The cast throws if something other than a
        // SessionConfig is stored under that key.
        SessionConfig sessionConfig = (SessionConfig) appComponent.components.get(SessionConfig.class);

        AppSession appSession = new AppSession(context, s, sessionConfig);
        return appSession;
    }
}
