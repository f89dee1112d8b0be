package airquality.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p1_2;

import dc.ItemViewHolder;

/**
 * Keeps AirQualityDailyPanel.visibleKeys in step with the rows currently attached to the daily
 * list.
 */
public final class ItemAttachListener implements p1_2 {
    public final AirQualityDailyPanel helper;

    public ItemAttachListener(AirQualityDailyPanel airQualityDailyPanel) {
        this.helper = airQualityDailyPanel;
    }

    // Stops tracking the holder of a child view that left the list.
    @Override
    public final void a(View view) {
        AirQualityDailyPanel airQualityDailyPanel = this.helper;
        // Child views without a containing view holder return null and are ignored.
        ItemViewHolder itemViewHolder = (ItemViewHolder) ((RecyclerView) airQualityDailyPanel.binding.j).findContainingViewHolder(view);
        if (itemViewHolder != null) {
            airQualityDailyPanel.visibleKeys.remove(itemViewHolder);
        }
    }

    // Tracks and binds the holder of a child view that joined the list.
    @Override
    public final void b(View view) {
        AirQualityDailyPanel airQualityDailyPanel = this.helper;
        ItemViewHolder itemViewHolder = (ItemViewHolder) ((RecyclerView) airQualityDailyPanel.binding.j).findContainingViewHolder(view);
        if (itemViewHolder != null) {
            airQualityDailyPanel.visibleKeys.add(itemViewHolder);
            // Binding happens on every attach, so a row that scrolls back in is refreshed with
            // current data.
            AirQualityDailyPanel.bindItem(airQualityDailyPanel, itemViewHolder);
        }
    }
}
