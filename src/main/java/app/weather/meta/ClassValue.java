/*
 * An annotation argument that pairs a Class value with the Name kept by AnnotationElement and only
 * stores both.
 */
package app.weather.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public final class ClassValue extends AnnotationElement implements JavaAnnotationArgument {
    public final Class classValue;

    public ClassValue(Name source, Class classValue) {
        super(source);
        this.classValue = classValue;
    }
}
