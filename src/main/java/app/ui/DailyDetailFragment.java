/*
 * Shows one day's forecast, with the day resolved in initView from the "city_id" and "dailyId"
 * arguments. initView fills the header and temperature, and it closes the host activity when the
 * city has no matching day. showIndicators fills the indicator tiles and then calls bindDayInfo
 * for day length, sun times and the sun trend; bindNightInfo is the moon and night counterpart.
 * The isBound flag links these paths: the first onResume with a resolved day sets it through
 * showIndicators. After that, onResume does nothing and each updateHeader call rebuilds the day
 * panel. Time labels use the city's time zone whenever the city lookup succeeds.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import indicator.WeatherIndicatorItem;

import app.base2.BaseFragment;
import app.binding.DailyDetailBinding;
import condition.ConditionUtil;
import times.DayNightTimes;
import app.weather.model.CityData;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;
import app.util.WeatherUtils;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.jpweatherinfo.sun_moo_path.MoonRiseSetTrendView;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.CurWeatherIndicators;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;
import com.fenvaro.weather.utils.WeatherDataUtil;

import databinding.SideMenuBinding;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.y_2;

public class DailyDetailFragment extends BaseFragment<DailyDetailBinding> {
    /**
     * Resolved in initView and kept afterwards, so the forecast scan runs only while it is still
     * null; onResume binds whatever it holds.
     */
    public DailyForecast dailyItem = null;
    /**
     * Becomes true only once showIndicators binds a non-null day; it stops onResume from rebinding
     * and makes updateHeader also rebuild the indicators and day panel.
     */
    public boolean isBound = false;

    // Looks up every view of the layout; the first missing one ends in an exception
    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.fragment_every_day_detail_2, null, false);
        int id = R.id.cb_sun_moon_parent_layout;
        // Each y_2.f result is null-checked before the next call, and id is reassigned before
        // every call, so on failure it holds the id that came back null.
        ConstraintLayout sunMoonParentLayout = (ConstraintLayout) y_2.f(id, view);
        if (sunMoonParentLayout != null) {
            id = R.id.cb_switch;
            ConstraintLayout cbSwitch = (ConstraintLayout) y_2.f(id, view);
            if (cbSwitch != null) {
                id = R.id.div_temp_layout;
                LinearLayout divTempLayout = (LinearLayout) y_2.f(id, view);
                if (divTempLayout != null) {
                    id = R.id.indicators_detail;
                    CurWeatherIndicators indicatorsDetail = (CurWeatherIndicators) y_2.f(id, view);
                    if (indicatorsDetail != null) {
                        id = R.id.iv_day_icon_light;
                        WeatherIConImageView ivDayIconLight = (WeatherIConImageView) y_2.f(id, view);
                        if (ivDayIconLight != null) {
                            id = R.id.iv_day_or_night_icon;
                            AppCompatImageView ivDayOrNightIcon = (AppCompatImageView) y_2.f(id, view);
                            if (ivDayOrNightIcon != null) {
                                id = R.id.iv_moon;
                                ImageView ivMoon = (ImageView) y_2.f(id, view);
                                if (ivMoon != null) {
                                    id = R.id.iv_sun;
                                    ImageView ivSun = (ImageView) y_2.f(id, view);
                                    if (ivSun != null) {
                                        id = R.id.line_day_light;
                                        View lineDayLight = y_2.f(id, view);
                                        if (lineDayLight != null) {
                                            id = R.id.line_day_night;
                                            View lineDayNight = y_2.f(id, view);
                                            if (lineDayNight != null) {
                                                id = R.id.ll_day_icon_temp_light;
                                                // ll_day_icon_temp_light, ll_day_light and
                                                // ll_day_night only have to be present; they are not
                                                // handed to DailyDetailBinding.
                                                if (y_2.f(id, view) != null) {
                                                    id = R.id.ll_day_info;
                                                    LinearLayout llDayInfo = (LinearLayout) y_2.f(id, view);
                                                    if (llDayInfo != null) {
                                                        id = R.id.ll_day_light;
                                                        if (y_2.f(id, view) != null) {
                                                            id = R.id.ll_day_night;
                                                            if (y_2.f(id, view) != null) {
                                                                id = R.id.nested_scroll;
                                                                NestedScrollView nestedScroll = (NestedScrollView) y_2.f(id, view);
                                                                if (nestedScroll != null) {
                                                                    id = R.id.sun_moon_layout;
                                                                    SunRiseLayout sunMoonLayout = (SunRiseLayout) y_2.f(id, view);
                                                                    if (sunMoonLayout != null) {
                                                                        id = R.id.tv_day_light;
                                                                        TextView tvDayLight = (TextView) y_2.f(id, view);
                                                                        if (tvDayLight != null) {
                                                                            id = R.id.tv_day_night;
                                                                            TextView tvDayNight = (TextView) y_2.f(id, view);
                                                                            if (tvDayNight != null) {
                                                                                id = R.id.tv_day_temp;
                                                                                TextView tvDayTemp = (TextView) y_2.f(id, view);
                                                                                if (tvDayTemp != null) {
                                                                                    id = R.id.tv_time;
                                                                                    MyMarqueeText tvTime = (MyMarqueeText) y_2.f(id, view);
                                                                                    if (tvTime != null) {
                                                                                        id = R.id.tv_weather_descript;
                                                                                        MyMarqueeText tvWeatherDescript = (MyMarqueeText) y_2.f(id, view);
                                                                                        if (tvWeatherDescript != null) {
                                                                                            id = R.id.tv_weather_detail;
                                                                                            TextView tvWeatherDetail = (TextView) y_2.f(id, view);
                                                                                            if (tvWeatherDetail != null) {
                                                                                                // The inflated root itself is cast to
                                                                                                // ConstraintLayout and becomes the binding's root.
                                                                                                return new DailyDetailBinding((ConstraintLayout) view,
                                                                                                        sunMoonParentLayout, cbSwitch, divTempLayout, indicatorsDetail,
                                                                                                        ivDayIconLight, ivDayOrNightIcon, ivMoon, ivSun, lineDayLight,
                                                                                                        lineDayNight, llDayInfo, nestedScroll, sunMoonLayout, tvDayLight,
                                                                                                        tvDayNight, tvDayTemp, tvTime, tvWeatherDescript, tvWeatherDetail);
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
        // Reached from any null lookup; because id was not advanced past the failing view, the
        // message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // Without arguments there is nothing to resolve, so every view keeps its layout defaults.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // 根据 ID 获取数据
        String dailyId = args.getString("dailyId");
        // A dailyItem that is already set skips the lookup, and dailyId is then ignored.
        if (dailyItem == null) {
            // -1 is the fallback when "city_id" is absent; if findCityById returns null, the
            // method returns without closing the activity, unlike the unmatched-day case below.
            int cityId = args.getInt("city_id", -1);
            City city = WeatherDataManager.findCityById(cityId);
            if (city == null) {
                return;
            }

            // Linear scan where the first forecast whose dailyKey equals dailyId wins; forecasts
            // with a null dailyKey are skipped, so a null dailyId never matches.
            for (DailyForecast daily : city.getDailyForecasts()) {
                if (daily.dailyKey != null && daily.dailyKey.equals(dailyId)) {
                    dailyItem = daily;
                    break;
                }
            }
        }

        // No matching day leaves nothing to show, so the host activity is closed; the cast
        // requires getContext() to be an Activity.
        if (dailyItem == null) {
            ((Activity) getContext()).finish();
            return;
        }

        // tvDayLight gets tag 0 and tvDayNight gets tag 1; updateHeader then styles tvDayLight as
        // the highlighted entry.
        presenter.tvDayLight.setOnClickListener(new WeatherCardClickListener(this, 0));
        presenter.tvDayNight.setOnClickListener(new WeatherCardClickListener(this, 1));

        presenter.ivDayIconLight.setWeatherIcon(dailyItem.precipitationProbability);
        // The max and the min go through two different helpers, convertTemperature for the max and
        // formatTemperatureWithUnit for the min, joined by a slash.
        presenter.tvDayTemp.setText(WeatherUtils.convertTemperature(dailyItem.maxTemperature) + "/" + WeatherUtils.formatTemperatureWithUnit(dailyItem.minTemperature));

        // While isBound is false this only styles the header and sets the summary; once it is
        // true, the same call also rebinds the indicators and the day panel.
        updateHeader(dailyItem);
        // Non-daily items swap the day-info row for the cb_switch control. The scroll padding is
        // cleared, and ivSun and ivMoon get HighlightBackground tags 0 and 1.
        if (!dailyItem.isDaily) {
            presenter.llDayInfo.setVisibility(View.GONE);
            presenter.nestedScroll.setPadding(0, 0, 0, 0);
            presenter.cbSwitch.setVisibility(View.VISIBLE);
            presenter.ivSun.setOnClickListener(new HighlightBackground(this, 0));
            presenter.ivMoon.setOnClickListener(new HighlightBackground(this, 1));
        }
    }

    /**
     * A null day returns before isBound is set, so the next onResume tries again. Otherwise the
     * fragment is marked bound before any view is touched, the indicator and sun/moon areas are
     * revealed, and the call ends in bindDayInfo.
     */
    public final void showIndicators(DailyForecast daily) {
        if (daily == null) return;

        isBound = true;
        presenter.indicatorsDetail.setVisibility(View.VISIBLE);
        presenter.sunMoonParentLayout.setVisibility(View.VISIBLE);

        ArrayList<ForecastItem> items = new ArrayList<>(daily.primaryItems); // 安全 copy
        // Tiles are built from the copied list, so the forecast's own primaryItems list is not
        // handed to buildTileList.
        ArrayList<WeatherIndicatorItem> tiles = WeatherDataUtil.buildTileList(items);

        presenter.indicatorsDetail.setIndicators(tiles);

        presenter.ivDayIconLight.setWeatherIcon(daily.precipitationProbability);

        bindDayInfo(daily);
    }

    /**
     * Resets the header to its day state. tvDayLight is full white with its line visible;
     * tvDayNight uses the dimmer white_80FFFFFF with its line INVISIBLE, so that line still keeps
     * its space in the layout.
     */
    public final void updateHeader(DailyForecast dailyForecast) {
        presenter.tvDayLight.setTextColor(getResources().getColor(R.color.white_FFFFFF));
        presenter.tvDayNight.setTextColor(getResources().getColor(R.color.white_80FFFFFF));
        presenter.lineDayLight.setVisibility(View.VISIBLE);
        presenter.lineDayNight.setVisibility(View.INVISIBLE);
        // A null forecast skips the summary, and the showIndicators call below then returns early
        // as well.
        if (dailyForecast != null) {
            presenter.tvWeatherDetail.setText(dailyForecast.summary);
        }

        // Only after the first successful bind does a header update also refresh the tiles and the
        // day panel.
        if (isBound) {
            showIndicators(dailyForecast);
        }
    }

    /**
     * The caller must pass a non-null day, because moonrise is read from it before any check.
     */
    public final void bindNightInfo(DailyForecast daily) {
        presenter.ivDayOrNightIcon.setBackgroundResource(R.mipmap.ic_moon);

        long moonRise = daily.moonrise;
        long moonSet = daily.moonset;

        // Time formatting based on weather-data timezone
        SimpleDateFormat sdf = WeatherUtils.getHourlyTimeFormat();
        // daily.version is used as the city id for both city lookups in this method.
        int cityId = daily.version;
        City cityData = WeatherDataManager.findCityById(cityId);

        if (cityData != null) {
            // Without a matching city, sdf keeps whatever zone getHourlyTimeFormat gave it, and
            // the isToday check below uses that same zone.
            sdf.setTimeZone(cityData.cityData.timeZone);
        }

        //update night info
        DayNightTimes times = ConditionUtil.getDayNightTimes(daily);
        // Night length is a full day of 86,400,000 ms minus daylight. For example, sunrise at
        // 06:00 and sunset at 18:30 give 45,000,000 ms of day and 41,400,000 ms of night.
        String durationStringSet = WeatherDataUtil.formatDuration(86400000L - (times.sunset - times.sunrise));
        presenter.tvTime.setText(String.format(Locale.US, "%s: %s", getString(R.string.Accu_Night), durationStringSet));

        // Moon times come straight from the forecast's moonrise and moonset, while the day and
        // night lengths come from ConditionUtil.
        presenter.sunMoonLayout.updateMoonTimes(moonRise, moonSet, sdf);


        // Second lookup of the same id; a null result calls refreshTrends instead of building a
        // moon trend from the city's coordinates and zone.
        City cityData1 = WeatherDataManager.findCityById(cityId);
        if (cityData1 == null) {
            presenter.sunMoonLayout.refreshTrends();
        } else {
            CityData info = cityData1.cityData;
            presenter.sunMoonLayout.showMoonTrend(info.latitude, info.longitude, daily.timestamp, info.timeZone);
        }

        //desc
        presenter.tvWeatherDescript.setText(daily.icon);
        presenter.tvWeatherDetail.setText(daily.icon);

        // Only today's panel keeps its trend icons; for any other date, drawIcon is cleared on
        // both the sun and the moon trend views.
        boolean isToday = WeatherDataUtil.isToday(daily.timestamp, sdf.getTimeZone());
        if (!isToday) {
            SideMenuBinding binding = presenter.sunMoonLayout.binding;
            ((SunRiseAndSetTrendView) binding.sunTrendView).drawIcon = false;
            ((MoonRiseSetTrendView) binding.moonTrendView).drawIcon = false;
        }
    }

    /**
     * Called last by showIndicators. Sunrise and sunset come from ConditionUtil.getDayNightTimes,
     * and they are formatted in the city's zone when daily.version resolves to a city.
     */
    public final void bindDayInfo(DailyForecast daily) {
        presenter.ivDayOrNightIcon.setBackgroundResource(R.mipmap.ic_sun);
        //time
        DayNightTimes times = ConditionUtil.getDayNightTimes(daily);


        // Time formatting based on weather-data timezone
        SimpleDateFormat sdf = WeatherUtils.getHourlyTimeFormat();
        City cityData = WeatherDataManager.findCityById(daily.version);
        if (cityData != null) {
            sdf.setTimeZone(cityData.cityData.timeZone);
        }

        //update day info
        long durationString = times.sunset - times.sunrise;
        // Day length is sunset minus sunrise in milliseconds; for example, 06:00 to 18:30 gives
        // 45,000,000, which formatDuration turns into text after the day label.
        presenter.tvTime.setText(String.format(Locale.US, "%s: %s", getString(R.string.Accu_Day), WeatherDataUtil.formatDuration(durationString)));

        presenter.sunMoonLayout.updateSunTimes(times.sunrise, times.sunset, sdf);

        // The sun trend uses dailyItem's city and timestamp rather than daily's; every caller in
        // this class passes dailyItem, so the two agree there. A failed lookup falls back to
        // refreshTrends.
        City city = WeatherDataManager.findCityById(dailyItem.version);
        if (city == null) {
            presenter.sunMoonLayout.refreshTrends();
        } else {
            CityData info = city.cityData;
            presenter.sunMoonLayout.showSunTrend(info.latitude, info.longitude, dailyItem.timestamp, info.timeZone);
        }
        presenter.tvWeatherDescript.setText(daily.summary);
        // Same rule as the night view: the trend icons are hidden unless the day is today in sdf's
        // zone.
        boolean isToday = WeatherDataUtil.isToday(daily.timestamp, sdf.getTimeZone());

        if (!isToday) {
            SideMenuBinding binding = presenter.sunMoonLayout.binding;
            ((SunRiseAndSetTrendView) binding.sunTrendView).drawIcon = false;
            ((MoonRiseSetTrendView) binding.moonTrendView).drawIcon = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isBound) return;
        showIndicators(dailyItem);
    }

}
