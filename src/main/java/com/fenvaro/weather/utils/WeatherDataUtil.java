/*
 * Turns raw forecast values into formatted indicator tiles and supplies the lookups the weather
 * screens draw from: icon and title resources per tile id, life-index icons, and backgrounds,
 * icons and text colors per weather code. buildTileList is the main path: each ForecastItem
 * becomes a WeatherIndicatorItem through createFormattedItem, the items are keyed by id with
 * toMap, and fixed sequences of ids are drawn out of that map into the result, with whatever is
 * left appended last. createDefaultList, toIdList and loadSortedList supply tile ids for the sort
 * setting, either from the cached JSON order or from the list itself. The other static helpers
 * test times against a time zone, rotate a view, and push refreshes to the weather page event, the
 * notification and widgets after a unit or data source change. No fields are kept; shared state
 * lives in the application singletons, the settings cache and the event bus.
 */
package com.fenvaro.weather.utils;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.ImageView;

import androidx.constraintlayout.widget.y_2;

import com.fenvaro.weather.R.color;
import com.fenvaro.weather.R.drawable;
import com.fenvaro.weather.R.mipmap;
import com.fenvaro.weather.R.string;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.application.BaseApplication;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import app.core.IconLoader;
import app.airquality.PricingPhaseParser;
import app.melreno.AppState;
import app.util.WeatherUtils;
import app.weather.model.ForecastItem;
import app.widget.WidgetBootstrap;
import app.widget2.BaseWidget;
import util.StringUtils;
import app.city.CityInfo2;
import indicator.WeatherIndicatorItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class WeatherDataUtil {
    /**
     * Stamps the given sort order on item and appends it to list. A null item is ignored, so the
     * result of an addFromMap chain can be passed in even when it is null.
     */
    public static void addIndexedItem(int order, ArrayList list, WeatherIndicatorItem item) {
        if(item == null) {
            return;
        }

        // The order is written on the item itself, so adding the same item again overwrites its
        // earlier order.
        item.order = order;
        int id = item.id;
        list.add(item);
    }

    /**
     * Builds a tile whose title comes from titleRes and whose value is reformatted by unitType: 1
     * temperature, 2 distance, 3 wind speed, 4 precipitation and 8 pressure go through
     * WeatherUtils, while 5 and 12 cut off the fraction and add "%" or " m". Any other unitType
     * keeps value unchanged, including a null value.
     */
    public static WeatherIndicatorItem createFormattedItem(int id, int unitType, int iconRes, int titleRes, String value) {
        String title = WeatherApplication.getResourceString(titleRes);
        // Any exception from parsing or formatting, such as a non-numeric string or a null value
        // in the numeric branches, turns the value into "--", so one bad field does not stop the
        // whole tile list from being built.
        try {
            switch(unitType) {
                case 1: {
                    value = WeatherUtils.formatTemperatureWithUnit(Double.parseDouble(value));
                    break;
                }
                case 2: {
                    value = WeatherUtils.formatDistance(Double.parseDouble(value));
                    break;
                }
                case 3: {
                    value = WeatherUtils.formatWindSpeed(Double.parseDouble(value));
                    break;
                }
                case 4: {
                    value = WeatherUtils.formatPrecipitation(Double.parseDouble(value));
                    break;
                }
                case 5: {
                    // Truncates rather than rounds: "45.7" has its dot at index 2 and becomes
                    // "45%"; "45" has no dot (index -1) and becomes "45%"; a leading dot such as
                    // ".5" has index 0 and is kept whole, giving ".5%".
                    int dotIndex = value.indexOf(".");
                    if(dotIndex <= 0) {
                        value = value.concat("%");
                    }
                    else {
                        value = value.substring(0, dotIndex) + "%";
                    }

                    break;
                }
                case 8: {
                    // Pressure falls back to the raw value with a unit when it cannot be formatted
                    try {
                        value = WeatherUtils.formatPressure(Double.parseDouble(value));
                    }
                    catch(Throwable e) {
                        // This inner catch keeps a pressure failure from reaching the outer one,
                        // so "abc" becomes "abc mb" rather than "--".
                        e.printStackTrace();
                        value = value + " mb";
                    }

                    break;
                }
                case 12: {
                    // Same truncation as case 5 with a metre suffix: "1981.4" becomes "1981 m".
                    int dotIndex = value.indexOf(".");
                    if(dotIndex <= 0) {
                        value = value.concat(" m");
                    }
                    else {
                        value = value.substring(0, dotIndex) + " m";
                    }

                    break;
                }
                default: {
                    break;
                }
            }
        }
        catch(Throwable e) {
            // The log records value as it stood when the exception was thrown, which for the
            // numeric cases is still the raw input.
            Log.d("WeatherDataUtil", "err:" + unitType + ", " + value);
            value = "--";
        }

        return new WeatherIndicatorItem(id, iconRes, title, value);
    }

    /**
     * Icon and title both come from id through getDetailIcon and getDetailTitle, with
     * WeatherApplication.instance2 as the context; an id outside 1 to 16 gets icon 0 and a null
     * title.
     */
    public static WeatherIndicatorItem createTile(int id, String value) {
        return new WeatherIndicatorItem(id, WeatherDataUtil.getDetailIcon(id), WeatherDataUtil.getDetailTitle(WeatherApplication.instance2, id), value);
    }

    /**
     * Produces exactly what createTile produces for the same arguments.
     */
    @SuppressLint(value={"ResourceType"})
    public static WeatherIndicatorItem createDefaultTile(int id, String value) {
        return new WeatherIndicatorItem(id, WeatherDataUtil.getDetailIcon(id), WeatherDataUtil.getDetailTitle(WeatherApplication.instance2, id), value);
    }

    /**
     * Maps a life-index id to its icon through chained switches. An id that no branch names, such
     * as 0 or 2, falls out of every switch and returns -1, so a caller has to check for -1 before
     * using the result as a resource.
     */
    public static int getLifeIndexIcon(int index) {
        // Index 1 skips this block and is resolved by the running case below; every other id is
        // tried here first, and the ones not matched drop through to the switches below.
        if(index != 1) {
            if(index == -3) {
                return mipmap.ic_life_index1_flight;
            }

            if(index == 3) {
                return mipmap.ic_life_index57_hiking_forecast;
            }
            else if(index == 4) {
                return mipmap.ic_life_index3_bicycling;
            }
            else if(index == 5) {
                return mipmap.ic_life_index50_golf;
            }
            else if(index == 6) {
                return mipmap.ic_life_index73_tennis;
            }
            else if(index == 20) {
                return mipmap.ic_life_index58_hunting_forecast;
            }
            else if(index == 21) {
                return mipmap.ic_life_index13_arthritis;
            }
            else if(index == 32) {
                return mipmap.ic_life_index46_field_readiness;
            }
            else if(index == 33) {
                return mipmap.ic_life_index51_grass_growing;
            }
            else if(index == 100) {
                return mipmap.ic_life_index64_morning_exercise;
            }
            else if(index == 101) {
                return mipmap.ic_life_index35_clothing_index;
            }
            else {
                switch(index) {
                    case -12: {
                        return mipmap.ic_life_index62_mold;
                    }
                    case -11: {
                        return mipmap.ic_life_index52_grass_pollen;
                    }
                    case -10: {
                        return mipmap.ic_life_index24_air_quality;
                    }
                }
            }
        }

        // Each default hands the id on to the next switch, and since every id appears in only one
        // of them, the nesting order does not change the result.
        switch(index) {
            case 1: {
                return mipmap.ic_life_index2_running;
            }
            case 25: {
                return mipmap.ic_life_index14_common;
            }
            case 26: {
                return mipmap.ic_life_index47_flu_forecast;
            }
            case 27: {
                return mipmap.ic_life_index15_headache;
            }
            default: {
                switch(index) {
                    case 29: {
                        return mipmap.ic_life_index66_outdoor;
                    }
                    case 36: {
                        return mipmap.ic_life_index44_home_energy_efficiency;
                    }
                    case 37: {
                        return mipmap.ic_life_index16_fuel;
                    }
                    case 38: {
                        return mipmap.ic_life_index37_composting;
                    }
                    case 39: {
                        return mipmap.ic_life_index17_shopping;
                    }
                    case 40: {
                        return mipmap.ic_life_index18_driving;
                    }
                    case 41: {
                        return mipmap.ic_life_index19_thirst;
                    }
                    case 42: {
                        return mipmap.ic_life_index53_hair_frizz;
                    }
                    case 43: {
                        return mipmap.ic_life_index20_dog;
                    }
                    case 44: {
                        return mipmap.ic_life_index40_copd_forecast;
                    }
                    default: {
                        switch(index) {
                            case 12: {
                                return mipmap.ic_life_index69_stargazing;
                            }
                            case 13: {
                                return mipmap.ic_life_index6_fishing;
                            }
                            case 14: {
                                return mipmap.ic_life_index39_construction;
                            }
                            case 15: {
                                return mipmap.ic_life_index7_ski_weather;
                            }
                            case 16: {
                                return mipmap.ic_life_index8_heart;
                            }
                            case 17: {
                                return mipmap.ic_life_index9_mosquito;
                            }
                            case 18: {
                                return mipmap.ic_life_index10_dander;
                            }
                            default: {
                                switch(index) {
                                    case 8: {
                                        return mipmap.ic_life_index38_outdoor_concert;
                                    }
                                    case 9: {
                                        return mipmap.ic_life_index60_kite_flying;
                                    }
                                    case 10: {
                                        return mipmap.ic_life_index4_pool;
                                    }
                                    default: {
                                        switch(index) {
                                            case 107: {
                                                return mipmap.ic_life_index34_clothes_drying;
                                            }
                                            case 108: {
                                                return mipmap.ic_life_index23_air_pollution;
                                            }
                                            case 109: {
                                                return mipmap.ic_life_index74_tourism;
                                            }
                                            case 110: {
                                                return mipmap.ic_life_index22_conditioning;
                                            }
                                            case 112: {
                                                return mipmap.ic_life_index71_sun_protection;
                                            }
                                            case 114: {
                                                return mipmap.ic_life_index68_rowing;
                                            }
                                            case 115: {
                                                return mipmap.ic_life_index75_traffic;
                                            }
                                            case 116: {
                                                return mipmap.ic_life_index67_road_conditions;
                                            }
                                            case 117: {
                                                return mipmap.ic_life_index76_umbrella;
                                            }
                                            case 118: {
                                                return mipmap.ic_life_index54_hairdressing;
                                            }
                                            case 119: {
                                                return mipmap.ic_life_index65_nightlife;
                                            }
                                            case 120: {
                                                return mipmap.ic_life_index32_beer_index;
                                            }
                                            case 122: {
                                                return mipmap.ic_life_index61_makeup;
                                            }
                                            case 123: {
                                                return mipmap.ic_life_index78_wind_chill;
                                            }
                                            case 124: {
                                                return mipmap.ic_life_index63_mood;
                                            }
                                            case 125: {
                                                return mipmap.ic_life_index45_exercise_index;
                                            }
                                            case 126: {
                                                return mipmap.ic_life_index41_dating_index;
                                            }
                                            case 127: {
                                                return mipmap.ic_life_index25_allergy_index;
                                            }
                                            case 128: {
                                                return mipmap.ic_life_index31_beach_index;
                                            }
                                            case 129: {
                                                return mipmap.ic_life_index72_sunglasses;
                                            }
                                            case 132: {
                                                return mipmap.ic_life_index59_hypertension;
                                            }
                                            case 133: {
                                                return mipmap.ic_life_index43_dryness_index;
                                            }
                                            case 134: {
                                                return mipmap.ic_life_index26_apparent_temperature;
                                            }
                                            case 136: {
                                                return mipmap.ic_life_index48_food_poisoning;
                                            }
                                            case 138: {
                                                return mipmap.ic_life_index55_heat;
                                            }
                                            case 139: {
                                                return mipmap.ic_life_index42_discomfort_index;
                                            }
                                            case 140: {
                                                return mipmap.ic_life_index77_uv_index;
                                            }
                                            case 141: {
                                                return mipmap.ic_life_index49_pipe_freeze;
                                            }
                                            case 142: {
                                                return mipmap.ic_life_index29_atmospheric_dispersion;
                                            }
                                            case 150: {
                                                return mipmap.ic_life_index28_lung_disorder;
                                            }
                                            case 151: {
                                                return mipmap.ic_life_index70_stroke;
                                            }
                                            default: {
                                                switch(index) {
                                                    case 23: {
                                                        return mipmap.ic_life_index27_asthma;
                                                    }
                                                    case 24: {
                                                        return mipmap.ic_life_index30_outdoor_barbecue;
                                                    }
                                                    default: {
                                                        switch(index) {
                                                            case 103: {
                                                                return mipmap.ic_life_index36_comfort_index;
                                                            }
                                                            case 104: {
                                                                return mipmap.ic_life_index33_car_washing;
                                                            }
                                                            case 105: {
                                                                return mipmap.ic_life_index56_heat_stroke;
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

        return -1;
    }

    /**
     * Searches a copy of the city list from WeatherDataManager for the entry whose cityData.cityId
     * equals code and returns its position in that copy. Null entries are skipped, the first match
     * wins, and an empty list or no match gives -1.
     */
    public static int findConditionIndex(int code) {
        ArrayList cities = WeatherDataManager.copyCityList();
        if(WeatherUtils.isListEmpty(cities)) {
            return -1;
        }

        int i;
        for(i = 0; i < cities.size(); ++i) {
            City city = (City)cities.get(i);
            if(city != null && city.cityData.cityId == code) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Icon for a detail tile id from 1 to 16, using the same ids as getDetailTitleRes so icon and
     * title stay paired; any other id returns 0.
     */
    public static int getDetailIcon(int id) {
        switch(id) {
            case 16: {
                return mipmap.ic_t16_chance_of_ice;
            }
            case 15: {
                return mipmap.ic_t15_ice_totals;
            }
            case 14: {
                return mipmap.ic_t14_chance_of_snow;
            }
            case 13: {
                return mipmap.ic_t13_snowfall_totals;
            }
            case 12: {
                return mipmap.ic_t12_chance_of_rain;
            }
            case 11: {
                return mipmap.ic_t11_cloud_ceiling;
            }
            case 10: {
                return mipmap.ic_t10_cloud_cover;
            }
            case 9: {
                return mipmap.ic_t09_gust;
            }
            case 8: {
                return mipmap.ic_t08_dew_point;
            }
            case 7: {
                return mipmap.ic_t07_uv_index;
            }
            case 6: {
                return mipmap.ic_t06_pressure;
            }
            case 5: {
                return mipmap.ic_t05_visibility;
            }
            case 4: {
                return mipmap.ic_t04_humidity;
            }
            case 3: {
                return mipmap.ic_t03_wind;
            }
            case 2: {
                return mipmap.ic_t02_precipitation;
            }
            case 1: {
                return mipmap.ic_t01_feels_like;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * A zero resource id becomes null here instead of reaching Resources.getString, which throws
     * for an id that does not exist.
     */
    public static String getDetailTitle(Context context, int id) {
        int titleRes = WeatherDataUtil.getDetailTitleRes(id);
        return titleRes == 0 ? null : context.getResources().getString(titleRes);
    }

    /**
     * Title string resource per detail tile id, over the same 1 to 16 range as getDetailIcon; 0
     * means no title.
     */
    public static int getDetailTitleRes(int id) {
        int titleRes;
        switch(id) {
            case 16: {
                titleRes = string.ice_chance;
                break;
            }
            case 15: {
                titleRes = string.ice;
                break;
            }
            case 14: {
                titleRes = string.snow_chance;
                break;
            }
            case 13: {
                titleRes = string.Accu_Snow;
                break;
            }
            case 12: {
                titleRes = string.rain_chance;
                break;
            }
            case 11: {
                titleRes = string.ceiling;
                break;
            }
            case 10: {
                titleRes = string.cloud_cover;
                break;
            }
            case 9: {
                titleRes = string.wind_gust;
                break;
            }
            case 8: {
                titleRes = string.dew_point;
                break;
            }
            case 7: {
                titleRes = string.uv_index;
                break;
            }
            case 6: {
                titleRes = string.co_air_pressure;
                break;
            }
            case 5: {
                titleRes = string.visibility;
                break;
            }
            case 4: {
                titleRes = string.relative_humidity;
                break;
            }
            case 3: {
                titleRes = string.wind_speed;
                break;
            }
            case 2: {
                titleRes = string.Accu_Precipitation;
                break;
            }
            case 1: {
                titleRes = string.feels_like;
                break;
            }
            default: {
                titleRes = 0;
            }
        }

        return titleRes;
    }

    /**
     * Builds the ordered tile list for current conditions. Each ForecastItem is read with label as
     * the raw value, value as the id for the title and icon lookups, rate as the unitType for
     * formatting and type as the tile id, and items with a null label are dropped. The formatted
     * items are then placed by id in fixed groups, each tagged with an order, and two pairs of
     * items are merged into single tiles. When WeatherUtils.isListEmpty reports the input empty,
     * an empty list is returned.
     */
    public static ArrayList buildTileList(ArrayList forecastItems) {
        ArrayList items = new ArrayList();
        if(WeatherUtils.isListEmpty(forecastItems)) {
            return items;
        }

        // The cast assumes every element is a ForecastItem; an element of another type fails with
        // a ClassCastException.
        for(ForecastItem forecastItem : (ArrayList<ForecastItem>)forecastItems) {
            String value = forecastItem.label;
            if(value == null) {
                continue;
            }

            int titleRes = WeatherDataUtil.getDetailTitleRes(forecastItem.value);
            int iconRes = WeatherDataUtil.getDetailIcon(forecastItem.value);
            int unitType = forecastItem.rate;
            int id = forecastItem.type;
            // Type 32 has its value cut to a whole number before formatting: "7.8" parses to 7.8,
            // casts to 7 and is passed on as "7". This parse runs outside createFormattedItem's
            // catch, so a non-numeric label for type 32 throws out of this method.
            if(id == 32) {
                items.add(WeatherDataUtil.createFormattedItem(id, unitType, iconRes, titleRes, String.valueOf(((int)Double.parseDouble(value)))));
                continue;
            }

            items.add(WeatherDataUtil.createFormattedItem(id, unitType, iconRes, titleRes, value));
        }

        // Keying by id lets each fixed position below take its item out of the map; if two items
        // share an id, the later one replaces the earlier.
        ArrayMap map = WeatherDataUtil.toMap(items);
        ArrayList result = new ArrayList();
        // The nested calls run from the innermost outward: map.remove takes id 10 first, then each
        // addFromMap receives the previous call's return value together with ids 12, 32 and 26 in
        // turn, all at order 0, and addIndexedItem adds the last returned item at order 0 when it
        // is not null.
        WeatherDataUtil.addIndexedItem(0, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(0, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(0, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(0, result, (WeatherIndicatorItem) map.remove(Integer.valueOf(10)), 12, map), 32, map), 26, map));
        // Id 33 is taken out and discarded; no call here names it, so it never reaches the
        // leftover loop at the end and is left out of the result.
        map.remove(Integer.valueOf(33));
        // Read from the inside out, this chain starts from the removed id 22 and passes ids 21 and
        // 51 at order 0; 53, 39, 52, 54, 38, 11, 40 and 25 at order 2; 27, 69, 68, 67 and 13 at
        // order 3; and 15 at order 4. The last call's return value is kept for merging with id 14
        // below.
        WeatherIndicatorItem iceItem = (WeatherIndicatorItem) StringUtils.addFromMap(4, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(3, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(3, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(3, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(3, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(3, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(2, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(0, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(0, result, (WeatherIndicatorItem) map.remove(Integer.valueOf(22)), 21, map), 51, map), 53, map), 39,
                map), 52, map), 54, map), 38, map), 11, map), 40, map), 25, map), 27, map), 69, map), 68, map), 67, map),
                13, map), 15, map);
        // When the chain returns null, the id 16 item is used as the item to merge instead.
        if(iceItem == null) {
            iceItem = (WeatherIndicatorItem) map.remove(Integer.valueOf(16));
        }

        // The id 14 item is removed from the map whether or not a merge happens, so it never
        // appears as a tile of its own.
        WeatherIndicatorItem iceSuffixItem = (WeatherIndicatorItem) map.remove(Integer.valueOf(14));
        String empty = "";
        // Append the paired item's value to the main item's value
        if(iceItem != null && iceSuffixItem != null) {
            String suffixValue = iceSuffixItem.value;
            // Every ".0" in the suffix is replaced by a degree sign, so a main value "X" with a
            // suffix "30.0" becomes "X 30°"; a null suffix value adds only a trailing space.
            String suffix = suffixValue == null ? "" : suffixValue.replace(".0", "\u00b0");
            iceItem.value = iceItem.value + " " + suffix;
        }

        // The same merge for a second pair: ids 17 and 19 are passed at order 4 starting from the
        // merged item above, with id 20 as the fallback main item and id 18 as the suffix, removed
        // either way.
        WeatherIndicatorItem secondItem = (WeatherIndicatorItem) StringUtils.addFromMap(4, result, (WeatherIndicatorItem) StringUtils.addFromMap(4, result, iceItem, 17, map), 19, map);
        if(secondItem == null) {
            secondItem = (WeatherIndicatorItem) map.remove(Integer.valueOf(20));
        }

        WeatherIndicatorItem secondSuffixItem = (WeatherIndicatorItem) map.remove(Integer.valueOf(18));
        if(secondItem != null && secondSuffixItem != null) {
            String suffixValue = secondSuffixItem.value;
            // Same degree-sign replacement as above; a null suffix contributes the empty string.
            String suffix = suffixValue != null ? suffixValue.replace(".0", "\u00b0") : empty;
            secondItem.value = secondItem.value + " " + suffix;
        }

        // Inside out: secondItem enters with ids 35 and 29 at order 4; then 28, 70, 31, 30, 71 and
        // 24 at order 5; 23, 36 and 72 at order 6; and 73 at order 100, after which addIndexedItem
        // adds the final returned item at order 100 unless it is null.
        WeatherDataUtil.addIndexedItem(100, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(100, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(6, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(6, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(6, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(5, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(5, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(5, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(5, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(5, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(5, result,
                (WeatherIndicatorItem) StringUtils.addFromMap(4, result, (WeatherIndicatorItem) StringUtils.addFromMap(4, result, secondItem, 35, map), 29, map), 28, map), 70, map), 31,
                map), 30, map), 71, map), 24, map), 23, map), 36, map), 72, map), 73, map));
        // Whatever is left in the map goes to the end
        for(WeatherIndicatorItem remaining : (Collection<WeatherIndicatorItem>) map.values()) {
            // Leftovers get order 100 and follow the fixed groups in the map's own iteration
            // order, so ids not named above still appear instead of being lost.
            remaining.order = 100;
            remaining.iconRes = remaining.iconRes;
            result.add(remaining);
        }

        return result;
    }

    /**
     * Collects each item's id in list order. A null list is replaced by createDefaultList, giving
     * 1, 2, 3, 4, 5, 7 and on through 16, since the defaults have no id 6.
     */
    public static ArrayList toIdList(ArrayList items) {
        ArrayList source = items == null ? WeatherDataUtil.createDefaultList() : items;
        ArrayList ids = new ArrayList();
        Iterator iterator = source.iterator();
        while(iterator.hasNext()) {
            ids.add(Integer.valueOf(((WeatherIndicatorItem) iterator.next()).id));
        }

        return ids;
    }

    /**
     * Splits millis into whole days, hours and minutes, dropping seconds. Trace for 90,061,000 ms:
     * "1 day " leaves 3,661,000, "1 hrs " leaves 61,000, then "1 mins", giving "1 day 1 hrs 1
     * mins". The tests are strict, so exactly 86,400,000 skips the day part and gives "24 hrs 0
     * mins".
     */
    public static String formatDuration(long millis) {
        StringBuilder builder = new StringBuilder();
        if(millis > 86400000L) {
            builder.append(millis / 86400000L);
            builder.append(" day ");
            millis %= 86400000L;
        }

        // Below one day no day part is written, but hours and minutes always are, as "0 hrs " and
        // "0 mins" when empty; in the else branch millis is already under an hour, so the minute
        // step stays correct without a remainder.
        if(millis > 3600000L) {
            builder.append(millis / 3600000L);
            builder.append(" hrs ");
            millis %= 3600000L;
        }
        else {
            builder.append("0 hrs ");
        }

        if(millis > 60000L) {
            builder.append(millis / 60000L);
            builder.append(" mins");
        }
        else {
            builder.append("0 mins");
        }

        return builder.toString();
    }

    /**
     * Returns the saved tile order: the JSON cached under "setting_cur_conditations_sort", parsed
     * by Gson as the type from IdListTypeToken. With no cached string, or when reading or parsing
     * throws, it falls back to the ids of items in their current order, or of the default list
     * when items is null.
     */
    public static List loadSortedList(ArrayList items) {
        // The null default means a missing key reaches the isEmpty check below and takes the
        // fallback.
        String json = WeatherUtils.getCachedString(WeatherUtils.application, "setting_cur_conditations_sort", null);
        List result;
        try {
            if(TextUtils.isEmpty(json)) {
                return WeatherDataUtil.toIdList(items);
            }

            // A cached list replaces items entirely, so ids only in items are not added and cached
            // ids no longer in items are kept.
            result = (List) new Gson().fromJson(json, new IdListTypeToken().getType());
        }
        catch(Exception e) {
            e.printStackTrace();
            result = WeatherDataUtil.toIdList(items);
        }

        return result;
    }

    /**
     * Background drawable per weather code, using the same codes as getWeatherIcon. Codes 1, 2 and
     * 12 pick the sunny background, or its night variant when isDay is false; 3 and 4 pick cloudy
     * by day and overcast by night. Any code not listed, including 0, falls back to the sunny day
     * background whatever isDay is.
     */
    @SuppressLint(value={"ResourceType"})
    public static int getBackgroundRes(int weatherCode, boolean isDay) {
        if(weatherCode == 1 || weatherCode == 2 || weatherCode == 12) {
            int sunnyRes = drawable.main_bg_sunny;
            if(!isDay) {
                return drawable.main_bg_sunny_night;
            }

            return sunnyRes;
        }

        if(weatherCode == 3 || weatherCode == 4) {
            if(isDay) {
                return drawable.main_bg_cloudy;
            }

            return drawable.main_bg_overcast;
        }

        if(weatherCode == 5 || weatherCode == 13) {
            return drawable.main_bg_overcast;
        }

        if(weatherCode == 6 || weatherCode == 10) {
            return drawable.main_bg_rainy;
        }

        if(weatherCode == 7) {
            return drawable.main_bg_thunderstorm;
        }

        if(weatherCode == 8 || weatherCode == 9) {
            return drawable.main_bg_snow;
        }

        if(weatherCode == 11) {
            return drawable.bg_fog;
        }

        if(weatherCode == 14) {
            return drawable.main_bg_windy;
        }

        return drawable.main_bg_sunny;
    }

    /**
     * Codes 0 to 14 each have their own icon; any other code shares the unknown icon with 0.
     */
    public static int getWeatherIcon(int weatherCode) {
        switch(weatherCode) {
            case 0: {
                return mipmap.ic_weather_code_00_unknown;
            }
            case 1: {
                return mipmap.ic_weather_code_01_sunny_day;
            }
            case 2: {
                return mipmap.ic_weather_code_02_sunny_night;
            }
            case 3: {
                return mipmap.ic_weather_code_03_partly_cloudy_day;
            }
            case 4: {
                return mipmap.ic_weather_code_04_partly_cloudy_night;
            }
            case 5: {
                return mipmap.ic_weather_code_05_overcast;
            }
            case 6: {
                return mipmap.ic_weather_code_06_rainy;
            }
            case 7: {
                return mipmap.ic_weather_code_07_thundery_rainy;
            }
            case 8: {
                return mipmap.ic_weather_code_08_snowy;
            }
            case 9: {
                return mipmap.ic_weather_code_09_thundery_snowy;
            }
            case 10: {
                return mipmap.ic_weather_code_10_haily;
            }
            case 11: {
                return mipmap.ic_weather_code_11_foggy;
            }
            case 12: {
                return mipmap.ic_weather_code_12_hot;
            }
            case 13: {
                return mipmap.ic_weather_code_13_cold;
            }
            case 14: {
                return mipmap.ic_weather_code_14_windy;
            }
            default: {
                return mipmap.ic_weather_code_00_unknown;
            }
        }
    }

    /**
     * Codes 1 and 12 get gold: 1 skips the whole block, and 12 passes the first two tests and
     * fails the last, so both reach the final return. Code 2 is purple, 6, 7 and 10 are blue, and
     * every other code is cyan.
     */
    public static int getTextColor(int weatherCode) {
        if(weatherCode != 1) {
            if(weatherCode == 2) {
                return color.purple_93AAFF;
            }

            if(weatherCode == 6 || weatherCode == 7 || weatherCode == 10) {
                return color.blue_61B3FF;
            }

            if(weatherCode != 12) {
                return color.cyan_DAFFFF;
            }
        }

        return color.gold_FFC368;
    }

    /**
     * Sample tiles for ids 1 to 16 except 6, with fixed example values; toIdList uses this list
     * when none is given, so its order is also the default sort order.
     */
    public static ArrayList createDefaultList() {
        ArrayList list = new ArrayList();
        list.add(WeatherDataUtil.createTile(1, WeatherUtils.formatTemperature(35.0)));
        list.add(WeatherDataUtil.createTile(2, WeatherUtils.formatPrecipitation(13.0)));
        list.add(WeatherDataUtil.createTile(3, "NE " + WeatherUtils.formatWindSpeed(15.0)));
        list.add(WeatherDataUtil.createTile(4, "80%"));
        list.add(WeatherDataUtil.createTile(5, WeatherUtils.formatDistance(16.0)));
        list.add(WeatherDataUtil.createTile(7, "Lv.1"));
        list.add(WeatherDataUtil.createTile(8, WeatherUtils.formatTemperature(78.0)));
        list.add(WeatherDataUtil.createTile(9, WeatherUtils.formatWindSpeed(16.0)));
        list.add(WeatherDataUtil.createTile(10, "70%"));
        list.add(WeatherDataUtil.createTile(11, "1981m"));
        list.add(WeatherDataUtil.createTile(12, "50%"));
        list.add(WeatherDataUtil.createTile(13, WeatherUtils.formatPrecipitation(0.0)));
        list.add(WeatherDataUtil.createTile(14, "30%"));
        list.add(WeatherDataUtil.createTile(15, WeatherUtils.formatPrecipitation(0.0)));
        list.add(WeatherDataUtil.createTile(16, "36%"));
        return list;
    }

    /**
     * Zeroes the minute (12), second (13) and millisecond (14) fields of the current time in zone
     * to get the start of the current hour, then checks that time lies from that start to one hour
     * later, both ends included. With the hour starting at 10:00, 10:59:59 is 3,599,000 ms past it
     * and counts; 09:59 is negative and 11:00:01 is past 3,600,000, so neither does.
     */
    public static boolean isInCurrentHour(long time, TimeZone zone) {
        boolean inHour = true;
        Calendar calendar = Calendar.getInstance(zone);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        time -= calendar.getTimeInMillis();
        if(time < 0 || time > 3600000) {
            inHour = false;
        }

        return inHour;
    }

    /**
     * Compares the calendar day of now and of date in tz by formatting both as yyyy-MM-dd;
     * DateFormat.format takes the long as a millisecond count. Near midnight the same instant can
     * be today in one zone and not in another.
     */
    public static boolean isToday(long date, TimeZone tz) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(tz);
        if(format.format(new Date()).equals(format.format(date))) {
            return true;
        }

        return false;
    }

    /**
     * The labels "0:00", "00:00" and "12 AM" count as midnight without looking at ms; for any
     * other label ms is formatted in tz and counts only when it gives "00-00". A null text is
     * never midnight. Example: label "0:30" with ms at 00:30 in tz formats to "00-30" and returns
     * false.
     */
    public static boolean isMidnight(String text, TimeZone tz, long ms) {
        boolean midnight = false;
        if(text == null) {
            return midnight;
        }

        if(!text.equals("0:00") && !text.equals("00:00") && !text.equals("12 AM")) {
            SimpleDateFormat format = new SimpleDateFormat("HH-mm", Locale.getDefault());
            format.setTimeZone(tz);
            if(!"00-00".equals(format.format(ms))) {
                return midnight;
            }
        }

        return true;
    }

    /**
     * A null list gives null rather than an empty map, so a caller has to check; buildTileList
     * always passes a list. Duplicate ids keep the last item, and the int id is boxed to Integer,
     * matching the Integer.valueOf keys used for removal.
     */
    public static ArrayMap toMap(ArrayList items) {
        if(items == null) {
            return null;
        }

        ArrayMap map = new ArrayMap();
        for(WeatherIndicatorItem item : (ArrayList<WeatherIndicatorItem>) items) {
            map.put(item.id, item);
        }

        return map;
    }

    /**
     * After the temperature unit changes, refreshes the notification when it is enabled, posts the
     * page event with the reason "temp unit change", then calls BaseWidget.refreshAll.
     */
    public static void onTemperatureUnitChanged() {
        if(IconLoader.isNotificationEnabled()) {
            WeatherDataUtil.updateNotification();
        }

        WeatherDataUtil.postNotification("temp unit change");
        HashSet providers = WidgetBootstrap.widgetEntries;
        BaseWidget.refreshAll();
    }

    /**
     * Redraws what shows the weather data after the data source was confirmed: the weather pages
     * (through the fragment event), the notification (when enabled) and all widgets.
     */
    public static void refresh() {
        WeatherDataUtil.postNotification("data source change");
        if(IconLoader.isNotificationEnabled()) {
            WeatherDataUtil.updateNotification();
        }

        BaseWidget.refreshAll();
    }

    /**
     * Posts postValue on the LiveEventBus channel "notifi_weather_fragment_change_not_ads"; the
     * string carries the reason, such as "temp unit change" or "data source change", to whoever
     * observes that channel.
     */
    public static void postNotification(String postValue) {
        LiveEventBus.get("notifi_weather_fragment_change_not_ads").post(postValue);
    }

    /**
     * When the notification is enabled, the application is handed to
     * PricingPhaseParser.refreshAirQuality. Otherwise, when BaseApplication.instance and
     * AppState.locationStore both exist, a notification is cancelled through the store's helper
     * and the NotificationManager it holds.
     */
    public static void updateNotification() {
        if(IconLoader.isNotificationEnabled()) {
            PricingPhaseParser.refreshAirQuality(BaseApplication.instance);
        }
        else if(BaseApplication.instance != null) {
            CityInfo2 cityInfo = AppState.locationStore;
            if(cityInfo != null) {
                y_2 helper = (y_2)cityInfo.helper;
                helper.l(((WeatherApplication)cityInfo.app));
                ((NotificationManager)helper.f).cancel(helper.e(4113));
            }
        }
    }

    /**
     * Rotates v by degree plus 180 around its centre, so 45 becomes 225. Before layout the width
     * or height is 0 and no centre pivot can be set, so a RotateTask carrying the same rotation is
     * posted to the view's queue instead.
     */
    public static void rotateView(ImageView v, double degree) {
        double rotation = degree + 180.0;
        if(v.getWidth() > 0 && v.getHeight() > 0) {
            v.setPivotX(((float)v.getWidth()) / 2f);
            v.setPivotY(((float)v.getHeight()) / 2f);
            v.setRotation(((float)rotation));
        }
        else {
            v.post(new RotateTask(v, rotation));
        }
    }
}
