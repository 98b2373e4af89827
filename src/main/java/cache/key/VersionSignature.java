package cache.key;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import core.util.m;

import s3.f_2;

public final class VersionSignature implements f_2 {
    public final int version;
    public final f_2 key;

    public VersionSignature(int version, f_2 signature) {
        this.version = version;
        key = signature;
    }

    @Override // s3.f_2
    public final void b(@NonNull MessageDigest messageDigest) {
        key.b(messageDigest);
        // The version goes in after the wrapped key as 4 big-endian bytes, so version 3 adds 00 00
        // 00 03. Keys that differ only in version digest differently.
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
        f_2 key = this.key;
        return m.f(version, key);
    }
}
