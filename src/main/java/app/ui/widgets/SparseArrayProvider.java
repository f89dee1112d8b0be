/*
 * Lets callers obtain a SparseArray from the implementing object.
 */
package app.ui.widgets;

import android.util.SparseArray;

public interface SparseArrayProvider {
    SparseArray getSparseArray();
}
