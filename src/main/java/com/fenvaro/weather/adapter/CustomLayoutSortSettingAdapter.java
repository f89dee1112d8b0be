/*
 * Draggable adapter for custom-layout sort rows built from SortItem items. Each bind sets the
 * operate icon and drag handle from the checked state, then overrides them for fixed items. It
 * also sets the title and shows the setting label only when the item has a setting. The operate
 * button and the setting label each get a SettingClickListener, built with the item and holder
 * passed in opposite orders.
 */
package com.fenvaro.weather.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weather.adapter.SettingClickListener;

import app.weather.cache.CityDataStore;

import sort.SortItem;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;

public class CustomLayoutSortSettingAdapter extends BaseItemDraggableAdapter {
    public CityDataStore listener;

    public CustomLayoutSortSettingAdapter() {
        super(R.layout.item_common_drag_setting_layout,null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        SortItem item = (SortItem) o;
        ImageView ivOperate = helper.getView(R.id.iv_operate);
        TextView tvModuleName = helper.getView(R.id.tv_module_name);
        TextView tvSetting = helper.getView(R.id.tv_setting);
        ImageView ivDragFlag = helper.getView(R.id.iv_drag_flag);
        // Checked items show the remove icon and a visible handle. Unchecked ones show the add
        // icon with an INVISIBLE handle, which still takes its space in the layout.
        if (item.isChecked()) {
            ivOperate.setImageResource(R.mipmap.ic_sort_remove);
            ivDragFlag.setVisibility(View.VISIBLE);
        } else {
            ivOperate.setImageResource(R.mipmap.ic_sort_add);
            ivDragFlag.setVisibility(View.INVISIBLE);
        }

        // Fixed items: the operate button is hidden and its listener removed, and the drag handle
        // is hidden even when the item is checked.
        if (!item.isFixed()) {
            ivOperate.setVisibility(View.VISIBLE);
            ivOperate.setOnClickListener(new SettingClickListener(this,item, helper));
        }else {
            ivOperate.setVisibility(View.INVISIBLE);
            ivOperate.setOnClickListener(null);
            ivDragFlag.setVisibility(View.INVISIBLE);
        }

        tvModuleName.setText(helper.itemView.getContext().getString(item.titleRes));
        // Items without a setting hide the label with GONE, so it takes no space.
        tvSetting.setVisibility(!item.hasSetting ? View.GONE : View.VISIBLE);
        tvSetting.setOnClickListener(new SettingClickListener(this,helper, item));
    }
}
