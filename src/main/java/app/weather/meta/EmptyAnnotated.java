/*
 * Abstract JavaElement that declares no members of its own.
 */
package app.weather.meta;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public abstract class EmptyAnnotated implements JavaElement {}
