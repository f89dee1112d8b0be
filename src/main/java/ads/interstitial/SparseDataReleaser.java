/*
 * Releases the interstitial loaders held in entries by clearing each one's loading flag and
 * listener; the entries themselves stay in the array.
 */
package ads.interstitial;

import android.util.SparseArray;

import ads2.AdLoaderBase;

import release.Releasable;

public final class SparseDataReleaser implements Releasable {
    public final SparseArray<AdLoaderBase> entries = new SparseArray<>();

    @Override
    public final void release() {
        SparseArray<AdLoaderBase> container = entries;
        int size = container.size();

        for (int i = 0; i < size; i++) {
            // Every value must be an InterstitialLoader, or this cast throws.
            InterstitialLoader adData = (InterstitialLoader) container.valueAt(i);
            adData.isLoading = false;
            adData.listener = null;
        }
    }
}
