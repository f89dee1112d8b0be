package app.ads.banner;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import adcache.BannerViewCache;
import ads.holder.AdHolder;
import release.Releasable;

// Holds cached ad views and releases them on demand.
public final class ViewCacheManager implements Releasable {

    /**
     * Maps int keys to BannerViewCache entries; release empties each entry but leaves the keys in
     * place.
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
            BannerViewCache cacheEntry = (BannerViewCache) cacheMap.valueAt(i);
            cacheEntry.items.clear();
            LinkedHashMap views = cacheEntry.views;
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
