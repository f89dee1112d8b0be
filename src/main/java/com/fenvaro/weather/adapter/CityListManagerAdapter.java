/*
 * Draggable list adapter that binds each City row: its name, a TextClock in the city's time zone,
 * the current hourly temperature and icon, and flags for the favorite and the notification city.
 * In edit mode the row swaps its weather and drag views for a reminder button and, where allowed,
 * a delete button. The public fields are read on every bind, so changes show once rows are
 * rebound. Both buttons get fresh listeners each time.
 */
package com.fenvaro.weather.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import fenvaro.lib.weather.weather_data.City;

import app.ui.handlers.ClickListener;

import app.weather.adapter.ClickAction;

import app.weather.model.CityData;
import app.weather.model.HourlyForecast;

import app.presenter.CityListManagerPresenter;

import app.util.WeatherUtils;

import java.util.List;
import java.util.Locale;

public class CityListManagerAdapter extends BaseItemDraggableAdapter {
    public boolean editMode;
    public boolean use24HourFormat;
    public long updateTime;
    public CityListManagerPresenter callback;
    public int notifyCityId; // -1 means the location city
    /** Time of the last handled tap on a row's notify button, for debouncing. */
    public long lastClickTime;

    public CityListManagerAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        City cityWeather = (City) o;
        holder.getBindingAdapterPosition();
        // Rows whose displayKey equals Japan's country code get a composed name; all other rows
        // use displayName directly.
        if (Locale.JAPAN.getCountry().equals(cityWeather.cityData.displayKey)) {
            CityData cityData = cityWeather.cityData;
            String cityName;
            if (cityData == null) {
                cityName = null;
            } else {
                String localName = cityData.districtName;
                cityName = cityData.cityName;
                // A non-empty district that differs from the city name is appended in parentheses;
                // otherwise a non-empty state name is. For example, city A with district B gives
                // "A (B)", and with district A and state C it gives "A (C)".
                if (!TextUtils.isEmpty(localName) && !localName.equals(cityName)) {
                    cityName = cityName + " (" + localName + ")";
                } else if (!TextUtils.isEmpty(cityData.stateName)) {
                    cityName = cityName + " (" + cityData.stateName + ")";
                }
            }
            holder.setText(R.id.tv_city_name, cityName);
        } else {
            holder.setText(R.id.tv_city_name, cityWeather.cityData.displayName);
        }

        TextClock clock = holder.getView(R.id.tc_date_time);
        clock.setTimeZone(cityWeather.cityData.timeZone.getID());
        // Both the 12-hour and 24-hour patterns are set to the same string, so the chosen style
        // applies whatever the system clock setting is. HH gives 00-23, while hh with a gives
        // 01-12 plus AM/PM.
        if (use24HourFormat) {
            clock.setFormat24Hour("MM/dd HH:mm");
            clock.setFormat12Hour("MM/dd HH:mm");
        } else {
            clock.setFormat24Hour("MM/dd hh:mm a");
            clock.setFormat12Hour("MM/dd hh:mm a");
        }
        TextView currentTemp = holder.getView(R.id.tv_temperature);
        WeatherIConImageView ivWeatherState = holder.getView(R.id.iv_weather_state);
        // The first forecast from now stands in for current conditions. With none, the temperature
        // text and icon are cleared, so a recycled view keeps no stale values.
        List<HourlyForecast> hourList = WeatherUtils.subListFromNow(0, cityWeather.getHourlyForecasts());
        if (!hourList.isEmpty()) {
            HourlyForecast hour = hourList.get(0);
            currentTemp.setText(WeatherUtils.formatTemperature(hour.temperature));
            ivWeatherState.setWeatherIcon(hour.code);
        } else {
            currentTemp.setText(null);
            ivWeatherState.setImageDrawable(null);
        }

        int localId = WeatherUtils.getLocationCityId();
        holder.getView(R.id.iv_location_flag).setVisibility(cityWeather.cityData.isFavorite ? View.VISIBLE : View.GONE);
        // A row is the notify city when its id matches notifyCityId, or when notifyCityId is -1
        // and it is the location city. For example, notifyCityId -1 with localId 12 flags the row
        // whose cityId is 12.
        boolean notifyFlag = cityWeather.cityData.cityId == this.notifyCityId
                || (this.notifyCityId == -1 && cityWeather.cityData.cityId == localId);
        holder.getView(R.id.iv_notication_flag).setVisibility(notifyFlag ? View.VISIBLE : View.GONE);

        if (editMode) {
            // Edit mode hides the notification flag whatever notifyFlag is; the reminder icon
            // chosen below shows that state instead.
            holder.getView(R.id.iv_notication_flag).setVisibility(View.GONE);
            holder.getView(R.id.iv_drag).setVisibility(View.GONE);

            holder.getView(R.id.tv_temperature).setVisibility(View.GONE);
            holder.getView(R.id.iv_weather_state).setVisibility(View.GONE);
            holder.getView(R.id.iv_weather_notice).setVisibility(View.VISIBLE);

            if (notifyFlag) {
                ((ImageView) holder.getView(R.id.iv_weather_notice)).setImageResource(R.mipmap.ic_location_reminder);
            } else {
                ((ImageView) holder.getView(R.id.iv_weather_notice)).setImageResource(R.mipmap.ic_set_reminder1);
            }

            // The favorite row, or a row that is alone in the list, gets an INVISIBLE delete
            // button, which still keeps its space in the layout.
            if (cityWeather.cityData.isFavorite || getItemCount() <= 1) {
                holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.iv_drag).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_delete).setVisibility(View.GONE);

            holder.getView(R.id.tv_temperature).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_weather_state).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_weather_notice).setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind so they carry this row's City rather than the one a
        // recycled holder last showed.
        holder.getView(R.id.iv_delete).setOnClickListener(new ClickAction(0,this, cityWeather));
        holder.getView(R.id.iv_weather_notice).setOnClickListener(new ClickListener(this,1,holder, cityWeather));
    }
}
