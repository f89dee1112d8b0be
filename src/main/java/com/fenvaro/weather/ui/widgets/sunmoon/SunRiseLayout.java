/*
 * Shows either a sun or a moon rise-and-set trend in one slot, plus a rise row and a fall row of
 * title and time text. The constructor inflates the layout and binds its children, and every other
 * method reads them through binding. showSunTrend and showMoonTrend swap the two trend views with
 * a scale animation, compute times for a location, instant and time zone, and pass them to the
 * trend view; refreshTrends takes the location from the first stored city. The text rows are
 * shared, so whichever of updateSunTimes or updateMoonTimes ran last decides their titles.
 */
package com.fenvaro.weather.ui.widgets.sunmoon;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.sun_moo_path.MoonRiseSetTrendView;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;
import com.fenvaro.weather.R;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import databinding.SideMenuBinding;

import app.airquality.ActiveDialogHolder;
import app.sun.SunState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import kotlin.collections.y_2;

import astronomy.MoonCalculator;

import app.util.WeatherUtils;

import app.weather.model.CityData;

public class SunRiseLayout extends LinearLayout {
    /**
     * Set only when every required child is found; otherwise the constructor throws, so the other
     * methods can rely on it.
     */
    public final SideMenuBinding binding;

    public SunRiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, then added to this layout by hand.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_sun_moon_rise, this, false);
        addView(root);
        // id always holds the id being looked up, so when a lookup comes back null the exception
        // below names that view.
        int id = R.id.moon_trend_view;
        MoonRiseSetTrendView moonView = (MoonRiseSetTrendView) y_2.f(id, root);
        if (moonView != null) {
            id = R.id.sun_moon;
            FrameLayout sunMoon = (FrameLayout) y_2.f(id, root);
            if (sunMoon != null) {
                id = R.id.sun_trend_view;
                SunRiseAndSetTrendView sunView = (SunRiseAndSetTrendView) y_2.f(id, root);
                if (sunView != null) {
                    id = R.id.tv_fall_time;
                    TextView tvFallTime = (TextView) y_2.f(id, root);
                    if (tvFallTime != null) {
                        id = R.id.tv_fall_title;
                        MyMarqueeText tvFallTitle = (MyMarqueeText) y_2.f(id, root);
                        if (tvFallTitle != null) {
                            id = R.id.tv_rise_time;
                            TextView tvRiseTime = (TextView) y_2.f(id, root);
                            if (tvRiseTime != null) {
                                id = R.id.tv_rise_title;
                                MyMarqueeText tvRiseTitle = (MyMarqueeText) y_2.f(id, root);
                                if (tvRiseTitle != null) {
                                    binding = new SideMenuBinding((ConstraintLayout) root, moonView, sunMoon, sunView, tvFallTime, tvFallTitle, tvRiseTime, tvRiseTitle, 5);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void animateSwitch(View show, View hide) {
        // If the outgoing view is already gone there is nothing to shrink, so the incoming view
        // just becomes visible with no animation or scale change.
        if (hide.getVisibility() == GONE) {
            show.setVisibility(VISIBLE);
            return;
        }
        // Cancels any switch still running so a half-finished earlier switch does not keep
        // changing scaleY.
        show.clearAnimation();
        hide.clearAnimation();

        // The incoming view is visible at once but scaled to zero height, so it stays unseen until
        // its animation runs.
        show.setVisibility(VISIBLE);
        show.setScaleY(0f);
        hide.setScaleY(1f);

        ObjectAnimator showAnim = ObjectAnimator.ofFloat(show, "scaleY", 0f, 1f);
        showAnim.setDuration(500);

        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(hide, "scaleY", 1f, 0f);
        hideAnim.setDuration(500);
        hideAnim.addListener(new d_2(hide, 7));

        AnimatorSet set = new AnimatorSet();
        // Hide plays first and show second, 500ms each, so a switch takes 1s in total.
        set.playSequentially(hideAnim, showAnim);
        set.start();
    }

    public final void refreshTrends() {
        // Works on a copy of the city list; with no cities it falls back to latitude and longitude
        // 0 in the device's time zone.
        ArrayList<City> cityList = WeatherDataManager.copyCityList();
        if (WeatherUtils.isListEmpty(cityList)) {
            showSunTrend(0, 0, System.currentTimeMillis(),
                    TimeZone.getDefault());
        } else {
            City city = cityList.get(0);
            CityData weather = city.cityData;
            showSunTrend(weather.latitude, weather.longitude,
                    System.currentTimeMillis(), weather.timeZone);
        }
    }

    public final void showMoonTrend(double lat, double lon, long timeMillis, TimeZone tz) {
        animateSwitch((MoonRiseSetTrendView) this.binding.moonTrendView,
                (SunRiseAndSetTrendView) this.binding.sunTrendView);
        // 月亮图标
        ((MoonRiseSetTrendView) this.binding.moonTrendView).setMoonRiseSetResId(R.mipmap.ic_moon);
        MoonRiseSetTrendView view = (MoonRiseSetTrendView) this.binding.moonTrendView;
        CityInfo cityInfo = CityInfo.createCityInfo(lat, lon, timeMillis, tz);
        MoonCalculator moonCalculator = new MoonCalculator();
        // The static prepare is called before calculate on the new instance, with the same
        // location and instant.
        MoonCalculator.prepare(cityInfo, timeMillis);
        moonCalculator.calculate(view.getContext(), cityInfo);
        // Rise and set flags are copied onto the view before updateTimes, which gets the clock's
        // current time separately from timeMillis.
        view.hasRise = moonCalculator.hasRise;
        view.hasSet = moonCalculator.hasSet;
        view.updateTimes(tz, moonCalculator.riseTime, moonCalculator.setTime, System.currentTimeMillis());
    }

    public final void showSunTrend(double lat, double lon, long timeMillis, TimeZone tz) {
        animateSwitch((SunRiseAndSetTrendView) this.binding.sunTrendView,
                (MoonRiseSetTrendView) this.binding.moonTrendView);
        // 太阳图标
        ((MoonRiseSetTrendView) this.binding.moonTrendView).setMoonRiseSetResId(R.mipmap.ic_sun);
        SunRiseAndSetTrendView sunView = (SunRiseAndSetTrendView) this.binding.sunTrendView;
        CityInfo cityInfo = CityInfo.createCityInfo(lat, lon, timeMillis, tz);
        // Sun times for the location and instant come from SunState and go straight to the trend
        // view.
        sunView.setSunTimes(SunState.calculate(cityInfo));
    }

    public final void updateSunTimes(long timeMillis, long timeMillis2, SimpleDateFormat format) {
        // Zero or negative millis show the placeholder --:--, e.g. 0 gives --:--, while any
        // positive value is formatted in the given format's time zone.
        String riseTime = timeMillis <= 0 ? "--:--" : format.format(new Date(timeMillis));
        // The rise and fall rows are shared with the moon, so these titles replace any moon
        // titles.
        setRiseRow(R.string.lc_sunrise, riseTime);
        String setTime = timeMillis2 <= 0 ? "--:--" : format.format(new Date(timeMillis2));
        setFallRow(R.string.lc_sunset, setTime);
    }

    public final void updateMoonTimes(long timeMillis, long timeMillis2, SimpleDateFormat format) {
        String riseTime = timeMillis <= 0 ? "--:--" : format.format(new Date(timeMillis));
        // Same rules as updateSunTimes, with moonrise and moonset titles.
        setRiseRow(R.string.lc_moonrise, riseTime);
        String setTime = timeMillis2 <= 0 ? "--:--" : format.format(new Date(timeMillis2));
        setFallRow(R.string.lc_moonset, setTime);
    }

    // 设置日出行信息
    public final void setRiseRow(int titleRes, String time) {
        ((MyMarqueeText) binding.riseTitleView).setText(titleRes);
        ((TextView) binding.riseTimeView).setText(time);
    }

    // 设置日落行信息
    public final void setFallRow(int titleRes, String timeString) {
        ((MyMarqueeText) binding.fallTitleView).setText(titleRes);
        ((TextView) binding.fallTimeView).setText(timeString);
    }
}
