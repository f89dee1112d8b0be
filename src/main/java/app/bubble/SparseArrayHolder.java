/*
 * Exposes one untyped SparseArray to its readers.
 */
package app.bubble;

import android.util.SparseArray;

public interface SparseArrayHolder {
    SparseArray getSparseArray();
}
