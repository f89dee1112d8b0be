/*
 * Keeps a SparseArray cache of AdLoader2 values and visits each cached value in index order on
 * release.
 */
package app.resources2;

import android.util.SparseArray;

import ads2.AdLoader2;
import release.Releasable;

public final class ResourceHolder implements Releasable {
    public final SparseArray cache = new SparseArray();

    @Override
    public final void release() {
        SparseArray sparseArray = this.cache;
        int size = sparseArray.size();
        for (int i = 0; i < size; ++i) {
            // A cached value of another type throws ClassCastException here.
            AdLoader2 adLoader2 = (AdLoader2)sparseArray.valueAt(i);
            adLoader2.getClass();
        }
    }
}
