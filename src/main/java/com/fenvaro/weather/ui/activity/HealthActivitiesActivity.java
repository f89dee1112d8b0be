/*
 * Shows today's life indexes for the current city in a three-column grid. If the city's request
 * state for bit 16 is non-zero, a tinted progress bar appears, this activity registers as the
 * city's data listener and setRequestState is called with that value. onDataRemoved later hides
 * the progress bar and builds the grid when that bit is reported. Otherwise the grid is built at
 * once. The list is cut to entries whose time falls in the current UTC+8 day and that have a known
 * icon.
 */
package com.fenvaro.weather.ui.activity;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;
import com.fenvaro.weather.utils.WeatherDataUtil;

import fenvaro.lib.weather.weather_data.CityDataListener;
import fenvaro.lib.weather.weather_data.City;

import app.task.WeatherViewHolderFactory;
import app.weather.adapter.SortableBindingAdapter;
import app.weather.model.LifeIndex;
import app.util.WeatherUtils;
import app.util.CrashReporter;
import app.binding.ProgressScrollBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.y_2;

public class HealthActivitiesActivity extends BaseActivity<ProgressScrollBinding> implements CityDataListener {

    public static final int DEFAULT_INDEX = 0;

    public City weatherData;

    @Override
    public final ViewBinding createViewBinding() {
        // The location icon and the banner ad are only checked for presence; the other views go
        // into the binding. id always holds the lookup last attempted, so the error names the
        // missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_health_activities, null, false);
        int id = R.id.iv_location_icon;
        if ((ImageView) y_2.f(id, view) != null) {
            id = R.id.loading_progress;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) y_2.f(id, view);
            if (progressBar != null) {
                id = R.id.nested_scroll;
                MyNestScrollView scrollView = (MyNestScrollView) y_2.f(id, view);
                if (scrollView != null) {
                    id = R.id.rv_detail;
                    RecyclerView recyclerView = (RecyclerView) y_2.f(id, view);
                    if (recyclerView != null) {
                        id = R.id.small_horizon_banner_ad;
                        if ((SmallHorizonBannerAdView) y_2.f(id, view) != null) {
                            id = R.id.title_bar;
                            LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(id, view);
                            if (titleBar != null) {
                                id = R.id.tv_city_name;
                                TextView cityNameView = (TextView) y_2.f(id, view);
                                if (cityNameView != null) {
                                    id = R.id.tv_title;
                                    TextView titleView = (TextView) y_2.f(id, view);
                                    if (titleView != null) {
                                        return new ProgressScrollBinding((ConstraintLayout) view, progressBar, scrollView,
                                                recyclerView, titleBar, cityNameView, titleView);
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
        weatherData = getCurrentCity();
        if (weatherData == null) {
            finish();
            return;
        }
        binding.textViewFirst.setText(weatherData.cityData.displayName);
        // 16 is the same bit that onDataRemoved tests as 0x10. A non-zero result takes the waiting
        // path below instead of building the grid now.
        int type = weatherData.getRequestState(16);
        if (type != 0) {
            // When offline, the user is warned, but the progress bar and listener are still set
            // up, so the grid can appear if the data arrives later.
            if (!WeatherUtils.isNetworkConnected(this)) {
                showToast(R.string.network_connection_error);
            }
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.gold_progress), PorterDuff.Mode.MULTIPLY);
            City city = weatherData;
            // A failure to register is logged and reported, but it does not stop the
            // setRequestState call below.
            try {
                city.addWeatherDataListener(this);
            } catch (Throwable e) {
                e.printStackTrace();
                CrashReporter.recordError(e);
            }
            weatherData.setRequestState(new int[]{}, type, true);
        } else {
            loadDetailList();
        }
    }

    @Override
    public final void initData() {
        // Three columns for the grid. loadDetailList only supplies the adapter, so this layout
        // manager arranges the items.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ProgressScrollBinding scrollBinding = binding;
        scrollBinding.scrollView.bindTitleViews(scrollBinding.titleView, scrollBinding.textViewSecond);
    }

    public final void loadDetailList() {
        // A new adapter is built on every call, so a second call from onDataRemoved replaces the
        // grid's contents instead of adding to them.
        SortableBindingAdapter adapter = new WeatherViewHolderFactory(1);
        ArrayList<LifeIndex> list = weatherData.getLifeIndexList();
        List<LifeIndex> todayList;
        try {
            if (list.isEmpty()) {
                todayList = new ArrayList<>();
            } else {
                // Life index times are in milliseconds and are divided by 1000 below to compare
                // with these seconds.
                long now = System.currentTimeMillis() / 1000L;
                // Start of the current day in UTC+8, in seconds
                long dayStart = now - (28800L + now) % 86400L;
                // With now = 100000, (28800 + 100000) % 86400 is 42400, so dayStart is 57600 and
                // dayEnd is 144000. An entry at 120000000 ms (120000 s) is kept; one at 150000000
                // ms is not.
                long dayEnd = 86400L + dayStart;
                ArrayList<LifeIndex> dayList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LifeIndex lifeIndex = list.get(i);
                    long seconds = lifeIndex.time / 1000L;
                    if (seconds >= dayStart && seconds < dayEnd) {
                        dayList.add(lifeIndex);
                    }
                }
                todayList = dayList;
            }
        } catch (Exception e) {
            // Any failure while filtering drops the partly filled list and leaves an empty grid.
            e.printStackTrace();
            todayList = new ArrayList<>();
        }
        ArrayList<LifeIndex> shownList = new ArrayList<>();
        for (LifeIndex lifeIndex : todayList) {
            // Mended: the index's id is the score field (as the grid's icon reads it); type holds the city's id.
            if (WeatherDataUtil.getLifeIndexIcon(lifeIndex.score) == -1) {
                // An entry for which getLifeIndexIcon returns -1 is skipped, so every shown cell
                // has an icon.
                continue;
            }
            shownList.add(lifeIndex);
        }
        adapter.items = shownList;
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDataRemoved(int type) {
        // A callback that arrives after destruction is ignored, so the binding is not touched.
        if (isDestroyed()) {
            return;
        }
        // Only a report that includes bit 0x10, the bit queried in initViews, ends the wait; other
        // bits are ignored.
        if ((type & 0x10) != 0) {
            binding.progressBar.setVisibility(View.GONE);
            loadDetailList();
        }
    }

    @Override
    public final void onDataChanged(int type, boolean originData) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removal is attempted whenever a city was found, even when initViews built the grid at
        // once and never registered.
        City city = weatherData;
        if (city != null) {
            city.removeWeatherDataListener(this);
        }
    }
}
