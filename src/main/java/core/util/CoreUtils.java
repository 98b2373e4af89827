/*
 * Static helpers for argument checks, threading, bitmap sizing, collections and hashing. It also
 * holds a lazily created main-thread Handler shared through a volatile field.
 */
package core.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Set;

public final class CoreUtils {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    @Nullable
    public static volatile Handler mainHandler;

    public static final char[] HEX_BUFFER = new char[64];

    // Integer.MIN_VALUE is accepted as a valid value as well
    public static boolean bothPositive(int first, int second) {
        // For example, (5, Integer.MIN_VALUE) is true, while (0, 5) and (-1, 5) are false.
        return (first > 0 || first == Integer.MIN_VALUE)
                && (second > 0 || second == Integer.MIN_VALUE);
    }

    /**
     * Verifies that the current thread is the application's main thread
     *
     * @throws IllegalArgumentException if the current thread isn't the main thread
     */
    public static void checkMainThread() {
        // On a thread without a Looper, myLooper returns null, which also differs from the main
        // looper and throws.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalArgumentException("You must call this method on the main thread");
    }

    public static boolean safeEquals(@Nullable Object a, @Nullable Object b) {
        // Two nulls count as equal. A null a with a non-null b is false without calling equals.
        return a == null ? b == null : a.equals(b);
    }

    @TargetApi(19)
    public static int getBitmapSize(@NonNull Bitmap bitmap) {
        if (bitmap.isRecycled())
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());

        try {
            return bitmap.getAllocationByteCount();
        } catch (
                NullPointerException e
        ) { /* fall back to the row-based size below */ }

        // The fallback size is rows times bytes per row, e.g. 100 rows of 400 bytes give 40000.
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    @NonNull
    public static ArrayList toNonNullList(@NonNull Set set) {
        // Capacity is the full set size, but null entries are skipped, so the list can end up
        // shorter.
        ArrayList list = new ArrayList<>(set.size());
        for (Object item : set) {
            if (item != null) list.add(item);
        }
        return list;
    }

    public static Handler getMainHandler() {
        // The volatile field lets the unlocked read see a fully built Handler. The recheck under
        // the class lock stops two threads from each creating one.
        if (mainHandler == null) {
            synchronized (CoreUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static int combineHash(int hash, @Nullable Object value) {
        // Standard step of multiplying by 31, with null counted as 0. For example, combineHash(1,
        // null) is 31 and combineHash(0, "a") is 97.
        return 31 * hash + (value == null ? 0 : value.hashCode());
    }

}
