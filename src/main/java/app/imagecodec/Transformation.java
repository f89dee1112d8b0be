/*
 * Resizes or alters a resource for a target width and height, and is itself a cache key.
 */
package app.imagecodec;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends CacheKey {
  Resource transform(Context context, Resource resource, int width, int height);
}
