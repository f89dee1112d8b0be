/*
 * Exposes a shared AdManager subclass instance through the static INSTANCE field.
 */
package app.meta;

import app.core.AdManager;

public final class ClassScopeObject extends AdManager {
    public static final ClassScopeObject INSTANCE = new ClassScopeObject();
}
