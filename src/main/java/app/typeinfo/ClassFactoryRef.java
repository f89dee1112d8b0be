/*
 * Immutable pair that ties a class to a Glide ModelLoaderFactory; both values are stored as given,
 * with no checks.
 */
package app.typeinfo;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ClassFactoryRef {

    public final Class type;
    public final ModelLoaderFactory factory;

    public ClassFactoryRef(Class type, ModelLoaderFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
