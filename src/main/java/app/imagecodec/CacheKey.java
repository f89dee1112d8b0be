/*
 * Contract for keys that write their bytes into a MessageDigest and compare by value.
 */
package app.imagecodec;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
   Charset UTF8_CHARSET = Charset.forName("UTF-8");

   void updateDigest(MessageDigest digest);

   @Override
   boolean equals(Object o);

   @Override
   int hashCode();
}
