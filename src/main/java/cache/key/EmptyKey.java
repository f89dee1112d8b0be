package cache.key;

import java.security.MessageDigest;

import app.imagecodec.CacheKey;

public final class EmptyKey implements CacheKey {
    public static final EmptyKey INSTANCE = new EmptyKey();

    /**
     * Adds no bytes to the digest; equality falls back to object identity.
     */
    @Override // app.imagecodec.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
