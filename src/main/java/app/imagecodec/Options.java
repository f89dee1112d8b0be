/*
 * Holds option values keyed by Option and supplies their cache-key bytes and equality.
 * updateDigest passes each entry to its option's updater, and getValue falls back to the option's
 * default.
 */
package app.imagecodec;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements CacheKey {
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);

      CacheKeyUpdater updater = option.updater;
      // The UTF-8 key bytes are computed once and stored on the Option for reuse by later digests.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CacheKey.UTF8_CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  public Object getValue(Option option) {
    // containsKey is checked first, so an entry stored as null returns null rather than the
    // default.
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
