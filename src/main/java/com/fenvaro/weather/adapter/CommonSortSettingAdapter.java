/*
 * Draggable adapter for sort-setting rows built from SortItem2 items, using one shared row layout
 * and starting with no data. Each bind picks the operate icon and drag-handle visibility from the
 * item's status, sets the title from its string resource, hides the setting label and attaches
 * fresh click listeners.
 */
package com.fenvaro.weather.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.handlers.ClickListener;

import sort.SortItem2;

import app.ui.widget.ActionClickListener;

import app.task.SeekBarScrollListener;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;

public class CommonSortSettingAdapter extends BaseItemDraggableAdapter {

    public SeekBarScrollListener listener;

    public CommonSortSettingAdapter() {
        super(R.layout.item_common_drag_setting_layout,null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        SortItem2 item = (SortItem2) o;
        ImageView ivOperate = helper.getView(R.id.iv_operate);
        TextView tvModuleName = helper.getView(R.id.tv_module_name);
        TextView tvSetting = helper.getView(R.id.tv_setting);
        ImageView ivDragFlag = helper.getView(R.id.iv_drag_flag);
        // Status 1 shows the add icon with no drag handle; any other status shows the remove icon
        // with the handle.
        if (item.status == 1) {
            ivOperate.setImageResource(R.mipmap.ic_sort_add);
            ivDragFlag.setVisibility(View.GONE);
        } else {
            ivOperate.setImageResource(R.mipmap.ic_sort_remove);
            ivDragFlag.setVisibility(View.VISIBLE);
        }

        tvModuleName.setText(helper.itemView.getContext().getString(item.titleRes));
        tvSetting.setVisibility(View.GONE);
        ivOperate.setOnClickListener(new ClickListener(this,2, item, helper));
        tvSetting.setOnClickListener(new ActionClickListener(this, helper, item));
    }
}
