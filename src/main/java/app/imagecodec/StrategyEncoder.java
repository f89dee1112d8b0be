package app.imagecodec;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

/**
 * A {@link FileEncoder} that also reports which {@link EncodeStrategy} it uses.
 */
public interface StrategyEncoder extends FileEncoder {
  /**
   * Returns the {@link EncodeStrategy} for the given options.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
