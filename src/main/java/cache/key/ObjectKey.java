package cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import core.util.l_2;

import s3.f_2;

public final class ObjectKey implements f_2 {
    public final Object object;

    public ObjectKey(@NonNull Object obj) {
        l_2.b(obj);
        object = obj;
    }

    @Override // s3.f_2
    public final void b(@NonNull MessageDigest messageDigest) {
        // The digest uses toString, but equals uses object.equals. Equal objects must print the
        // same text, or their cache keys will not match.
        messageDigest.update(object.toString().getBytes(f_2.a));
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
