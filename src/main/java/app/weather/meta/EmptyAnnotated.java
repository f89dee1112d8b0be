package app.weather.meta;

import reflect.decl.Declaration;

/**
 * Declares no members, so subclasses must supply every Declaration method.
 */
public abstract class EmptyAnnotated implements Declaration {}
