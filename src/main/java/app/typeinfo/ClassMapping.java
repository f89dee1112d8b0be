package app.typeinfo;

import e3.MappingHandler;

/**
 * Immutable triple of a key class, a value class and the MappingHandler between them.
 */
public final class ClassMapping {

    public final Class key;
    public final Class value;
    public final MappingHandler handler;

    public ClassMapping(Class key, Class value, MappingHandler handler) {
        this.key = key;
        this.value = value;
        this.handler = handler;
    }
}
