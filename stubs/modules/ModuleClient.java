// Stand-in for the datatransport client built from the application context and three module parts.
package modules;

import android.content.Context;

public final class ModuleClient {
    public final Context context;
    public final ModuleConfig config;
    public final ModuleState state;
    public final ModuleHandler handler;

    public ModuleClient(Context context, ModuleConfig config, ModuleState state, ModuleHandler handler) {
        this.context = context;
        this.config = config;
        this.state = state;
        this.handler = handler;
    }
}
