package app.weather.meta;

import naming.ElementName;

import reflect.decl.AnnotationArgument;

/**
 * Annotation argument whose value is an enum constant.
 */
public final class EnumValue extends AnnotationElement implements AnnotationArgument {
    public final Enum enumValue;

    public EnumValue(ElementName source, Enum enumValue) {
        super(source);
        this.enumValue = enumValue;
    }
}
