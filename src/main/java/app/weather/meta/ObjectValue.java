package app.weather.meta;

import naming.ElementName;

import reflect.decl.AnnotationArgument;

/**
 * Annotation argument holding any other value as a plain Object.
 */
public final class ObjectValue extends AnnotationElement implements AnnotationArgument {
    public final Object value;

    public ObjectValue(ElementName source, Object value) {
        super(source);
        this.value = value;
    }
}
