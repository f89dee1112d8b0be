/*
 * Reads an image's type and orientation from either a ByteBuffer or an InputStream. The
 * orientation methods also take a Glide ArrayPool, and every method may throw IOException.
 */
package app.imagecodec;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
  ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

  int getOrientationFromStream(InputStream inputStream, ArrayPool byteArrayPool)
      throws IOException;

  int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool byteArrayPool)
      throws IOException;

  ImageHeaderParser.ImageType getTypeFromStream(InputStream inputStream) throws IOException;
}
