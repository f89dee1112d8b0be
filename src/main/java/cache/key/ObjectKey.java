package cache.key;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import app.imagecodec.CacheKey;

public final class ObjectKey implements CacheKey {
    public final Object value;

    public ObjectKey(Object obj) {
        // Null is rejected here with a NullPointerException, so the later methods use the value
        // without checks.
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.value = obj;
    }

    @Override // app.imagecodec.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest uses the toString bytes while equals uses the object's own equals, so two
        // unequal objects with equal text digest alike.
        messageDigest.update(this.value.toString().getBytes(CacheKey.UTF8_CHARSET));
    }

    @Override // app.imagecodec.CacheKey
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) obj).value);
        }
        return false;
    }

    @Override // app.imagecodec.CacheKey
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
