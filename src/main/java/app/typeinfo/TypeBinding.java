/*
 * Immutable pair that ties a class to a Glide ResourceEncoder, stored as given without checks.
 */
package app.typeinfo;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeBinding {

    public final Class javaClass;
    public final ResourceEncoder binding;

    public TypeBinding(Class javaClass, ResourceEncoder binding) {
        this.javaClass = javaClass;
        this.binding = binding;
    }
}
