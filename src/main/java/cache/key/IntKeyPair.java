package cache.key;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.imagecodec.CacheKey;

public final class IntKeyPair implements CacheKey {
    public final CacheKey key;
    public final int value;

    public IntKeyPair(int i, CacheKey cacheKey) {
        this.value = i;
        this.key = cacheKey;
    }

    @Override // app.imagecodec.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    @Override // app.imagecodec.CacheKey
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntKeyPair)) {
            return false;
        }
        IntKeyPair intKeyPair = (IntKeyPair) obj;
        // Only another IntKeyPair can match, and then both the int and the inner key must be
        // equal.
        return this.value == intKeyPair.value && this.key.equals(intKeyPair.key);
    }

    @Override // app.imagecodec.CacheKey
    public final int hashCode() {
        return Util.hashCode(this.key, this.value);
    }
}
