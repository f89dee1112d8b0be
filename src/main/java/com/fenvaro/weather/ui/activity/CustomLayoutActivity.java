/*
 * Loads the saved layout items from CustomLayoutHolder.layoutStore and shows them in a vertical
 * RecyclerView where rows can be dragged by their handle. Checked items are meant to stay ahead of
 * unchecked ones. updateLimitPosition recomputes the drag callback's limitPosition whenever the
 * list is loaded or reordered, and moveToSortedPosition reinserts an item right after the leading
 * checked run. onPause writes the adapter's list as JSON to the cache and hands it back to the
 * store. onStop posts a change notice on the event bus. initViews assumes initData has already
 * created sortAdapter.
 */
package com.fenvaro.weather.ui.activity;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.binding.TitleScrollBinding;
import app.task.DragSwipeCallback;
import app.util.WeatherUtils;
import app.weather.cache.CityDataStore;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.CustomLayoutSortSettingAdapter;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.impl.customlayout.CustomLayoutHolder;
import com.fenvaro.weather.ui.impl.customlayout.CustomLayoutStore;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import sort.SortItem;

/**
 * @Desc: 自定义布局管理
 */
public class CustomLayoutActivity extends BaseActivity<TitleScrollBinding> {
    public CustomLayoutSortSettingAdapter sortAdapter;
    public DragSwipeCallback dragHelper;

    @Override
    public final void initData() {
        sortAdapter = new CustomLayoutSortSettingAdapter();
        // The list is read before the adapter is filled, so the drag limit can be computed from it
        // first.
        List<SortItem> list = CustomLayoutHolder.layoutStore.loadLayouts();
        //创建自定义事件处理Callback
        dragHelper = new DragSwipeCallback(sortAdapter);
        //创建ItemTouchHelper
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragHelper);
        //绑定到RecyclerView
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        //开启拖拽
        sortAdapter.enableDragItem(itemTouchHelper, R.id.iv_drag_flag, false);
        // Runs only after dragHelper exists, because updateLimitPosition writes the limit only
        // when the callback is non-null.
        updateLimitPosition(list);
        sortAdapter.setNewData(list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(sortAdapter);
        binding.scrollView.bindTitleViews(binding.titleView, binding.textView);
    }

    @Override
    public final void initViews() {
        // initViews dereferences sortAdapter, so it fails unless initData has already run.
        sortAdapter.listener = new CityDataStore(this, 0);
    }

    // 拖拽只允许在前面的选中条目之间进行
    public final void updateLimitPosition(List<SortItem> list) {
        // The limit is the index of the first unchecked item; for example, checked, checked,
        // unchecked, checked gives 2. It is the list size when every item is checked, and 0 for an
        // empty list.
        if (list == null) return;
        int limit = list.size();
        for (int i = 0; i < list.size(); i++) {
            SortItem item = list.get(i);
            if (!item.isChecked()) {
                limit = i;
                break;
            }
        }
        if (dragHelper != null) {
            dragHelper.limitPosition = limit;
        }
    }

    /**
     * @description 把条目移到所有选中条目之后
     * @param activity 所在页面
     * @param item 调整的对象
     */
    public static void moveToSortedPosition(CustomLayoutActivity activity, SortItem item){
        if (activity.sortAdapter!=null){
            List<SortItem> copyList = activity.sortAdapter.getData();
            // The item is removed first so it does not count itself while leading checked items
            // are tallied.
            copyList.remove(item);
            int newIndex = 0;
            // Counts checked items until the first unchecked one; for example, after removal [A
            // checked, B checked, C unchecked] gives newIndex 2, so the item lands between B and
            // C.
            for (SortItem value : copyList) {
                if (value.isChecked()) newIndex++;
                else break;
            }
            copyList.add(newIndex, item);
            // The limit must be refreshed because the reinsertion may have changed where the
            // checked run ends.
            activity.updateLimitPosition(copyList);
            activity.sortAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sortAdapter!=null) {
            CustomLayoutStore store = CustomLayoutHolder.layoutStore;
            List<SortItem> widgets = sortAdapter.getData();
            if (widgets != null) {
                Gson gson = new Gson();
                String string = gson.toJson(widgets);
                // The same list is kept both as a cached JSON string and in the store's in-memory
                // layouts.
                WeatherUtils.putCachedString(WeatherUtils.application, "setting_custom_layout_index", string);
                store.layouts = widgets;
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Posted before the empty check, so listeners are notified even when there is no data.
        LiveEventBus.get("notifi_weather_fragment_change").post("custom_change");
        List<SortItem> data = sortAdapter.getData();
        if (WeatherUtils.isListEmpty(data)) return;
        StringBuilder hourlyResult = new StringBuilder();
        // Builds entries of the form type=checked followed by a comma, one per item in display
        // order, with a trailing comma after the last.
        for (SortItem hourly : data) {
            hourlyResult.append(hourly.getType()).append("=").append(hourly.isChecked()).append(",");
        }
        String result =hourlyResult.toString();
        Pair<String, String> event = new Pair<>("custom_layout_sort", result);
    }

    @Override
    public final @NonNull
    ViewBinding createViewBinding() {
        return TitleScrollBinding.inflate(getLayoutInflater());
    }
}
