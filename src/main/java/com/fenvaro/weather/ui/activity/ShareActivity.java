/*
 * Builds a weather summary page for the current city. It shows the city name, the temperature,
 * condition, wind and a percentage from the first hourly entry, the UV index, that entry's local
 * time and weekday, the first daily entry's high and low, and a list of days. createViewBinding
 * checks every view in the share layout, initViews fills them from the city's forecasts, and
 * initData wires the title bar's end image. The activity closes at once without a current city. An
 * hourly or daily section stays as laid out when isAllNull reports its list empty of values. The
 * background and day list are filled by tasks posted to those views.
 */
package com.fenvaro.weather.ui.activity;

import app.task2.TaskRunnable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DetailPageBinding;
import app.airquality.ActiveDialogHolder;
import app.radar.web.ViewClickHandler;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.task.DispatchTask;
import app.util.WeatherUtils;
import app.uvindex.UvIndexHelper;

import com.fenvaro.common.component.widgets.BaseLineTextView;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.AirSmallLeafIndexView;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.utils.WeatherDataUtil;

import fenvaro.lib.weather.weather_data.City;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class ShareActivity extends BaseActivity<DetailPageBinding> {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        // 逐个查找布局中必需的视图，缺失时抛出异常
        int id = R.id.air_leaf_view;
        // The leaf index view, the download layout, the four image views and the linear layouts
        // are only checked for presence; only the views passed to DetailPageBinding below are
        // kept.
        if ((AirSmallLeafIndexView) y_2.f(id, view) != null) {
            id = R.id.cl_download_layout;
            if ((ConstraintLayout) y_2.f(id, view) != null) {
                id = R.id.iv_located;
                if ((AppCompatImageView) y_2.f(id, view) != null) {
                    id = R.id.iv_qrcode;
                    if ((AppCompatImageView) y_2.f(id, view) != null) {
                        id = R.id.iv_temp_max;
                        if ((AppCompatImageView) y_2.f(id, view) != null) {
                            id = R.id.iv_temp_min;
                            if ((AppCompatImageView) y_2.f(id, view) != null) {
                                id = R.id.iv_weather_bg;
                                // The first view in the chain that the binding keeps.
                                ImageView weatherBg = (ImageView) y_2.f(id, view);
                                if (weatherBg != null) {
                                    id = R.id.ll_cur_temp_range;
                                    if ((LinearLayout) y_2.f(id, view) != null) {
                                        id = R.id.ll_info_layout;
                                        if ((LinearLayout) y_2.f(id, view) != null) {
                                            id = R.id.ll_temp_layout;
                                            if ((LinearLayout) y_2.f(id, view) != null) {
                                                id = R.id.ll_uv_layout;
                                                if ((LinearLayout) y_2.f(id, view) != null) {
                                                    id = R.id.nested_scroll;
                                                    NestedScrollView nestedScroll = (NestedScrollView) y_2.f(id, view);
                                                    if (nestedScroll != null) {
                                                        id = R.id.rv_other_day_weather;
                                                        RecyclerView otherDayList = (RecyclerView) y_2.f(id, view);
                                                        if (otherDayList != null) {
                                                            id = R.id.small_horizon_banner_ad;
                                                            if ((SmallHorizonBannerAdView) y_2.f(id, view) != null) {
                                                                id = R.id.title_bar;
                                                                LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(id, view);
                                                                if (titleBar != null) {
                                                                    id = R.id.tv_city;
                                                                    TextView cityText = (TextView) y_2.f(id, view);
                                                                    if (cityText != null) {
                                                                        id = R.id.tv_date_time;
                                                                        TextView dateTimeText = (TextView) y_2.f(id, view);
                                                                        if (dateTimeText != null) {
                                                                            id = R.id.tv_rain_prcp;
                                                                            TextView rainText = (TextView) y_2.f(id, view);
                                                                            if (rainText != null) {
                                                                                id = R.id.tv_temp;
                                                                                BaseLineTextView tempText = (BaseLineTextView) y_2.f(id, view);
                                                                                if (tempText != null) {
                                                                                    id = R.id.tv_temp_max;
                                                                                    TextView tempMaxText = (TextView) y_2.f(id, view);
                                                                                    if (tempMaxText != null) {
                                                                                        id = R.id.tv_temp_min;
                                                                                        TextView tempMinText = (TextView) y_2.f(id, view);
                                                                                        if (tempMinText != null) {
                                                                                            id = R.id.tv_uv_level;
                                                                                            TextView uvLevelText = (TextView) y_2.f(id, view);
                                                                                            if (uvLevelText != null) {
                                                                                                id = R.id.tv_uv_title;
                                                                                                MyMarqueeText uvTitleText = (MyMarqueeText) y_2.f(id, view);
                                                                                                if (uvTitleText != null) {
                                                                                                    id = R.id.tv_weather_descript;
                                                                                                    TextView weatherDescText = (TextView) y_2.f(id, view);
                                                                                                    if (weatherDescText != null) {
                                                                                                        id = R.id.tv_wind_speed;
                                                                                                        TextView windSpeedText = (TextView) y_2.f(id, view);
                                                                                                        if (windSpeedText != null) {
                                                                                                            // The root is the inflated view cast to
                                                                                                            // ConstraintLayout, followed by the 14 views found
                                                                                                            // above, in this order.
                                                                                                            return new DetailPageBinding((ConstraintLayout) view, weatherBg,
                                                                                                                    nestedScroll, otherDayList, titleBar, cityText, dateTimeText,
                                                                                                                    rainText, tempText, tempMaxText, tempMinText, uvLevelText,
                                                                                                                    uvTitleText, weatherDescText, windSpeedText);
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
                }
            }
        }
        // Reached only after a null lookup; id still names that view, so the message gives its
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // finish() does not end this method, so the return is needed to avoid dereferencing a null
        // city below.
        City city = getCurrentCity();
        if (city == null) {
            finish();
            return;
        }
        binding.textFirst.setText(city.cityData.displayName);
        // The first entry of the list from subListFromNow feeds every current-conditions field
        // below.
        List<HourlyForecast> hourlyForecasts = WeatherUtils.subListFromNow(0, city.getHourlyForecasts());
        boolean isAllNull = WeatherUtils.isAllNull(hourlyForecasts);

        if (!isAllNull) {
            HourlyForecast hourlyForecast = hourlyForecasts.get(0);
            binding.lineText.setText(WeatherUtils.formatTemperature(hourlyForecast.temperature));
            binding.textSeventh.setText(hourlyForecast.label);
            // The colour resource is chosen from the forecast's code.
            binding.textSeventh.setTextColor(getResources().getColor(WeatherDataUtil.getTextColor(hourlyForecast.code)));

            // Field 15 is tried first and field 16 second; with neither, the wind text is just the
            // formatted speed, and a value v becomes "v " followed by the speed.
            String windDir = ActiveDialogHolder.getFieldValue(hourlyForecast, 15);
            if (windDir == null) {
                windDir = ActiveDialogHolder.getFieldValue(hourlyForecast, 16);
            }
            windDir = (windDir == null ? "" : (windDir + " "));

            binding.textEighth.setText(new StringBuilder(windDir).append(WeatherUtils.formatWindSpeed(ActiveDialogHolder.getWindSpeed(hourlyForecast))).toString());

            // Parsed as a float and truncated, so "73.8" shows "73%"; a null field shows "-1%",
            // and a non-numeric string makes parseFloat throw.
            String cloudCover = ActiveDialogHolder.getFieldValue(hourlyForecast, 26);
            binding.textThird.setText(new StringBuilder().append(cloudCover == null ? -1 : (int) Float.parseFloat(cloudCover)).append("%").toString());

            binding.textSixth.setText(String.valueOf(UvIndexHelper.getUvIndex(city)));
            String uv = getString(R.string.co_uv);
            // The localized label is used only when it has at most four characters; a
            // five-character translation falls back to the literal "UV".
            if (uv != null && uv.length() <= 4) {
                binding.marqueeText.setText(uv);
            } else {
                binding.marqueeText.setText("UV");
            }
            // Posted with this activity and the hourly entry, so it runs on the UI thread after
            // initViews returns.
            binding.imageView.post(new TaskRunnable(14, this, hourlyForecast));

            // Both formatters get the city's time zone, so the time and weekday match the city
            // rather than the device; the text is time, a space, weekday and a trailing period.
            DateFormat hourFormatter = WeatherUtils.getTimeFormatter();
            hourFormatter.setTimeZone(city.cityData.timeZone);
            DateFormat dateFormat = WeatherUtils.getWeekdayFormat();
            dateFormat.setTimeZone(city.cityData.timeZone);
            Date date = new Date(hourlyForecast.time);
            String hourDate = hourFormatter.format(date) + " " + dateFormat.format(date) + ".";
            String localLanguage = Locale.getDefault().getDisplayLanguage();
            // The trailing period is dropped when the device's display language equals that of
            // Locale.CHINA or Locale.CHINESE.
            if (localLanguage != null && localLanguage.equals(Locale.CHINA.getDisplayLanguage()) || localLanguage.equals(Locale.CHINESE.getDisplayLanguage())) {
                hourDate = hourFormatter.format(date) + " " + dateFormat.format(date);
            }
            binding.textSecond.setText(hourDate);
        }

        // The first entry of this list supplies the max and min temperatures.
        List<DailyForecast> dailyForecasts = WeatherUtils.filterHourlyForecast(city);
        boolean isDailyAllNull = WeatherUtils.isAllNull(dailyForecasts);
        if (!isDailyAllNull) {
            DailyForecast dailyForecast = dailyForecasts.get(0);
            binding.textFourth.setText(WeatherUtils.formatTemperature(dailyForecast.maxTemperature));
            binding.textFifth.setText(WeatherUtils.formatTemperature(dailyForecast.minTemperature));
            // The day list is filled by a DispatchTask posted to the RecyclerView, given the city
            // and the whole daily list.
            binding.recyclerView.post(new DispatchTask(this, 0, city, dailyForecasts));
        }
    }


    @Override
    public final void initData() {
        // The end image of the title bar gets a ViewClickHandler built with this activity and
        // index 12.
        binding.titleView.setOnEndImageClickListener(new ViewClickHandler(this, 12));
    }
}
