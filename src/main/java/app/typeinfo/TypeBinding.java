package app.typeinfo;

import e3.ClassHandler;

/**
 * Pairs a Java class with the ClassHandler bound to it; both fields are fixed at construction.
 */
public final class TypeBinding {

    public final Class javaClass;
    public final ClassHandler binding;

    public TypeBinding(Class javaClass, ClassHandler binding) {
        this.javaClass = javaClass;
        this.binding = binding;
    }
}
