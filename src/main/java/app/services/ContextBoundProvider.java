package app.services;

import android.content.Context;

import deferred.DeferredResult;
import session.AppSession;
import settings.SessionConfig;

public final class ContextBoundProvider implements DeferredResult {

    public final Context context;

    public final AppComponent component;

    public ContextBoundProvider(AppComponent component, Context context) {
        this.component = component;
        this.context = context;
    }


    @Override
    public Object get() {
        AppComponent appComponent = component;

        String s = appComponent.getSessionKey();

        SessionConfig sessionConfig = (SessionConfig) appComponent.registry.get(SessionConfig.class);

        AppSession appSession = new AppSession(context, s, sessionConfig);
        return appSession;
    }
}
