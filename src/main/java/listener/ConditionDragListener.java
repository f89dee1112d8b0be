package listener;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenvaro.weather.ui.activity.SettingCurrentConditionsActivity;

import java.util.ArrayList;

/**
 * Drag listener of the current-conditions sort list: once a drag ends, the preview grid takes the
 * list's new order, which the activity saves when it pauses.
 */
public final class ConditionDragListener implements OnItemDragListener {
    public final SettingCurrentConditionsActivity activity;

    public ConditionDragListener(SettingCurrentConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        activity.detailAdapter.items = new ArrayList(activity.dragAdapter.getData());
        activity.detailAdapter.notifyDataSetChanged();
    }
}
