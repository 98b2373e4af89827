/*
 * Glide cache key pairing an int version with another key, so a new version changes both the disk
 * digest and in-memory equality.
 */
package cache.key;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import core.util.CoreUtils;

public final class VersionSignature implements Key {
    public final int version;
    public final Key key;

    public VersionSignature(int version, Key signature) {
        this.version = version;
        key = signature;
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The version is added after the wrapped key's bytes as 4 big-endian bytes, so version 1
        // adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        return (o instanceof VersionSignature)
                && version == ((VersionSignature) o).version
                && key.equals(((VersionSignature) o).key);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Key key = this.key;
        // Hashes the same two fields that equals compares, so equal signatures give equal hashes.
        return CoreUtils.combineHash(version, key);
    }
}
