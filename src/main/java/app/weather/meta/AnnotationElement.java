/*
 * Base for annotation argument values: it stores the argument Name given at construction and
 * returns it from getName.
 */
package app.weather.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public abstract class AnnotationElement implements JavaAnnotationArgument {
    public final Name source;

    public AnnotationElement(Name source) {
        this.source = source;
    }

    @Override
    public Name getName() {
        return source;
    }
}
