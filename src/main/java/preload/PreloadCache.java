package preload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Month pages of the moon calendar built ahead of time, so the calendar opens without building its
 * first pages; ready is set once all five are there.
 */
public final class PreloadCache {
    public View first;
    public View second;
    public View third;
    public View fourth;
    public View fifth;
    public volatile boolean ready;

    /**
     * One month page: a grid of seven day columns filling its pager.
     */
    public static View create(Context context) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new GridLayoutManager(context, 7));
        return page;
    }

    /**
     * Hands out a preloaded page once (null when none is left or the cache isn't ready).
     */
    public synchronized View take() {
        if (!ready) {
            return null;
        }
        View page = null;
        if (first != null) { page = first; first = null; }
        else if (second != null) { page = second; second = null; }
        else if (third != null) { page = third; third = null; }
        else if (fourth != null) { page = fourth; fourth = null; }
        else if (fifth != null) { page = fifth; fifth = null; }
        return page;
    }
}
