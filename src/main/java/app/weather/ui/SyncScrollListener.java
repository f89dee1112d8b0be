/*
 * Scroll listener that copies horizontal scrolling onto two RecyclerViews while the observed list
 * is being scrolled.
 */
package app.weather.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class SyncScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set for every scroll state except idle (0), so deltas are forwarded only while the observed
     * list is dragging or settling.
     */
    public boolean scrolling = false;
    public final RecyclerView first;
    public final RecyclerView second;

    public SyncScrollListener(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.first = recyclerView;
        this.second = recyclerView2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == 0) {
            this.scrolling = false;
        } else {
            this.scrolling = true;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (this.scrolling) {
            // Only the horizontal delta i is forwarded to both lists; the vertical delta is
            // ignored.
            this.first.scrollBy(i, 0);
            this.second.scrollBy(i, 0);
        }
    }
}
