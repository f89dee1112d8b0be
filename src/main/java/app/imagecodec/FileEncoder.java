package app.imagecodec;

import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Writes data to a file.
 */
public interface FileEncoder {
  /**
   * Writes the given data to the given output file and returns whether it succeeded.
   *
   * @param data      The data we want to encode.
   * @param file      The File to encode our data to.
   * @param options   The options to apply when encoding.
   */
  boolean encode(Object data, File file, Options options);
}
