/*
 * Settings screen for the current-conditions items: a three-column grid and a vertical drag list
 * are set up, with the list's items reordered through an ItemTouchHelper. initData builds the
 * default item list in the presenter, indexes it by id and hands the sorted list and the index to
 * the presenter to display. createPresenter gives the presenter empty containers and a
 * back-reference to this activity. On pause, whatever the grid adapter holds is saved as JSON
 * under a cache key.
 */
package com.fenvaro.weather.ui.activity;

import app.presenter.SettingConditionsPresenter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CurrentConditionsBinding;
import app.task.ItemDragCallback;
import app.util.WeatherUtils;
import app.weather.adapter.WeatherCardAdapter2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.CurConditionsDragSettingAdapter;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;
import com.fenvaro.weather.utils.WeatherDataUtil;
import com.google.gson.Gson;

import androidx.viewbinding.ViewBinding;

import indicator.WeatherIndicatorItem;

import listener.ConditionDragListener;

import app.holder.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.y_2;

public class SettingCurrentConditionsActivity extends
        BaseMvpActivity<SettingConditionsPresenter, CurrentConditionsBinding> {

    public static final int DEFAULT_INT = 0;

    /**
     * Adapter of the three-column grid; onPause reads its items, so initData must set it before
     * the first pause.
     */
    public WeatherCardAdapter2 detailAdapter;

    /**
     * Drag-list adapter, wrapped by the ItemDragCallback that drives the touch helper.
     */
    public CurConditionsDragSettingAdapter dragAdapter;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_current_conditions_setting, null, false);
        // Required views are looked up in turn; the first missing one leaves the block with its id
        int id;
        lookup:
        {
            id = R.id.rv_conditions_detail;
            RecyclerView rvConditionsDetail = (RecyclerView) y_2.f(id, view);
            if (rvConditionsDetail == null) {
                break lookup;
            }
            id = R.id.rv_conditions_drag;
            RecyclerView rvConditionsDrag = (RecyclerView) y_2.f(id, view);
            if (rvConditionsDrag == null) {
                break lookup;
            }
            id = R.id.scrollview_layout;
            MyNestScrollView scrollView = (MyNestScrollView) y_2.f(id, view);
            if (scrollView == null) {
                break lookup;
            }
            // The banner ad view is required but not kept in the binding.
            id = R.id.small_horizon_banner_ad;
            if ((SmallHorizonBannerAdView) y_2.f(id, view) == null) {
                break lookup;
            }
            id = R.id.title_bar;
            LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(id, view);
            if (titleBar == null) {
                break lookup;
            }
            id = R.id.tv_title;
            TextView titleText = (TextView) y_2.f(id, view);
            if (titleText == null) {
                break lookup;
            }
            return new CurrentConditionsBinding((ConstraintLayout) view, rvConditionsDetail, rvConditionsDrag,
                    scrollView, titleBar, titleText);
        }
        // id still holds the last id tried, so the message names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // The scroll view is given both the title bar and the separate title text view.
        binding.scrollView.bindTitleViews(binding.titleBar, binding.titleText);
        //生活指数详情列表适配器
        detailAdapter = new WeatherCardAdapter2(2);
        binding.rvConditionsDetail.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvConditionsDetail.setAdapter(detailAdapter);

        //生活指数拖拽setting适配器
        dragAdapter = new CurConditionsDragSettingAdapter();
        // The helper wraps the adapter through ItemDragCallback and is attached to the drag list
        // before enableDragItem receives it along with the iv_drag_flag id.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragCallback(dragAdapter));
        itemTouchHelper.attachToRecyclerView(binding.rvConditionsDrag);
        dragAdapter.enableDragItem(itemTouchHelper, R.id.iv_drag_flag, false);
        // dragListener is declared further down but is a field initializer, so it is already set
        // when initData runs after construction.
        dragAdapter.setOnItemDragListener(dragListener);

        binding.rvConditionsDrag.setLayoutManager(new LinearLayoutManager(this));
        binding.rvConditionsDrag.setAdapter(dragAdapter);

        //设置生活指数列表
        presenter.items.clear();
        // The cleared list is then replaced by a fresh default list, so the presenter's old list
        // object is dropped.
        presenter.items = WeatherDataUtil.createDefaultList();
        HashMap itemMap = presenter.itemMap;
        // The map is cleared and refilled keyed by item id; if two items shared an id, the later
        // one would win.
        itemMap.clear();
        for (WeatherIndicatorItem item : (ArrayList<WeatherIndicatorItem>) presenter.items) {
            itemMap.put(item.id, item);
        }
        // The presenter receives the sorted list together with the full id map.
        presenter.showConditions(WeatherDataUtil.loadSortedList(presenter.items), itemMap);
    }

    public final ConditionDragListener dragListener = new ConditionDragListener(this);

    @Override
    public final SettingConditionsPresenter createPresenter() {
        // items and itemMap start empty, so initData can clear them without a null check.
        SettingConditionsPresenter conditionsPresenter = new SettingConditionsPresenter(this, 4);
        conditionsPresenter.items = new ArrayList<>();
        conditionsPresenter.itemMap = new HashMap<>();
        conditionsPresenter.activity = this;
        return conditionsPresenter;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Skipped when the adapter has no list; otherwise the current items are stored under
        // "setting_cur_conditations_sort" through the application's cached strings.
        List items = detailAdapter.items;
        if (items != null) {
            String json = new Gson().toJson(items);
            WeatherUtils.putCachedString(WeatherUtils.application, "setting_cur_conditations_sort", json);
        }
    }
}
