package app.weather.meta;

import java.lang.annotation.Annotation;

import naming.ElementName;

import reflect.decl.AnnotationArgument;

/**
 * Annotation argument whose value is itself an annotation.
 */
public final class NestedAnnotationValue extends AnnotationElement implements AnnotationArgument {
    public final Annotation annotation;

    public NestedAnnotationValue(ElementName source, Annotation annotation) {
        super(source);
        this.annotation = annotation;
    }
}
