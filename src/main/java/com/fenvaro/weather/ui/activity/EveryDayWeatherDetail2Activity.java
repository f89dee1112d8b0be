/*
 * Shows the daily forecast for the current city as a horizontal strip of days above a ViewPager of
 * day pages. Both views are built from the same filtered forecast list, so index i refers to the
 * same day in each. ScrollSyncPageCallback keeps the two views in step, and tapping a day calls
 * onItemSelected, which scrolls to that page. launch puts the extras and starts the screen through
 * AdLauncher. initViews picks the starting page by matching the dailyId extra, and initData sizes
 * the collapsing header. onDestroy detaches the AppBar and scroll listeners.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.binding.AppBarPagerBinding;
import app.widget.task.CallbackAdapter;
import app.task.EveryDayAppBarOffsetListener;
import app.weather.adapter.EveryDayAbstractAdapter;
import app.weather.adapter.MultiFragmentAdapter;
import app.util.WeatherUtils;
import app.weather.model.DailyForecast;
import ads.AdLauncher;

import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.impl.customlayout.ScrollSyncPageCallback;

import fenvaro.lib.weather.weather_data.City;

import java.util.List;

//每日天气详情
public class EveryDayWeatherDetail2Activity extends BaseActivity<AppBarPagerBinding> {
    public static final int DEFAULT_INDEX = 0;
    public float lastOffset;
    /**
     * Holds 100 until initData replaces it with the computed header height.
     */
    public float headerHeight = 100;
    /**
     * Written only by onScrolled.
     */
    public int selectedPosition;
    public EveryDayAbstractAdapter dayAdapter;
    public LinearLayoutManager horizontalLayoutManager;
    public ScrollSyncPageCallback dayPagerHelper;

    /**
     * @description 启动方法
     * @param context 上下文
     * @param position 位置
     * @param dailyId  选择对象id
     */
    public static void launch(Context context, int position, String dailyId) {
        Intent intent = new Intent(context, EveryDayWeatherDetail2Activity.class);
        intent.putExtra("position", position);//选择的位置
        intent.putExtra("dailyId", dailyId);//选择的id
        // The activity is started through AdLauncher, not by calling startActivity directly.
        AdLauncher.startIntentWithAd(context, intent);
    }

    /**
     * @description 初始化视图
     */
    @Override
    public final void initViews() {
        //获取当前城市
        City city = getCurrentCity();
        if (city == null) {
            finish();
            return;
        }
        AdLauncher.adShown = Boolean.TRUE;
        binding.titleView.setTitle(city.cityData.displayName);
        List<DailyForecast> forecastDaily = WeatherUtils.filterHourlyForecast(city);
        dayAdapter = new EveryDayAbstractAdapter(city.cityData.timeZone);
        dayAdapter.setItems(forecastDaily);
        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalLayoutManager.setItemPrefetchEnabled(true);
        binding.recyclerView.setLayoutManager(horizontalLayoutManager);
        binding.recyclerView.setAdapter(dayAdapter);
        // Taps on a day are forwarded to the pager helper through onItemSelected.
        dayAdapter.listener = this::onItemSelected;
        //绑定ViewPager适配器
        MultiFragmentAdapter adapter = new MultiFragmentAdapter(getSupportFragmentManager(), getLifecycle(), 2);
        // The pager shares the strip's list, so page positions match day positions.
        adapter.items = forecastDaily;
        binding.viewPager.setAdapter(adapter);

        //监听AppBarLayout偏移变化
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener);

        String dailyId = getIntent().getStringExtra("dailyId");//获取传递过来的对象id
        // Defaults to the first day when dailyId is null or matches no key; for example, keys [a,
        // b, c] with dailyId b give 1.
        int selectedIndex = 0;
        if (dailyId != null) {
            for (int i = 0; i < forecastDaily.size(); i++) {
                if (forecastDaily.get(i).dailyKey.equals(dailyId)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        //初始化页面滚动帮助类
        dayPagerHelper = new ScrollSyncPageCallback(binding.viewPager, binding.recyclerView, binding.divider, forecastDaily.size());
        dayPagerHelper.scrollListener = new CallbackAdapter(this, 19);
        //滚动到指定的位置
        dayPagerHelper.scrollToPage(selectedIndex, true, false, false);
    }

    /**
     * @description 初始化数据
     */
    @Override
    public final void initData() {
        //计算顶部布局的最小高度
        headerHeight = WeatherUtils.dpToPx(65 + 25) + WeatherUtils.spToPx(this, 25);
        //设置contentLayout最小高度
        binding.contentLayout.setMinimumHeight((int) headerHeight);
    }

    /**
     * @description 创建布局
     * @return 使用ViewBinding绑定的布局
     */
    @Override
    public final @NonNull
    ViewBinding createViewBinding() {
        return AppBarPagerBinding.inflate(getLayoutInflater());
    }

    /**
     * @description 销毁
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initViews, because it holds a reference to this activity.
        binding.appBar.removeOnOffsetChangedListener(offsetChangedListener);
        binding.recyclerView.clearOnScrollListeners();
    }

    private void onItemSelected(int position) {
        // Called with the tapped strip position, which also indexes the pager's page.
        dayPagerHelper.scrollToPage(position, false, true, false);
    }

    private void onScrolled(int position) {
        selectedPosition = position;
    }

    //AppBarLayout偏移监听
    public final EveryDayAppBarOffsetListener offsetChangedListener = new EveryDayAppBarOffsetListener(this);
}
