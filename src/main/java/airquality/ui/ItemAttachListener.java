/*
 * Keeps the daily panel's visibleKeys set in step with the rows of its RecyclerView. When a row is
 * attached, its holder is added and then bound through AirQualityDailyPanel.bindItem; when it is
 * detached, the holder is removed.
 */
package airquality.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dc.ItemViewHolder;

public final class ItemAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final AirQualityDailyPanel helper;

    public ItemAttachListener(AirQualityDailyPanel airQualityDailyPanel) {
        this.helper = airQualityDailyPanel;
    }

    // Stops tracking the holder of a child view that left the list.
    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        AirQualityDailyPanel airQualityDailyPanel = this.helper;
        // findContainingViewHolder returns null for a view that is not inside this RecyclerView,
        // and such views are ignored.
        ItemViewHolder itemViewHolder = (ItemViewHolder) ((RecyclerView) airQualityDailyPanel.binding.recyclerView).findContainingViewHolder(view);
        if (itemViewHolder != null) {
            airQualityDailyPanel.visibleKeys.remove(itemViewHolder);
        }
    }

    // Tracks and binds the holder of a child view that joined the list.
    @Override
    public final void onChildViewAttachedToWindow(View view) {
        AirQualityDailyPanel airQualityDailyPanel = this.helper;
        ItemViewHolder itemViewHolder = (ItemViewHolder) ((RecyclerView) airQualityDailyPanel.binding.recyclerView).findContainingViewHolder(view);
        if (itemViewHolder != null) {
            // Added before binding, so bindItem runs with the holder already tracked.
            airQualityDailyPanel.visibleKeys.add(itemViewHolder);
            AirQualityDailyPanel.bindItem(airQualityDailyPanel, itemViewHolder);
        }
    }
}
