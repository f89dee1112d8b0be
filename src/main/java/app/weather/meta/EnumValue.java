/*
 * An annotation argument that pairs an enum constant with the Name kept by AnnotationElement and
 * only stores both.
 */
package app.weather.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public final class EnumValue extends AnnotationElement implements JavaAnnotationArgument {
    public final Enum enumValue;

    public EnumValue(Name source, Enum enumValue) {
        super(source);
        this.enumValue = enumValue;
    }
}
