/*
 * An annotation argument that pairs any Object value with the Name kept by AnnotationElement and
 * only stores both.
 */
package app.weather.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public final class ObjectValue extends AnnotationElement implements JavaAnnotationArgument {
    public final Object value;

    public ObjectValue(Name source, Object value) {
        super(source);
        this.value = value;
    }
}
