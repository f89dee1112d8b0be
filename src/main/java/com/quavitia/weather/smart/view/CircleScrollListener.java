package com.quavitia.weather.smart.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a {@link CircleIndicatorView} (kind 5): while the endless tips list scrolls,
 * the dot of the first visible item fades out and the next one fades in.
 */
public final class CircleScrollListener extends RecyclerView.OnScrollListener {
    public final CircleIndicatorView view;
    public final int kind;

    public CircleScrollListener(CircleIndicatorView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CircleIndicatorView indicator = this.view;
        LinearLayoutManager layoutManager = indicator.getLayoutManager();
        int count = indicator.getDataSize();
        if (layoutManager == null || count <= 0) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first < 0) {
            return;
        }
        View child = layoutManager.findViewByPosition(first);
        // How far the first item has moved out, 0..1; the list positions wrap around the tips.
        float offset = child == null || child.getWidth() == 0 ? 0f : Math.abs(child.getLeft()) / (float) child.getWidth();
        indicator.setSelectedPosition(first % count);
        indicator.setScrollPosition((first + 1) % count);
        indicator.setSelectedAlpha(1f - offset);
        indicator.setScrollOffset(offset);
        indicator.invalidate();
    }
}
