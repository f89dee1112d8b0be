/*
 * Shows the value from a city's getAirQuality result as a number, an icon and a banded background.
 * loadAqi fetches the city from WeatherDataManager, stores the result in uvData, and updates
 * visibility and text. It then calls updateStyle, which picks one of six backgrounds and, when
 * leafColorEnabled is set, tints the icon with the matching getAqiColor colour. loadAqi runs when
 * cityId is set and on attach, and aqiListener stays in WeatherCache.listeners between attach and
 * detach.
 */
package com.fenvaro.common.component.uihelper.aqi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.aqi.AqiIndexHolder;
import app.cache.WeatherCache;
import app.ids.ColorResources;
import com.fenvaro.weather.R;
import app.ids.LayoutIds;
import app.weather.model.CurrentWeather;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.Objects;

public class CpAqiIndexValueHolder extends FrameLayout {
    public final AppCompatImageView icon;
    public final AppCompatTextView valueText;
    public final View layoutView;
    public boolean leafColorEnabled = false;
    public int cityId;
    /**
     * Last data shown; loadAqi compares against it to skip text and visibility updates when
     * nothing changed.
     */
    public CurrentWeather uvData;

    public final AqiIndexHolder aqiListener = new AqiIndexHolder(this);
    public CpAqiIndexValueHolder(Context context,  AttributeSet attrs) {
        super(context, attrs, 0);
        View innerView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.layout_aqi_value, this, false);
        this.addView(innerView);
        this.layoutView = innerView.findViewById(R.id.holder_aqi_value_layout);
        this.icon = (AppCompatImageView) innerView.findViewById(R.id.holder_aqi_value_iv);
        this.valueText = (AppCompatTextView) innerView.findViewById(R.id.holder_aqi_value_tv);
    }

    public void setAqiBackground(int resId) {
        this.layoutView.setBackgroundResource(resId);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        // Setting the id reloads at once, so the view updates even when it is already attached.
        this.loadAqi();
    }

    public void setLeafColorFromAqi(boolean leafColor) {
        this.leafColorEnabled = leafColor;
        // Restyles with the current uvData; nothing changes until data has been loaded.
        this.updateStyle();
    }

    public final void updateStyle() {
        if (this.uvData == null) {
            return;
        }
        // The value is truncated to int, so 50.9 counts as 50 and stays in the first band. Bands
        // include their upper bound: 120 gives bg_line_air_3 and 251 gives bg_line_air_6.
        int uv = (int) this.uvData.temperature;
        int bgRes;
        if (uv <= 50) {
            bgRes = R.drawable.bg_line_air_1;
        } else if (uv <= 100) {
            bgRes = R.drawable.bg_line_air_2;
        } else if (uv <= 150) {
            bgRes = R.drawable.bg_line_air_3;
        } else if (uv <= 200) {
            bgRes = R.drawable.bg_line_air_4;
        } else if (uv <= 250) {
            bgRes = R.drawable.bg_line_air_5;
        } else {
            bgRes = R.drawable.bg_line_air_6;
        }
        this.layoutView.setBackgroundResource(bgRes);
        if (this.leafColorEnabled) {
            int colorRes = getAqiColor((int) this.uvData.temperature);
            int color = this.getResources().getColor(colorRes);
            this.icon.setColorFilter(color);
        } else {
            // -1 is opaque white as an ARGB int, used when leaf colouring is off.
            this.icon.setColorFilter(-1);
        }

    }

    /**
     * Uses the same six bands as updateStyle but returns a colour resource id, not a colour; e.g.
     * 100 gives color_air_2 and 101 gives color_air_3.
     */
    public static int getAqiColor(int uvIndex) {
        int colorRes;
        if (uvIndex <= 50) {
            colorRes = ColorResources.color_air_1;
        } else if (uvIndex <= 100) {
            colorRes = ColorResources.color_air_2;
        } else if (uvIndex <= 150) {
            colorRes = ColorResources.color_air_3;
        } else if (uvIndex <= 200) {
            colorRes = ColorResources.color_air_4;
        } else if (uvIndex <= 250) {
            colorRes = ColorResources.color_air_5;
        } else {
            colorRes = ColorResources.color_air_6;
        }
        return colorRes;
    }

    public final void loadAqi() {
        // -1 hides the value instead of looking up a city.
        if (this.cityId == -1) {
            this.layoutView.setVisibility(View.GONE);
            return;
        }
        City city = WeatherDataManager.findCityById(this.cityId);
        if (city == null) {
            // An unknown city leaves the current display untouched.
            return;
        }
        CurrentWeather data = city.getAirQuality();
        // Equal data only restyles, and visibility and text stay as they were. This includes null
        // on both sides, where updateStyle returns at once.
        if (Objects.equals(this.uvData, data)) {
            this.updateStyle();
        } else {
            this.uvData = data;
            // Null data or a negative value hides the layout, but uvData still takes the new
            // value.
            if (data != null && data.temperature >= (double) 0.0F) {
                this.layoutView.setVisibility(View.VISIBLE);
                this.valueText.setText(String.valueOf((int) data.temperature));
                this.updateStyle();
            } else {
                this.layoutView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loading before adding the listener shows current data as soon as the view is attached.
        this.loadAqi();
        WeatherCache.listeners.add(this.aqiListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WeatherCache.listeners.remove(this.aqiListener);
    }


}
