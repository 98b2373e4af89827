// Stand-in for the datatransport's application-context factory.
package modules;

import android.content.Context;

public interface ContextModule {
    Context getContext();
}
