package app.ads.banner;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ads.holder.AdHolder;
import release.Releasable;

// Holds cached ad views and releases them on demand.
public final class ViewCacheManager implements Releasable {

    /**
     * Maps int keys to banner loaders; release empties each loader but leaves the keys in place.
     */
    public final SparseArray cacheMap;

    public ViewCacheManager() {
        cacheMap = new SparseArray();
    }

    @Override
    public final void release() {
        SparseArray cacheMap = this.cacheMap;
        int size = cacheMap.size();
        for (int i = 0; i < size; i++) {
            BannerAdLoader cacheEntry = (BannerAdLoader) cacheMap.valueAt(i);
            cacheEntry.pendingContainers.clear();
            LinkedHashMap views = cacheEntry.adHolders;
            Iterator entryIterator = views.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                ((AdHolder) entry.getValue()).destroy();
                ((ViewGroup) entry.getKey()).removeAllViews();
            }
            views.clear();
        }
    }
}
