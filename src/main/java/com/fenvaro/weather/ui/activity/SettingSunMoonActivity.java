/*
 * Shows a sun or moon rise/set preview with two checkable rows for choosing between them.
 * createViewBinding checks the required views. initData reads the cached
 * "setting_priority_show_sun_rise" flag, picks showSunTimes or showMoonTimes, adjusts two labels
 * and gives each row a SunMoonSettingClickListener. Each show method draws the preview, ticks one
 * checkbox, clears the other and fills the rise and set rows with fixed sample times.
 */
package com.fenvaro.weather.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.SunMoonBinding;
import app.task.SunMoonSettingClickListener;
import app.util.WeatherUtils;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.ArrayList;
import java.util.TimeZone;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class SettingSunMoonActivity extends BaseActivity<SunMoonBinding> {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_sun_moon_setting, null, false);
        // 逐个查找布局中必需的视图，缺失时抛出异常
        int id = R.id.cb_select_moon;
        // A null result ends the chain, with id left at the failing view so the exception below
        // names it.
        CheckBox moonCheckBox = (CheckBox) y_2.f(id, view);
        if (moonCheckBox != null) {
            id = R.id.cb_select_sun;
            CheckBox sunCheckBox = (CheckBox) y_2.f(id, view);
            if (sunCheckBox != null) {
                id = R.id.ll_select_moon;
                LinearLayout moonLayout = (LinearLayout) y_2.f(id, view);
                if (moonLayout != null) {
                    id = R.id.ll_select_sun;
                    LinearLayout sunLayout = (LinearLayout) y_2.f(id, view);
                    if (sunLayout != null) {
                        id = R.id.scrollview_layout;
                        // The scroll view, ad banner, title and title bar are only checked for
                        // presence and are not kept in the binding.
                        if ((NestedScrollView) y_2.f(id, view) != null) {
                            id = R.id.small_horizon_banner_ad;
                            if ((SmallHorizonBannerAdView) y_2.f(id, view) != null) {
                                id = R.id.sun_moon_layout;
                                SunRiseLayout sunRiseLayout = (SunRiseLayout) y_2.f(id, view);
                                if (sunRiseLayout != null) {
                                    id = R.id.title;
                                    if ((TextView) y_2.f(id, view) != null) {
                                        id = R.id.title_bar;
                                        if ((LocalCommonNormalTitleView) y_2.f(id, view) != null) {
                                            id = R.id.tv_moon_title;
                                            TextView moonTitle = (TextView) y_2.f(id, view);
                                            if (moonTitle != null) {
                                                id = R.id.tv_su_title;
                                                TextView sunTitle = (TextView) y_2.f(id, view);
                                                if (sunTitle != null) {
                                                    return new SunMoonBinding((ConstraintLayout) view, moonCheckBox,
                                                            sunCheckBox, moonLayout, sunLayout, sunRiseLayout,
                                                            moonTitle, sunTitle);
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
        // Reached only when a lookup returned null; getResourceName gives the full name of that
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // Defaults to true, so the sun preview is shown when no value is cached.
        boolean isSunRise = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_priority_show_sun_rise", true);
        if (isSunRise) {
            showSunTimes();
        } else {
            showMoonTimes();
        }

        // Each of two excluded-character strings is replaced everywhere in the prompt with the
        // local_replace_char_display string.
        binding.textSecond.setText(getString(R.string.choose_to_give_priority_to_day_or_night).replace(getString(R.string.local_exclude_char_consider), getString(R.string.local_replace_char_display))
                .replace(getString(R.string.local_exclude_char_consider2), getString(R.string.local_replace_char_display)));
        // String.replace removes every occurrence of the local_exclude_char_and string from the
        // moon label.
        binding.textFirst.setText(getString(R.string.moon_rise_set).replace(getString(R.string.local_exclude_char_and), ""));
        // Index 0 goes to layoutFirst and 1 to layoutSecond.
        binding.layoutFirst.setOnClickListener(new SunMoonSettingClickListener(this, 0));
        binding.layoutSecond.setOnClickListener(new SunMoonSettingClickListener(this, 1));
    }

    public final void showMoonTimes() {
        SunRiseLayout sunRiseLayout = binding.sunRiseView;
        // Only the first city of the copied list is used; with no cities the trend is drawn at
        // latitude 0, longitude 0 in the device's default time zone.
        ArrayList<City> cs = WeatherDataManager.copyCityList();
        if (WeatherUtils.isListEmpty(cs)) {
            sunRiseLayout.showMoonTrend(0.0, 0.0, System.currentTimeMillis(), TimeZone.getDefault());
        } else {
            sunRiseLayout.showMoonTrend(cs.get(0).cityData.latitude, cs.get(0).cityData.longitude, System.currentTimeMillis(), cs.get(0).cityData.timeZone);
        }
        // Moon mode ticks checkBoxFirst and clears checkBoxSecond; showSunTimes does the opposite.
        binding.checkBoxSecond.setChecked(false);
        binding.checkBoxFirst.setChecked(true);
        // Fixed sample labels, not times for any city: "18:30"/"06:30" on a 24-hour clock,
        // otherwise "6 PM"/"6 AM".
        if (WeatherUtils.isTimeFormat24()) {
            binding.sunRiseView.setRiseRow(R.string.lc_moonrise, "18:30");
            binding.sunRiseView.setFallRow(R.string.lc_moonset, "06:30");
        } else {
            binding.sunRiseView.setRiseRow(R.string.lc_moonrise, "6 PM");
            binding.sunRiseView.setFallRow(R.string.lc_moonset, "6 AM");
        }
    }

    public final void showSunTimes() {
        // No city data is passed here, unlike the moon trend.
        binding.sunRiseView.refreshTrends();
        binding.checkBoxSecond.setChecked(true);
        binding.checkBoxFirst.setChecked(false);
        if (WeatherUtils.isTimeFormat24()) {
            binding.sunRiseView.setRiseRow(R.string.lc_sunrise, "06:30");
            binding.sunRiseView.setFallRow(R.string.lc_sunset, "18:30");
        } else {
            binding.sunRiseView.setRiseRow(R.string.lc_sunrise, "6 AM");
            binding.sunRiseView.setFallRow(R.string.lc_sunset, "6 PM");
        }
    }
}
