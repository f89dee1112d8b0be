/*
 * Exposes a shared AdManager subclass instance through the static INSTANCE field.
 */
package app.meta;

import app.core.AdManager;

public final class PackageScopeObject extends AdManager {
    public static final PackageScopeObject INSTANCE = new PackageScopeObject();
}
