/*
 * Static, stateless wrappers around Context calls. Permission checks and drawable loading go
 * through AndroidX ContextCompat, while receiver registration calls the context directly with a
 * fixed exported flag.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Permission, receiver and drawable helpers that work the same on every API level.
 */
public final class ResourceUtils {

    /**
     * PackageManager.PERMISSION_GRANTED (0) when permission is held, PERMISSION_DENIED (-1) otherwise.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * API 33 and above require an exported flag; system broadcasts such as the volume change come
     * from another process, so the receiver is registered exported.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Returns the sticky broadcast that matches the filter, or null if there is none; the
        // receiver stays registered until the caller unregisters it.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static final class Drawables {
        public static Drawable loadDrawableResource(Context context, int id) {
            // Resolves the id against the context's theme; an unknown id throws
            // Resources.NotFoundException.
            return ContextCompat.getDrawable(context, id);
        }
    }
}
