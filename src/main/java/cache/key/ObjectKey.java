/*
 * Glide cache key wrapping any non-null object. Equality and hash delegate to that object, and the
 * disk digest takes its toString text.
 */
package cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object obj) {
        Preconditions.checkNotNull(obj);
        object = obj;
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Objects with equal toString output give the same disk key even if equals differs, so the
        // string form must identify the object.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof ObjectKey && object.equals(((ObjectKey) obj).object);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return object.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
