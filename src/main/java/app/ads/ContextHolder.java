/*
 * Immutable holder pairing a Context with an active flag that the only constructor always sets to
 * false.
 */
package app.ads;

import android.content.Context;

public final class ContextHolder {
    public final boolean active;
    public final Context context;


    public ContextHolder(Context context) {
        super();
        this.active = false;
        this.context = context;
    }
}
