/*
 * Builds and caches the ordered list of SortItem cards, each identified by an integer type.
 * loadLayouts returns the cached list when it is non-empty. Otherwise it reads a saved JSON list
 * from cached settings, or uses defaultLayouts when that list is missing or unreadable. It then
 * adds the type 10 and type 13 entries when they are absent, resets every title from its type and
 * marks types 1, 6, 7 and 9 as fixed.
 */
package com.fenvaro.weather.ui.impl.customlayout;

import android.text.TextUtils;

import com.fenvaro.weather.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.util.WeatherUtils;

import sort.SortItem;

public final class CustomLayoutStore {

    /**
     * This is the cached result of loadLayouts. It is null or empty until the first load, and
     * callers get this same list instance, not a copy.
     */
    public List layouts;

    /**
     * A fresh list is built on each call, in display order. Type 7 comes before type 5, and the
     * earthquake entry, type 10, is last.
     */
    public static ArrayList defaultLayouts() {
        ArrayList<SortItem> layouts = new ArrayList<>();
        layouts.add(new SortItem(1, R.string.overview));
        layouts.add(new SortItem(2, R.string.two_day_forecast));
        layouts.add(new SortItem(3, R.string.hourly_forecast));
        layouts.add(new SortItem(4, R.string.ten_days_forecast));
        layouts.add(new SortItem(7, R.string.sun_moon));
        layouts.add(new SortItem(5, R.string.aqi_uv));
        layouts.add(new SortItem(6, R.string.current_conditions));
        layouts.add(new SortItem(13, R.string.constellation_horoscope_title));
        layouts.add(new SortItem(8, R.string.radar_chart));
        layouts.add(new SortItem(10, R.string.co_earthquake));

        return layouts;
    }

    public final List loadLayouts() {
        // A non-empty cache is returned as is, without reading storage again or recomputing the
        // fixed flags.
        if (layouts != null && layouts.size() != 0) return layouts;

        String savedLayout = WeatherUtils.getCachedString(WeatherUtils.application, "setting_custom_layout_index", null);
        // TextUtils.isEmpty treats both a missing value (null) and an empty string as absent.
        if (TextUtils.isEmpty(savedLayout)) {
            layouts = defaultLayouts();
        } else {
            try {
                layouts = new Gson().fromJson(savedLayout, new CustomLayoutTypeToken().getType());
                if (layouts != null) {
                    boolean isContainEarthquakeCard = false;
                    for (Object obj : layouts) {
                        SortItem layout = (SortItem) obj;
                        if (layout.getType() == 10) {
                            isContainEarthquakeCard = true;
                            break;
                        }
                    }

                    if (!isContainEarthquakeCard) {
                        // The missing entry goes in just before the last element. For example,
                        // saved types [1,3,6] become [1,3,10,6]. A saved empty list gives index -1
                        // here, and the exception that follows is caught below, which falls back
                        // to the defaults.
                        layouts.add(layouts.size() - 1, new SortItem(10, R.string.co_earthquake));
                    }

                    boolean isContainConstellationHoroscopeCard = false;
                    for (Object obj : layouts) {
                        SortItem layout = (SortItem) obj;
                        if (layout.getType() == 13) {
                            isContainConstellationHoroscopeCard = true;
                            break;
                        }
                    }

                    if (!isContainConstellationHoroscopeCard) {
                        // Continuing the example above, [1,3,10,6] becomes [1,3,10,13,6].
                        layouts.add(layouts.size() - 1, new SortItem(13, R.string.constellation_horoscope_title));
                    }

                    // Titles are rebuilt from each entry's type instead of taken from the JSON,
                    // because R.string ids are generated at build time and a stored id can point
                    // to a different string. Unknown types get title 0, and type 9 also gets 0
                    // because it has no case here.
                    for (Object obj : layouts) {
                        SortItem layout = (SortItem) obj;
                        switch (layout.getType()) {
                            case 1:
                                layout.setTitleRes(R.string.overview);
                                break;
                            case 2:
                                layout.setTitleRes(R.string.two_day_forecast);
                                break;
                            case 3:
                                layout.setTitleRes(R.string.hourly_forecast);
                                break;
                            case 4:
                                layout.setTitleRes(R.string.ten_days_forecast);
                                break;
                            case 5:
                                layout.setTitleRes(R.string.aqi_uv);
                                break;
                            case 6:
                                layout.setTitleRes(R.string.current_conditions);
                                break;
                            case 7:
                                layout.setTitleRes(R.string.sun_moon);
                                break;
                            case 8:
                                layout.setTitleRes(R.string.radar_chart);
                                break;
                            case 10:
                                layout.setTitleRes(R.string.co_earthquake);
                                break;
                            case 13:
                                layout.setTitleRes(R.string.constellation_horoscope_title);
                                break;
                            default:
                                layout.setTitleRes(0);
                                break;
                        }
                    }
                } else layouts = defaultLayouts();
            } catch (Exception e) {
                e.printStackTrace();
                layouts = defaultLayouts();
            }
        }
        // This runs on every path, including the defaults, so a fixed entry is always flagged. In
        // the defaults, types 1, 6 and 7 are fixed; type 9 only occurs in saved lists.
        for (Object obj : layouts) {
            SortItem layout = (SortItem) obj;
            int layoutId = layout.getType();
            boolean isFixed = layoutId == 1 || layoutId == 9 || layoutId == 6 || layoutId == 7;
            layout.setFixed(isFixed);
        }
        return layouts;
    }

}
