package app.imagecodec;

import java.security.MessageDigest;

/**
 * A callback that adds an option's value to a cache key digest.
 */
public interface CacheKeyUpdater {
  /**
   * Update the given {@code messageDigest} with the given {@code value}.
   *
   * @param key         The bytes of the key that identifies the value.
   * @param value       The value that the key identifies.
   * @param messageDigest  The {@link MessageDigest} to update.
   */
  void update(byte[] key, Object value, MessageDigest messageDigest);
}
