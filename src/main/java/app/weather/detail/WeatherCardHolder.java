/*
 * Binds one of three weather cards chosen by type: 0 fills the UV and air-quality header, 1 builds
 * a three-column grid of current-condition tiles, and any other value fills a horizontal hourly
 * list with day labels. initView installs per-type layout and listeners, and bindData reads the
 * bound City's hourly forecasts and writes them into the binding. The cache field holds a per-type
 * object reused across binds: a spacing decoration for type 1, the hourly adapter for the list
 * type, and a data callback for type 0 that prepare and bindHeader register.
 */
package app.weather.detail;

import android.graphics.drawable.GradientDrawable;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.airquality.ActiveDialogHolder;
import app.binding.AirQualityBinding;
import app.binding.HorizontalListBinding;
import app.binding.RecyclerListBinding;
import androidx.viewbinding.ViewBinding;
import app.radar.web.ViewClickHandler;
import app.spacing.SpacingItemDecoration;
import app.ui.widget.ActionClickListener;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.uvindex.UvIndexHelper;
import components.UvLevel;
import app.videobg.VideoBgConstants;
import app.weather.adapter.HourlyForecastAdapter;
import app.weather.adapter.WeatherCardAdapter2;
import app.weather.handlers.ActionHandler;
import app.weather.model.CityData;
import app.weather.model.HourlyForecast;
import app.widget.task.AdRequestCallback;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.ui.widgets.AirQualityArcView;
import com.fenvaro.weather.ui.widgets.HRecyclerViewAtViewPager2;
import com.fenvaro.weather.ui.widgets.UvLineIndexView;
import com.fenvaro.weather.utils.WeatherDataUtil;
import fenvaro.lib.weather.weather_data.City;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class WeatherCardHolder extends BaseCardHolder {
    /**
     * Fixed at construction; it decides which binding class every cast in this holder expects, so
     * it must match the layout the binding was inflated from.
     */
    public final int type;
    /**
     * Holds a different class per card type, and readers cast it according to type, so storing the
     * wrong kind here would throw ClassCastException.
     */
    public Object cache;

    public WeatherCardHolder(ViewBinding binding, int type) {
        super(binding);
        this.type = type;
        // the base constructor runs initView before type is assigned
        initView(binding);
    }

    @Override
    public final void initView(ViewBinding viewBinding) {
        // Type 0 sets nothing up here; that card's listeners are attached in bindData and
        // bindHeader.
        int cardType = this.type;
        if (cardType == 0) {
            return;
        }
        if (cardType == 1) {
            RecyclerListBinding recyclerListBinding = (RecyclerListBinding) viewBinding;
            // Root and inner list each get their own listener instance, told apart by the final
            // argument 0 or 1.
            recyclerListBinding.root.setOnClickListener(new CurrentWeatherClickListener(this, recyclerListBinding, 0));
            ((RecyclerListBinding) binding).recyclerView.setOnClickListener(new CurrentWeatherClickListener(this, recyclerListBinding, 1));
            return;
        }
        HorizontalListBinding horizontalListBinding = (HorizontalListBinding) viewBinding;
        RecyclerView recyclerView = ((HorizontalListBinding) binding).listView;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the hours scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(horizontalListBinding.rootView.getContext(), 0, false));
        HRecyclerViewAtViewPager2 listView = ((HorizontalListBinding) binding).listView;
        // A large view cache lets the up to 72 hourly cells be scrolled back into view without
        // rebinding.
        listView.setItemViewCacheSize(180);
        listView.setDrawingCacheEnabled(true);
        listView.setDrawingCacheQuality(1048576);
        ((HorizontalListBinding) binding).imageView.setOnClickListener(new EveryHourClickListener(this, 1));
    }

    @Override
    public void prepare() {
        // Only the header card has a callback to register, so other types leave this a no-op.
        if (this.type == 0) {
            UvIndexHelper.registerCallback(this.city, (WeatherDataCallback) this.cache);
        }
    }

    /**
     * Dispatches on type; each branch casts the binding to its own class and returns, so one call
     * fills only one card kind.
     */
    @Override
    public final void bindData(int position, City city) {
        ViewBinding viewBinding = this.binding;
        int cardType = this.type;
        if (cardType == 0) {
            System.currentTimeMillis();
            bindHeader(city);
            // Only the first entry from now on is used. If every entry is null the UV section is
            // skipped but the click listener and rotation below still run, whereas a null first
            // entry returns before them.
            List<HourlyForecast> hourlyForecastList = WeatherUtils.subListFromNow(0, city.getHourlyForecasts());
            if (!WeatherUtils.isAllNull(hourlyForecastList)) {
                HourlyForecast hourlyForecast = hourlyForecastList.get(0);
                if (hourlyForecast == null) {
                    return;
                }
                int uvIndex = UvIndexHelper.getUvIndex(city);
                AirQualityBinding airQualityBinding = (AirQualityBinding) viewBinding;
                airQualityBinding.textSecond.setText(String.valueOf(uvIndex));
                TextView uvLevelText = airQualityBinding.textFirst;
                int initialIndex = VideoBgConstants.INITIAL_INDEX;
                // Thresholds: below 3 low, 3 to 5 moderate, 6 to 7 high, 8 to 10 very high, 11 and
                // up extreme; for example 7 gives High.
                String resourceString = uvIndex < 3 ? WeatherApplication.getResourceString(R.string.Accu_UV_Low) : uvIndex < 6 ? WeatherApplication.getResourceString(R.string.Accu_UV_Moderate) : uvIndex < 8 ? WeatherApplication.getResourceString(R.string.Accu_UV_High) : uvIndex < 11 ? WeatherApplication.getResourceString(R.string.Accu_UV_VeryHigh) : WeatherApplication.getResourceString(R.string.Accu_UV_Extreme);
                uvLevelText.setText(resourceString);
                UvLineIndexView uvLineIndexView = airQualityBinding.uvIndexView;
                airQualityBinding.root.getContext();
                // Fallback colour when no level range contains the index; ranges are inclusive at
                // both ends and the first match wins.
                int colorRes = R.color.uv_level_4;
                Iterator it = uvLineIndexView.levels.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UvLevel uvLevelRange = (UvLevel) it.next();
                    if (uvIndex >= uvLevelRange.min && uvIndex <= uvLevelRange.max) {
                        colorRes = uvLevelRange.colorResId;
                        break;
                    }
                }
                int color = WeatherApplication.instance2.getResources().getColor(colorRes);
                // The same colour fills and outlines a rectangle (shape 0) with 3dp corners for
                // the badge background, and also tints the third icon.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(color);
                gradientDrawable.setStroke(1, color);
                gradientDrawable.setCornerRadius(WeatherUtils.dpToPx(3.0f));
                gradientDrawable.setShape(0);
                airQualityBinding.iconSecond.setBackground(gradientDrawable);
                airQualityBinding.iconThird.setColorFilter(color);
            }
            ((AirQualityBinding) viewBinding).iconThird.setOnClickListener(new ViewClickHandler(this, 17));
            ((AirQualityBinding) viewBinding).iconFirst.animate().rotation(-360.0f).setDuration(3000L).start();
            return;
        }
        if (cardType == 1) {
            // A new tile adapter is built on every bind; tiles stays null when no forecast from
            // now on exists.
            WeatherCardAdapter2 weatherCardAdapter2 = new WeatherCardAdapter2(2);
            ArrayList tiles = null;
            // Ordered tile keys to display; keys with no matching tile are pruned below.
            List<Object> sortedTileKeys = WeatherDataUtil.loadSortedList(null);
            List<HourlyForecast> hourlyForecastList = WeatherUtils.subListFromNow(0, city.getHourlyForecasts());
            if (hourlyForecastList != null && !hourlyForecastList.isEmpty()) {
                HourlyForecast hourlyForecast = hourlyForecastList.get(0);
                tiles = new ArrayList();
                // A missing field becomes -1 before formatting. Temperature, precipitation,
                // humidity, visibility and dew point tiles are always added, even with -1, while
                // the others are added only for non-negative values.
                String temperatureValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 10);
                tiles.add(WeatherDataUtil.createDefaultTile(1, WeatherUtils.formatTemperature(temperatureValue != null ? Double.parseDouble(temperatureValue) : -1.0d)));
                // Precipitation falls back to a second field when the first is absent; wind
                // direction does the same below.
                String precipitationValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 25);
                if (precipitationValue == null) {
                    precipitationValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 27);
                }
                tiles.add(WeatherDataUtil.createDefaultTile(2, WeatherUtils.formatPrecipitation(precipitationValue != null ? Double.parseDouble(precipitationValue) : -1.0d)));
                double windSpeedValue = ActiveDialogHolder.getWindSpeed(hourlyForecast);
                if (windSpeedValue >= 0.0d) {
                    String windDirection = ActiveDialogHolder.getFieldValue(hourlyForecast, 15);
                    if (windDirection == null) {
                        windDirection = ActiveDialogHolder.getFieldValue(hourlyForecast, 16);
                    }
                    // With no direction found, the text starts with a space before the speed.
                    tiles.add(WeatherDataUtil.createDefaultTile(3, new StringBuilder(windDirection == null ? "" : windDirection).append(" ").append(WeatherUtils.formatWindSpeed(windSpeedValue)).toString()));
                }
                StringBuilder sb = new StringBuilder();
                String humidityValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 21);
                // Humidity is truncated, not rounded: "63.9" becomes 63 and the tile reads "63% ".
                tiles.add(WeatherDataUtil.createDefaultTile(4, sb.append(humidityValue != null ? (int) Float.parseFloat(humidityValue) : -1).append("% ").toString()));
                String visibilityValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 22);
                tiles.add(WeatherDataUtil.createDefaultTile(5, WeatherUtils.formatDistance(visibilityValue != null ? Double.parseDouble(visibilityValue) : -1.0d)));
                int levelValue = ActiveDialogHolder.getUvIndex(hourlyForecast);
                if (levelValue >= 0) {
                    tiles.add(WeatherDataUtil.createDefaultTile(7, "Lv." + levelValue));
                }
                String dewPointValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 12);
                tiles.add(WeatherDataUtil.createDefaultTile(8, WeatherUtils.formatTemperature(dewPointValue != null ? Double.parseDouble(dewPointValue) : -1.0d)));
                String gustValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 17);
                double gust;
                if (gustValue != null) {
                    gust = Double.parseDouble(gustValue);
                } else {
                    gust = -1.0d;
                }
                if (gust >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(9, WeatherUtils.formatWindSpeed(gust)));
                }
                String cloudCoverValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 24);
                // Parsing as float and casting to int truncates before widening back to double, so
                // "45.7" shows as "45%"; a missing value stays -1 and the tile is skipped.
                double cloudCover = cloudCoverValue != null ? (int) Float.parseFloat(cloudCoverValue) : -1;
                if (cloudCover >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(10, (int) cloudCover + "%"));
                }
                String ceilingValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 23);
                double ceiling = ceilingValue != null ? (int) Float.parseFloat(ceilingValue) : -1;
                if (ceiling >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(11, (int) ceiling + "m"));
                }
                String chanceValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 26);
                double chance = chanceValue != null ? (int) Float.parseFloat(chanceValue) : -1;
                if (chance >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(12, (int) chance + "%"));
                }
                String rainValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 29);
                double rain = rainValue != null ? (int) Float.parseFloat(rainValue) : -1;
                if (rain >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(13, WeatherUtils.formatPrecipitation(rain)));
                }
                String rainChanceValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 28);
                double rainChance;
                if (rainChanceValue != null) {
                    rainChance = Double.parseDouble(rainChanceValue);
                } else {
                    rainChance = -1.0d;
                }
                if (rainChance >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(14, (int) rainChance + "%"));
                }
                String snowValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 31);
                double snow;
                if (snowValue != null) {
                    snow = Double.parseDouble(snowValue);
                } else {
                    snow = -1.0d;
                }
                if (snow >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(15, WeatherUtils.formatPrecipitation(snow)));
                }
                String snowChanceValue = ActiveDialogHolder.getFieldValue(hourlyForecast, 30);
                double snowChance;
                if (snowChanceValue != null) {
                    snowChance = Double.parseDouble(snowChanceValue);
                } else {
                    snowChance = -1.0d;
                }
                if (snowChance >= 0.0d) {
                    tiles.add(WeatherDataUtil.createDefaultTile(16, (int) snowChance + "%"));
                }
            }
            ArrayMap tileMap = WeatherDataUtil.toMap(tiles);
            if (tileMap != null) {
                // Walks backwards so a removal does not shift the indices still to visit; keys
                // [1,2,3] with no tile for 3 become [1,2]. A null map leaves the keys untouched.
                for (int index = sortedTileKeys.size() - 1; index >= 0; index--) {
                    if (tileMap.get(sortedTileKeys.get(index)) == null) {
                        sortedTileKeys.remove(index);
                    }
                }
            }
            weatherCardAdapter2.items = sortedTileKeys;
            weatherCardAdapter2.data = tileMap;
            // The decoration is created once per holder and removed before being added, so
            // repeated binds do not stack extra spacing.
            if ((SpacingItemDecoration) this.cache == null) {
                this.cache = new SpacingItemDecoration((int) itemView.getContext().getResources().getDimension(R.dimen.dp_10));
            }
            ((RecyclerListBinding) viewBinding).recyclerView.removeItemDecoration((SpacingItemDecoration) this.cache);
            ((RecyclerListBinding) viewBinding).recyclerView.addItemDecoration((SpacingItemDecoration) this.cache);
            RecyclerView recyclerView = ((RecyclerListBinding) viewBinding).recyclerView;
            // A fresh three-column grid and the new adapter replace the previous ones on every
            // bind.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            ((RecyclerListBinding) viewBinding).recyclerView.setAdapter(weatherCardAdapter2);
            weatherCardAdapter2.listener = new AdRequestCallback(this, 29);
            return;
        }
        if (city != null) {
            List<HourlyForecast> hourlyForecastList = WeatherUtils.subListFromNow(49, city.getHourlyForecasts());
            ArrayList hourlyItems = new ArrayList();
            System.currentTimeMillis();
            // At most 72 hourly entries are considered.
            if (hourlyForecastList.size() > 72) {
                hourlyForecastList = hourlyForecastList.subList(0, 72);
            }
            // Hours are formatted in the city's zone when it is known, otherwise in the
            // formatter's own zone.
            SimpleDateFormat hourFormat = WeatherUtils.getHourlyTimeFormat();
            CityData cityData = city.cityData;
            if (cityData != null) {
                hourFormat.setTimeZone(cityData.timeZone);
            }
            // skipCount suppresses boundary checks after a day start is found. firstDayIndex and
            // secondDayIndex use 0 as "not found", which is why index 0 is never taken as a
            // boundary.
            int skipCount = 0;
            int firstDayIndex = 0;
            int index = 0;
            int secondDayIndex = 0;
            for (HourlyForecast hourlyForecast : hourlyForecastList) {
                hourlyItems.add(hourlyForecast);
                if (skipCount > 0) {
                    skipCount--;
                } else {
                    String hourText = hourFormat.format(Long.valueOf(hourlyForecast.time));
                    TimeZone timeZone = hourFormat.getTimeZone();
                    if (hourText != null) {
                        // A day start is recognised by the formatted hour text, or failing that by
                        // an "HH-mm" string in the 00 hour, which also matches times such as
                        // 00:45.
                        boolean dayStart = hourText.equals("0:00") || hourText.equals("00:00") || hourText.equals("00:30") || hourText.equals("12 AM");
                        if (!dayStart) {
                            SimpleDateFormat dayStartFormat = new SimpleDateFormat("HH-mm", Locale.getDefault());
                            dayStartFormat.setTimeZone(timeZone);
                            String dayStartText = dayStartFormat.format(Long.valueOf(hourlyForecast.time));
                            dayStart = "00-00".equals(dayStartText) || dayStartText.startsWith("00");
                        }
                        // Boundaries fill the first slot, then the second; a third ends the loop
                        // after its item was already added. The next 22 items skip checking so one
                        // midnight hour is not counted twice. Example: hourly from 21:00, index 3
                        // is 00:00 (first), 4 to 25 are skipped, and index 27 is the next 00:00
                        // (second).
                        if (dayStart && index > 0) {
                            if (firstDayIndex == 0) {
                                firstDayIndex = index;
                            } else if (secondDayIndex == 0) {
                                secondDayIndex = index;
                            } else {
                                break;
                            }
                            skipCount = 22;
                        }
                    }
                }
                index++;
            }
            System.currentTimeMillis();
            // The adapter is created once, kept in cache and refilled with the collected items and
            // the city's data on each bind.
            if ((HourlyForecastAdapter) this.cache == null) {
                this.cache = new HourlyForecastAdapter();
            }
            ((HourlyForecastAdapter) this.cache).updateData(hourlyItems, city.cityData);
            ((HorizontalListBinding) viewBinding).listView.setAdapter((HourlyForecastAdapter) this.cache);
            // Day labels use the date formatter in the city's zone when it is available.
            SimpleDateFormat dateFormat = WeatherUtils.getTimeFormatter();
            CityData dateCityData = city.cityData;
            if (dateCityData != null) {
                dateFormat.setTimeZone(dateCityData.timeZone);
            }
            if (hourlyItems.size() > 0) {
                MyMarqueeText marqueeText = ((HorizontalListBinding) viewBinding).marqueeText;
                // The leading label reads today when the first item falls on the current day in
                // that zone, otherwise its formatted date.
                if (WeatherUtils.isSameDay(((HourlyForecast) hourlyItems.get(0)).time, dateFormat.getTimeZone())) {
                    marqueeText.setText(R.string.co_today);
                } else {
                    marqueeText.setText(dateFormat.format(Long.valueOf(((HourlyForecast) hourlyItems.get(0)).time)));
                }
                TextView firstDayText = ((HorizontalListBinding) viewBinding).textFirst;
                // Visibility 0 shows the label with the boundary's date; 4 hides it but keeps its
                // space, so the layout holds when fewer than two boundaries were found.
                if (firstDayIndex > 0) {
                    firstDayText.setVisibility(0);
                    firstDayText.setText(dateFormat.format(Long.valueOf(((HourlyForecast) hourlyItems.get(firstDayIndex)).time)));
                } else {
                    firstDayText.setVisibility(4);
                }
                TextView secondDayText = ((HorizontalListBinding) viewBinding).textSecond;
                if (secondDayIndex > 0) {
                    secondDayText.setVisibility(0);
                    secondDayText.setText(dateFormat.format(Long.valueOf(((HourlyForecast) hourlyItems.get(secondDayIndex)).time)));
                } else {
                    secondDayText.setVisibility(4);
                }
                marqueeText.setOnClickListener(new EveryHourClickListener(this, 0));
                // Each header listener carries its boundary index, 0 when none was found, and
                // which header it belongs to.
                firstDayText.setOnClickListener(new HeaderClickListener(this, firstDayIndex, 0));
                secondDayText.setOnClickListener(new HeaderClickListener(this, secondDayIndex, 1));
            }
            RecyclerView listView = ((HorizontalListBinding) viewBinding).listView;
            // Clearing first keeps rebinds from piling up scroll listeners; the new one receives
            // the current boundary indices.
            listView.clearOnScrollListeners();
            listView.addOnScrollListener(new TabScrollListener(this, firstDayIndex, secondDayIndex));
            HourlyForecastAdapter hourlyForecastAdapter = (HourlyForecastAdapter) this.cache;
            if (hourlyForecastAdapter != null) {
                hourlyForecastAdapter.listener = new ActionHandler(this, 3);
            }
        }
    }

    /**
     * Fills the air-quality arc first, then attaches the callback held in cache when the request
     * state calls for it, then sets the card's click listener.
     */
    public void bindHeader(City city) {
        bindAirQuality(city);
        // The callback is registered and attached only while the state read for 64 is non-zero;
        // the same flags are then passed back through setRequestState.
        int flags = city.getRequestState(64);
        if (flags != 0) {
            WeatherDataCallback weatherCallback = (WeatherDataCallback) cache;
            UvIndexHelper.registerCallback(city, weatherCallback);
            try {
                // A failure to add the listener is printed and reported, but the state update
                // below still runs.
                city.addWeatherDataListener(weatherCallback);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                CrashReporter.recordError(throwable);
            }
            city.setRequestState(new int[0], flags, true);
        }
        ((AirQualityBinding) binding).constraintLayout.setOnClickListener(new ActionClickListener(5, this, city));
    }

    public void bindAirQuality(City city) {
        if (city == null) {
            return;
        }
        // The figure comes from the air-quality temperature field, truncated to int; no
        // air-quality data gives -1.
        int airQualityValue = city.getAirQuality() != null ? (int) city.getAirQuality().temperature : -1;
        AirQualityArcView airQualityArcView = ((AirQualityBinding) binding).arcView;
        MyMarqueeText tvArcText = ((AirQualityBinding) binding).marqueeFirst;
        MyMarqueeText arcDescription = ((AirQualityBinding) binding).marqueeSecond;
        airQualityArcView.valueView = tvArcText;
        airQualityArcView.descriptionView = arcDescription;
        // Only positive values show the AQI description, so 0 or -1 shows the loading text
        // instead.
        if (airQualityValue > 0) {
            airQualityArcView.setData(airQualityValue, itemView.getResources().getString(city.getAirQuality().aqi));
        } else {
            airQualityArcView.setData(airQualityValue, getString(R.string.fenvaro_loading));
        }
    }
}
