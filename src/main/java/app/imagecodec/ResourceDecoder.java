package app.imagecodec;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Decodes data to resources.
 */
public interface ResourceDecoder {
  /**
   * Returns {@code true} if this decoder can decode the given data.
   *
   * @param source  The data that will be decoded.
   */
  boolean handles(Object source, Options options)
      throws IOException;

  /**
   * Returns a decoded resource for the given data.
   *
   * @param source  The data.
   * @param width         The requested width.
   * @param height        The requested height.
   * @param options       The options to apply.
   */
  Resource decode(Object source, int width, int height, Options options)
      throws IOException;
}
