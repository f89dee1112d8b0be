/*
 * Shows one hour's forecast for a city chosen by its index in WeatherDataManager's city list.
 * newInstance stores that index, the forecast's cacheKey and a health flag, and initData resolves
 * them again, closing the host activity if the city or the hour is missing. The hour's tiles are
 * split by their order value into a grid of order-0 tiles topped up to six from order-100 tiles,
 * an order-4 row, an order-6 row and a leftover map. updateIndicators pushes these rows into their
 * indicator views; readyForBinding makes the first onResume do this and lets a later initData
 * refresh them at once.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.adapter.WeatherCardAdapter2;
import app.base2.BaseFragment;
import app.binding.WeatherDetailBinding;
import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;
import app.spacing.SpacingItemDecoration;
import app.util.WeatherUtils;
import androidx.viewbinding.ViewBinding;
import indicator.WeatherIndicatorItem;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.CurWeatherIndicators;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.utils.WeatherDataUtil;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.ArrayList;

import kotlin.collections.y_2;

public class HourlyWeatherFragment extends BaseFragment<WeatherDetailBinding> {
    public City city;
    public int position;
    /**
     * hourly must be non-null. Only its cacheKey is stored, and initData searches the city's
     * hourly list for it; position is an index into copyCityList, not a city id.
     */
    public static HourlyWeatherFragment newInstance(
            int position,
            HourlyForecast hourly,
            boolean isHealthFragment) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("hourlyId", hourly.cacheKey); // ID-only
        args.putBoolean("key_is_show_health", isHealthFragment);

        HourlyWeatherFragment fragment = new HourlyWeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order-4 tiles for indicatorsThird, which receives this list even when it is empty.
     */
    public final ArrayList<WeatherIndicatorItem> itemsTypeFour = new ArrayList<>();
    /**
     * Order-6 tiles for indicatorsFirst, which is hidden when this list is empty.
     */
    public final ArrayList<WeatherIndicatorItem> itemsTypeSix = new ArrayList<>();
    /**
     * Starts as every tile keyed by its id; initData removes each tile it places elsewhere, so
     * what remains feeds indicatorsSecond.
     */
    public ArrayMap<Integer, WeatherIndicatorItem> data;
    public HourlyForecast hourlyItem;
    /**
     * Created once and reused, so the remove-then-add step in initData keeps repeated runs from
     * stacking spacing.
     */
    public SpacingItemDecoration spacingItemDecoration;

    // Looks up every view of the layout; the first missing one ends in an exception
    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.fragment_hour_weather, null, false);
        int id = R.id.aqi_view_holder;
        // Same pattern as the daily detail: each lookup is null-checked in turn and id tracks the
        // one being tried. ll_air_aqi and tv_title must be present but are not kept in the
        // binding.
        CpAqiIndexValueHolder aqiViewHolder = (CpAqiIndexValueHolder) y_2.f(id, view);
        if (aqiViewHolder != null) {
            id = R.id.cb_health_activities;
            ConstraintLayout cbHealthActivities = (ConstraintLayout) y_2.f(id, view);
            if (cbHealthActivities != null) {
                id = R.id.indicators_cloud;
                CurWeatherIndicators indicatorsCloud = (CurWeatherIndicators) y_2.f(id, view);
                if (indicatorsCloud != null) {
                    id = R.id.indicators_other;
                    CurWeatherIndicators indicatorsOther = (CurWeatherIndicators) y_2.f(id, view);
                    if (indicatorsOther != null) {
                        id = R.id.indicators_wind;
                        CurWeatherIndicators indicatorsWind = (CurWeatherIndicators) y_2.f(id, view);
                        if (indicatorsWind != null) {
                            id = R.id.iv_weather_icon;
                            WeatherIConImageView ivWeatherIcon = (WeatherIConImageView) y_2.f(id, view);
                            if (ivWeatherIcon != null) {
                                id = R.id.ll_air_aqi;
                                if (y_2.f(id, view) != null) {
                                    id = R.id.rv_cur_conditions;
                                    RecyclerView rvCurConditions = (RecyclerView) y_2.f(id, view);
                                    if (rvCurConditions != null) {
                                        id = R.id.tv_cur_temp;
                                        TextView tvCurTemp = (TextView) y_2.f(id, view);
                                        if (tvCurTemp != null) {
                                            id = R.id.tv_desc;
                                            MyMarqueeText tvDesc = (MyMarqueeText) y_2.f(id, view);
                                            if (tvDesc != null) {
                                                id = R.id.tv_title;
                                                if (y_2.f(id, view) != null) {
                                                    return new WeatherDetailBinding((NestedScrollView) view, aqiViewHolder,
                                                            cbHealthActivities, indicatorsCloud, indicatorsOther, indicatorsWind,
                                                            ivWeatherIcon, rvCurConditions, tvCurTemp, tvDesc);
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
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing argument gives -1, which fails the range check below.
        position = args.getInt("position", -1);
        ArrayList<City> cities = WeatherDataManager.copyCityList();

        // An out-of-range index leaves city as it was (null on a first run), and the activity then
        // closes.
        if (position >= 0 && position < cities.size())
            city = cities.get(position);
        if (city == null) {
            ((Activity) getContext()).finish();
            return;
        }

        // 根据 ID 获取数据
        if (hourlyItem == null) {
            // Picks the first hourly forecast whose cacheKey equals the stored hourlyId; null keys
            // are skipped.
            ArrayList<HourlyForecast> hourlyForecastArrayList = city.getHourlyForecasts();
            String hourlyId = getArguments().getString("hourlyId");
            for (HourlyForecast hourly : hourlyForecastArrayList) {
                if (hourly.cacheKey != null && hourly.cacheKey.equals(hourlyId)) {
                    hourlyItem = hourly;
                    break;
                }
            }
        }
        if (hourlyItem == null) {
            ((Activity) getContext()).finish();
            return;
        }
        presenter.textView.setText(WeatherUtils.formatTemperature(hourlyItem.temperature));

        presenter.marqueeText.setText(hourlyItem.label);
        presenter.weatherIcon.setWeatherIcon(hourlyItem.code);

        if (args.getBoolean("key_is_show_health", false)) {
            // Health mode points the AQI holder at this city's id before showing it; otherwise the
            // holder keeps its layout visibility.
            presenter.aqiValueHolder.setCityId(city.cityData.cityId);
            presenter.aqiValueHolder.setVisibility(View.VISIBLE);
        }

        // Action type 1 opens the AQI detail screen for position.
        presenter.aqiValueHolder.setOnClickListener(new ActionClickListener(this, 1));

        HourlyForecast hourlyForecast = hourlyItem;
        if (hourlyForecast != null) {
            ArrayList<ForecastItem> items = new ArrayList<>(hourlyForecast.filteredItems); // 安全 copy
            ArrayList<WeatherIndicatorItem> tiles = WeatherDataUtil.buildTileList(items);
            // data starts with every tile; the loops below remove each one they assign, leaving
            // the rest for indicatorsSecond.
            data = WeatherDataUtil.toMap(tiles);
            // Cleared first so that a repeated initData does not append duplicates.
            itemsTypeFour.clear();
            itemsTypeSix.clear();

            if (!WeatherUtils.isListEmpty(tiles) && data != null) {
                ArrayList<Integer> list = new ArrayList<>();
                ArrayMap<Integer, WeatherIndicatorItem> map = new ArrayMap<>();

                for (WeatherIndicatorItem item : tiles) {
                    if (item == null) continue;

                    // Tiles whose order is not 0, 4 or 6 stay in data for now; order-100 tiles may
                    // still be claimed by the grid top-up below.
                    if (item.order == 0) {
                        list.add(item.id);
                        map.put(item.id, item);
                        data.remove(item.id);
                    } else if (item.order == 4) {
                        itemsTypeFour.add(item);
                        data.remove(item.id);
                    } else if (item.order == 6) {
                        itemsTypeSix.add(item);
                        data.remove(item.id);
                    }
                }

                // Grid top-up to six tiles. With 2 order-0 tiles, requestNum is 4, so the first
                // four order-100 tiles join the grid and a fifth stays in data. Seven order-0
                // tiles skip this step and all stay in the grid.
                if (map.size() < 6) {
                    int requestNum = 6 - map.size();
                    for (WeatherIndicatorItem item : tiles) {
                        if (requestNum <= 0) {
                            break;
                        }
                        if (item.order == 100) {
                            list.add(item.id);
                            map.put(item.id, item);
                            data.remove(item.id);
                            requestNum--;
                        }
                    }
                }

                // The adapter gets the ordered id list and the id-to-tile map; with 3 columns, six
                // tiles form two rows.
                WeatherCardAdapter2 weatherCardAdapter = new WeatherCardAdapter2(2);
                weatherCardAdapter.items = list;
                weatherCardAdapter.data = map;

                presenter.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                if (spacingItemDecoration == null) {
                    int margin = (int) getResources().getDimension(R.dimen.dp_10);
                    spacingItemDecoration = new SpacingItemDecoration(margin);
                }
                // Removing before adding keeps exactly one copy of the decoration; removing one
                // that was never added leaves the list unchanged.
                presenter.recyclerView.removeItemDecoration(spacingItemDecoration);
                presenter.recyclerView.addItemDecoration(spacingItemDecoration);
                presenter.recyclerView.setAdapter(weatherCardAdapter);

                // readyForBinding is true only after an earlier updateIndicators, so a rerun
                // refreshes the rows here; on the first run, onResume does it.
                if (readyForBinding) {
                    updateIndicators();
                }
            }
        }

        // Without the health flag, the health entry is hidden and rootView's layout animation is
        // cleared. A click on the entry uses type 0, which opens the health-activities screen.
        if (args.getBoolean("key_is_show_health", false)) {
            presenter.constraintLayout.setVisibility(View.VISIBLE);
        } else {
            presenter.rootView.setLayoutAnimation(null);
            presenter.constraintLayout.setVisibility(View.GONE);
        }

        presenter.constraintLayout.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public final void initView() {

    }

    public boolean readyForBinding;

    /**
     * Sets the flag first, so later resumes skip this. indicatorsThird always gets itemsTypeFour,
     * while the order-6 and leftover rows are hidden when empty. A null data returns before the
     * leftover row, for example when no tiles have been built yet.
     */
    public final void updateIndicators() {

        readyForBinding = true;

        presenter.indicatorsThird.setIndicators(itemsTypeFour);
        if (itemsTypeSix.size() == 0) {
            presenter.indicatorsFirst.setVisibility(View.GONE);
        } else {
            presenter.indicatorsFirst.setIndicators(itemsTypeSix);
        }
        if (data == null) return;
        // Leftovers are the tiles that neither the grid nor the order-4 and order-6 rows claimed,
        // in the map's iteration order.
        ArrayList<WeatherIndicatorItem> itemsTypehalf = new ArrayList<>(data.values());
        if (itemsTypehalf.size() == 0) {
            presenter.indicatorsSecond.setVisibility(View.GONE);
        } else {
            presenter.indicatorsSecond.setIndicators(itemsTypehalf);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume binds the rows; after that, initData refreshes them itself.
        if (readyForBinding) return;

        updateIndicators();
    }


}
