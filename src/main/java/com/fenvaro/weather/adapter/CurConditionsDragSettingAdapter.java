/*
 * Draggable adapter that lists current-condition detail entries by integer key, titled through
 * WeatherDataUtil and starting with no data.
 */
package com.fenvaro.weather.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherDataUtil;

public class CurConditionsDragSettingAdapter extends BaseItemDraggableAdapter {
    public CurConditionsDragSettingAdapter() {
        super(R.layout.item_cur_conditions_drag_setting,null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        Integer item = (Integer) o;
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvModuleName = helper.getView(R.id.tv_module_name);
        // Only the first six positions get a 1-based index; for example, position 0 shows "1",
        // position 5 shows "6", and later rows show nothing. The number is set at bind time, so it
        // changes only when the row is bound again.
        if (helper.getAdapterPosition()< 6) {
            tvIndex.setText(String.valueOf(helper.getAdapterPosition() + 1));
        } else {
            tvIndex.setText(null);
        }
        tvModuleName.setText(WeatherDataUtil.getDetailTitle(helper.itemView.getContext(), item));
    }
}
