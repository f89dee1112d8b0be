package app.typeinfo;

import e3.ClassFactory;

/**
 * Immutable pair of a class and the ClassFactory that produces it.
 */
public final class ClassFactoryRef {

    public final Class type;
    public final ClassFactory factory;

    public ClassFactoryRef(Class type, ClassFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
