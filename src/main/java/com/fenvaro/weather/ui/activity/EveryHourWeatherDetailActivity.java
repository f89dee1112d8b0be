/*
 * Shows a city's hourly forecast as a row of day tabs, a horizontal hour strip and a page per
 * hour, all fed from one list. The presenter holds the trimmed forecast list and the tab ranges.
 * initViews builds both, adds the tabs to the TabLayout and attaches adapters to the RecyclerView
 * and the ViewPager2. It then asks for the hour whose cacheKey matches the "hourlyId" extra. A
 * ScrollSyncPageCallback is handed the pager, the strip, a back view and the hour count. The app
 * bar offset listener added in initViews is removed in onDestroy, which also detaches the pager
 * adapter and the strip's scroll listeners.
 */
package com.fenvaro.weather.ui.activity;

import app.presenter.EveryHourTabPresenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity;
import com.fenvaro.weather.ui.impl.customlayout.ScrollSyncPageCallback;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.transview.MyAppBarLayout;
import com.google.android.material.tabs.TabLayout;

import fenvaro.lib.weather.weather_data.City;

import app.task.HourlyAppBarOffsetListener;
import app.task.HourlyScrollListener;
import app.task.MultiActionClickListener;

import app.weather.adapter.HourlyAbstractAdapter;
import app.weather.adapter.HoroscopePagerAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.collections.y_2;

import app.weather.model.CityData;
import app.weather.model.HourlyForecast;

import app.widget.task.AdRequestCallback;
import app.widget.task.CallbackAdapter;

import app.tab.TabItem;

import app.binding.TabPagerBinding;

import app.holder.ValueHolder;

import ads.AdLauncher;
import app.util.WeatherUtils;
import com.fenvaro.weather.utils.WeatherDataUtil;

public class EveryHourWeatherDetailActivity extends BaseMvpActivity<EveryHourTabPresenter, TabPagerBinding> {

    public static final int DEFAULT_INDEX = 0;

    public int selectedPosition;

    public float scrollOffset;

    public City weatherData;
    public HourlyAbstractAdapter hourAdapter;
    public ScrollSyncPageCallback linkageHelper;

    /**
     * Launches this screen through AdLauncher rather than startActivity. index travels as the
     * "position" extra and historyId as "hourlyId", which initViews compares with each forecast's
     * cacheKey to pick the first hour shown.
     */
    public static void start(Context context, int index, String historyId) {
        Intent intent = new Intent(context, EveryHourWeatherDetailActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("hourlyId", historyId);
        AdLauncher.startIntentWithAd(context, intent);
    }

    /**
     * Pixel value used until initData replaces it with 25sp plus 110dp converted to pixels, which
     * also becomes the container's minimum height.
     */
    public float headerHeight = 100;
    /**
     * Kept in a final field so onDestroy removes the very instance that initViews added to the app
     * bar.
     */
    public final HourlyAppBarOffsetListener offsetListener = new HourlyAppBarOffsetListener(this);

    @Override
    public final ViewBinding createViewBinding() {
        // Each required view is looked up in turn, and id is updated before each lookup, so the
        // exception names the first view that is missing. The coordinator and the banner ad are
        // only checked for presence and are not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_hour_weather_detail2, null, false);
        int id = R.id.appbar;
        MyAppBarLayout appBar = (MyAppBarLayout) y_2.f(id, view);
        if (appBar != null) {
            id = R.id.coordinator;
            if ((CoordinatorLayout) y_2.f(id, view) != null) {
                id = R.id.ll_weather_abstract_layout;
                LinearLayout abstractLayout = (LinearLayout) y_2.f(id, view);
                if (abstractLayout != null) {
                    id = R.id.rv_every_hour;
                    RecyclerView hourList = (RecyclerView) y_2.f(id, view);
                    if (hourList != null) {
                        id = R.id.small_horizon_banner_ad;
                        if ((SmallHorizonBannerAdView) y_2.f(id, view) != null) {
                            id = R.id.title_bar;
                            LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(id, view);
                            if (titleBar != null) {
                                id = R.id.title_layout_date;
                                TabLayout dateTabs = (TabLayout) y_2.f(id, view);
                                if (dateTabs != null) {
                                    id = R.id.view_back;
                                    View backView = y_2.f(id, view);
                                    if (backView != null) {
                                        id = R.id.view_line2;
                                        View lineView = y_2.f(id, view);
                                        if (lineView != null) {
                                            id = R.id.view_pager_hour;
                                            ViewPager2 viewPager = (ViewPager2) y_2.f(id, view);
                                            if (viewPager != null) {
                                                return new TabPagerBinding((ConstraintLayout) view, appBar, abstractLayout,
                                                        hourList, titleBar, dateTabs, backView, lineView, viewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Without a current city there is nothing to show, so the screen closes before any binding
        // field is touched.
        weatherData = getCurrentCity();
        if (weatherData == null) {
            finish();
            return;
        }
        binding.titleView.setTitle(weatherData.cityData.displayName);
        EveryHourTabPresenter tabPresenter = presenter;
        City currentCity = weatherData;
        String hourlyId = getIntent().getStringExtra("hourlyId");
        if (currentCity != null) {
            // The trimmed list is stored on the presenter inside this call, so every later step
            // reads presenter.hourlyList rather than the city's raw forecasts.
            boolean empty = WeatherUtils.isListEmpty(
                    tabPresenter.hourlyList = WeatherUtils.subListFromNow(49, currentCity.getHourlyForecasts()));
            BaseMvpActivity hostActivity = (BaseMvpActivity) tabPresenter.activity;
            // With no hours to show, the presenter is asked to fetch data. When requestData
            // returns false the screen closes; when it returns true, initViews ends with no tabs
            // or adapters set up.
            if (empty) {
                if (!tabPresenter.requestData()) {
                    hostActivity.finish();
                }
            } else {
                // Keep at most 72 hours
                if (tabPresenter.hourlyList.size() > 72) {
                    tabPresenter.hourlyList = tabPresenter.hourlyList.subList(0, 72);
                }
                List hourlyList = tabPresenter.hourlyList;
                ArrayList tabs = new ArrayList<>();
                DateFormat timeFormat = WeatherUtils.getHourlyTimeFormat();
                SimpleDateFormat dayFormat = WeatherUtils.getTimeFormatter();
                CityData cityData = currentCity.cityData;
                // Both formatters take the city's time zone when cityData is set, so day labels
                // and midnight checks follow the city rather than the device. With no cityData
                // they keep the zone the helpers gave them.
                if (cityData != null) {
                    timeFormat.setTimeZone(cityData.timeZone);
                }
                CityData dayCityData = currentCity.cityData;
                if (dayCityData != null) {
                    dayFormat.setTimeZone(dayCityData.timeZone);
                }
                int index = 0;
                int tabIndex = 0;
                // One tab for the first hour and one for every hour that starts a new day
                for (HourlyForecast forecast : (List<HourlyForecast>) hourlyList) {
                    // Each TabItem stores its label, its tab ordinal and the index of the hour it
                    // starts at. For hours starting at 22:00 today and running 49 hours, index 0
                    // gets tab 0 ("today"), index 2 (00:00) gets tab 1 and index 26 gets tab 2, so
                    // there are three tabs.
                    if (index == 0) {
                        TimeZone timeZone = dayFormat.getTimeZone();
                        // Only the first hour can carry the "today" string; every later tab is
                        // labelled by the day formatter.
                        if (WeatherDataUtil.isToday(forecast.time, timeZone)) {
                            String today = hostActivity.getString(R.string.co_today);
                            tabs.add(new TabItem(today, tabIndex, index));
                        } else {
                            String day = dayFormat.format(Long.valueOf(forecast.time));
                            tabs.add(new TabItem(day, tabIndex, index));
                        }
                        tabIndex++;
                    } else {
                        long time = forecast.time;
                        String hour = timeFormat.format(new Date(time));
                        TimeZone timeZone = timeFormat.getTimeZone();
                        long startTime = forecast.time;
                        // isMidnight gets the formatted hour, the zone and the raw time. A tab
                        // opens, and tabIndex advances, only when it reports true.
                        if (WeatherDataUtil.isMidnight(hour, timeZone, startTime)) {
                            String day = dayFormat.format(Long.valueOf(startTime));
                            tabs.add(new TabItem(day, tabIndex, index));
                            tabIndex++;
                        }
                    }
                    index++;
                }
                tabPresenter.tabRanges = tabs;
                // The first hour always adds a tab, so when hours exist the tab list is never
                // empty here.
                if (!WeatherUtils.isListEmpty(tabPresenter.hourlyList) && !WeatherUtils.isListEmpty(tabPresenter.tabRanges)) {
                    int selected;
                    // Labelled block: breaking out of it keeps the index of the hour whose
                    // cacheKey equals hourlyId. Running past the loop, or a null hourlyId, falls
                    // through to the first hour.
                    search: {
                        if (hourlyId != null) {
                            for (selected = 0; selected < tabPresenter.hourlyList.size(); selected++) {
                                if (hourlyId.equals(((HourlyForecast) tabPresenter.hourlyList.get(selected)).cacheKey)) {
                                    break search;
                                }
                            }
                        }
                        selected = 0;
                    }
                    if (selected >= tabPresenter.hourlyList.size()) {
                        selected = tabPresenter.hourlyList.size() - 1;
                    }
                    ArrayList tabItems = tabPresenter.tabRanges;
                    EveryHourWeatherDetailActivity detailActivity = tabPresenter.activity;
                    // One tab per TabItem, in list order. Each tab view's click listener receives
                    // the TabItem, which carries the hour index that the tab starts at.
                    for (int i = 0; i < tabItems.size(); i++) {
                        TabLayout.Tab tab = detailActivity.binding.tabLayout.newTab();
                        TabItem item = (TabItem) tabItems.get(i);
                        tab.setText(item.text);
                        detailActivity.binding.tabLayout.addTab(tab);
                        tab.view.setOnClickListener(new MultiActionClickListener(0, detailActivity, item));
                    }
                    detailActivity.presenter.selectHourTab(selected);
                    List adapterList = tabPresenter.hourlyList;
                    // The strip adapter, the pager adapter below and the presenter all hold the
                    // same list object, so an hour's position is the same in the strip, in the
                    // pages and in the tabs' start indexes.
                    TimeZone timeZone = detailActivity.weatherData.cityData.timeZone;
                    (detailActivity.hourAdapter = new HourlyAbstractAdapter(timeZone)).items = adapterList;
                    // Orientation 0 is horizontal. The same manager is also handed to
                    // HourlyScrollListener.
                    LinearLayoutManager manager = new LinearLayoutManager(detailActivity, 0, false);
                    detailActivity.binding.recyclerView.setLayoutManager(manager);
                    detailActivity.binding.recyclerView.setAdapter(detailActivity.hourAdapter);
                    detailActivity.hourAdapter.listener = new AdRequestCallback(detailActivity, 20);
                    detailActivity.binding.recyclerView.addOnScrollListener(new HourlyScrollListener(detailActivity, manager));
                    List pagerList = tabPresenter.hourlyList;
                    TabPagerBinding pagerBinding = detailActivity.binding;
                    ViewPager2 viewPager = pagerBinding.viewPager;
                    int size = pagerList.size();
                    RecyclerView recyclerView = pagerBinding.recyclerView;
                    View backView = pagerBinding.viewFirst;
                    (detailActivity.linkageHelper = new ScrollSyncPageCallback(viewPager, recyclerView, backView, size))
                            .scrollListener = new CallbackAdapter(detailActivity, 20);
                    // Defaults to -1 when the caller gave no "position" extra. The value is passed
                    // to the pager adapter unchanged.
                    int position = detailActivity.getIntent().getIntExtra("position", -1);
                    FragmentManager fragmentManager = detailActivity.getSupportFragmentManager();
                    LifecycleRegistry lifecycle = (LifecycleRegistry) detailActivity.getLifecycle();
                    HoroscopePagerAdapter pagerAdapter = new HoroscopePagerAdapter(fragmentManager, lifecycle);
                    pagerAdapter.constellationType = position;
                    pagerAdapter.items2 = pagerList;
                    detailActivity.binding.viewPager.setAdapter(pagerAdapter);
                    detailActivity.binding.appBar.addOnOffsetChangedListener(detailActivity.offsetListener);
                    // Runs last, so the pager and the strip already have their adapters when the
                    // chosen hour is requested.
                    detailActivity.linkageHelper.scrollToPage(selected, true, false, false);
                }
            }
        }
    }

    @Override
    public final void initData() {
        // At density 2 and font scale 1, 25sp is 50px and 110dp is 220px, so headerHeight becomes
        // 270.
        float titleHeight = WeatherUtils.spToPx(this, 25);
        float topMargin = WeatherUtils.dpToPx(110);
        headerHeight = titleHeight + topMargin;
        binding.container.setMinimumHeight((int) headerHeight);
    }

    @Override
    public final EveryHourTabPresenter createPresenter() {
        // The presenter's activity field is set to this activity; initViews reaches the binding,
        // intent and fragment manager through it.
        EveryHourTabPresenter tabPresenter = new EveryHourTabPresenter(this, 4);
        tabPresenter.activity = this;
        return tabPresenter;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes what initViews attached: the same offsetListener instance, the pager adapter and
        // every scroll listener on the strip.
        binding.appBar.removeOnOffsetChangedListener(offsetListener);
        binding.viewPager.setAdapter(null);
        binding.recyclerView.clearOnScrollListeners();
    }
}
