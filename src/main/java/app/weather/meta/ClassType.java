/*
 * Presents a Class as an AnnotatedType. getJavaType returns that class, and getAnnotations returns
 * EmptyList.INSTANCE, which the constructor assigns, so the collection is always empty.
 */
package app.weather.meta;

import java.lang.reflect.Type;
import java.util.Collection;

import kotlin.collections.EmptyList;

import reflect.decl.AnnotatedType;

public final class ClassType extends WeatherDataManager implements AnnotatedType {
    public final EmptyList annotations;
    public final Class javaClass;

    public ClassType(Class javaClass) {
        this.javaClass = javaClass;
        this.annotations = EmptyList.INSTANCE;
    }

    @Override
    public final Collection getAnnotations() {
        return this.annotations;
    }

    @Override
    public final Type getJavaType() {
        return this.javaClass;
    }
}
