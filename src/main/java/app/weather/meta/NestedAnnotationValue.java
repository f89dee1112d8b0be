/*
 * An annotation argument whose value is itself an annotation instance, stored beside the Name kept
 * by AnnotationElement, with no further behaviour.
 */
package app.weather.meta;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public final class NestedAnnotationValue extends AnnotationElement implements JavaAnnotationArgument {
    public final Annotation annotation;

    public NestedAnnotationValue(Name source, Annotation annotation) {
        super(source);
        this.annotation = annotation;
    }
}
