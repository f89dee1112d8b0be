package app.weather.meta;

import naming.ElementName;

import reflect.decl.AnnotationArgument;

/**
 * Annotation argument whose value is a Class.
 */
public final class ClassValue extends AnnotationElement implements AnnotationArgument {
    public final Class classValue;

    public ClassValue(ElementName source, Class classValue) {
        super(source);
        this.classValue = classValue;
    }
}
