/*
 * Int-keyed SparseArray store whose subclasses supply get, which returns a Releasable for a key.
 */
package app.util.cache;

import android.util.SparseArray;

import release.Releasable;

public abstract class ObjectSparseCache {
    public final SparseArray values = new SparseArray();

    public abstract Releasable get(int key);
}
