package app.image.transform;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * A function that transforms a resource.
 */
public interface Transformation {

    /**
     * Returns a resource that has been transformed from the original input.
     */
    Resource transform(Resource input, Options options);
}
