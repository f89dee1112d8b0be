package app.image.transform;

import engine.Resource;

import load.Options;

/**
 * A function that transforms a resource.
 */
public interface Transformation {

    /**
     * Returns a resource that has been transformed from the original input.
     */
    Resource transform(Resource input, Options options);
}
