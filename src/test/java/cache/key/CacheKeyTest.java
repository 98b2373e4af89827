/*
 * Checks disk-cache keys byte for byte against SHA-256 digests of the bytes each key should feed.
 * ObjectKey feeds its text as UTF-8 and compares by its object. VersionSignature feeds the wrapped
 * key first and then its version as four big-endian bytes, and it is equal and hashes by version
 * and wrapped key.
 */
package cache.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bumptech.glide.load.Key;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CacheKeyTest {

    /**
     * A fresh digest per call, so only this key's bytes are hashed.
     */
    private static byte[] digest(Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    private static byte[] sha256(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    @Test
    public void objectKeyDigestsItsTextAndEqualsByItsObject() throws Exception {
        assertArrayEquals(sha256("sound/1".getBytes(StandardCharsets.UTF_8)), digest(new ObjectKey("sound/1")));
        assertEquals(new ObjectKey("sound/1"), new ObjectKey("sound/1"));
        assertEquals(new ObjectKey("sound/1").hashCode(), new ObjectKey("sound/1").hashCode());
        assertNotEquals(new ObjectKey("sound/1"), new ObjectKey("sound/2"));
    }

    @Test
    public void versionSignatureAddsItsVersionAfterTheWrappedKey() throws Exception {
        VersionSignature v3 = new VersionSignature(3, new ObjectKey("a"));
        // Version 3 after "a" gives 'a', 0, 0, 0, 3: the int as four big-endian bytes.
        assertArrayEquals(sha256(new byte[]{'a', 0, 0, 0, 3}), digest(v3));
        // the empty signature adds nothing, so only the version is digested
        assertArrayEquals(sha256(new byte[]{0, 0, 0, 1}), digest(new VersionSignature(1, EmptySignature.EMPTY)));
        assertEquals(v3, new VersionSignature(3, new ObjectKey("a")));
        assertNotEquals(v3, new VersionSignature(4, new ObjectKey("a")));
        // 31 × 3 + 97 = 190, with 97 being "a".hashCode().
        assertEquals(31 * 3 + "a".hashCode(), v3.hashCode());
    }
}
