package app.imagecodec;

import android.text.TextUtils;

import app.work.tasks.AppHelper;

import text.StringUtils;

/**
 * A named option with a default value, whose key and value can be added to a cache key digest.
 */
public final class Option {
  public static final AppHelper DEFAULT_UPDATER = new AppHelper(26);

  public final String key;

  public final CacheKeyUpdater updater;
  public final Object value;

  /**
   * Filled lazily with the key's UTF-8 bytes by Options.updateDigest. Volatile so other threads
   * see the cached array.
   */
  public volatile byte[] keyBytes;

  public Option(String key, Object value,
                 CacheKeyUpdater updater) {
    // isEmpty also rejects null, so key is always non-null after construction.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  /**
   * Returns an {@link Option} with the given default value and key that uses the default updater.
   *
   * @param value   The default value.
   * @param key           The unique key used to identify this option.
   */
  public static <T> Option of(T value, String key) {
    return new Option(key, value, DEFAULT_UPDATER);
  }

  /**
   * Equality and hash use only the key, so options with different defaults or updaters still
   * compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return StringUtils.build(new StringBuilder("Option{key='"), key, "'}");
  }
}
