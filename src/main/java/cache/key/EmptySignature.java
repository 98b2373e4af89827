package cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import s3.f_2;

public final class EmptySignature implements f_2 {
    public static final EmptySignature EMPTY = new EmptySignature();

    /**
     * Adds nothing to the digest, so it leaves a combined hash unchanged.
     */
    @Override // s3.f_2
    public final void b(@NonNull MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
