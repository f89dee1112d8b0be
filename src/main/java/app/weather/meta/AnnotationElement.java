package app.weather.meta;

import naming.ElementName;

import reflect.decl.AnnotationArgument;

/**
 * Base for the argument value kinds below. source is fixed at construction.
 */
public abstract class AnnotationElement implements AnnotationArgument {
    public final ElementName source;

    public AnnotationElement(ElementName source) {
        this.source = source;
    }
}
