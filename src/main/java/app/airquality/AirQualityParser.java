/*
 * Turns one air-quality response bean into a single CurrentWeather snapshot, or null when the
 * bean, its data or its time block is missing. parseAirQuality reads the reading time, the overall
 * index and up to six per-pollutant values, each falling back to -1 when absent or unparseable. It
 * builds the forecast day axis by merging the day strings of the o3, pm10 and pm25 daily lists
 * through getOrCreateDayEntry, then turns each of those lists into DailyTemperatureEntry rows
 * through convertDailyAqi. Both date formats take the caller's time zone, so day boundaries follow
 * the station rather than the device.
 */
package app.airquality;

import android.util.Log;

import com.fenvaro.weather.WeatherApplication;

import app.radar.web.SwitchComparator;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyTemperatureEntry;
import app.weather.model.TimestampedEntry;

import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class AirQualityParser {
    /**
     * Maps each daily record to a DailyTemperatureEntry with its max, min and avg, keeping input
     * order; a null or empty list yields an empty list, never null.
     */
    public static ArrayList convertDailyAqi(List entries, SimpleDateFormat fmt) {
        ArrayList result = new ArrayList();
        if (entries != null && !entries.isEmpty()) {
            for (_JsonAirQualityBean_waqi.ODailyAqi entry : (List<_JsonAirQualityBean_waqi.ODailyAqi>) entries) {
                // A day string that fmt cannot parse leaves the entry at timestamp 0 instead of
                // dropping it, so the result always has one row per input record.
                long timestamp = 0;
                try {
                    timestamp = fmt.parse(entry.day).getTime();
                } catch (ParseException e) {
                }
                result.add(new DailyTemperatureEntry(entry.max, entry.min, entry.avg, timestamp));
            }
        }
        return result;
    }

    /**
     * Returns the KeyedTimestamp stored under dateKey, creating and storing one on first sight, so
     * repeated day strings share one entry; for example days A, B from one list and B, C from
     * another leave three entries in the map.
     */
    public static KeyedTimestamp getOrCreateDayEntry(HashMap timestamps, String dateKey) {
        KeyedTimestamp entry = (KeyedTimestamp) timestamps.get(dateKey);
        if (entry == null) {
            entry = new KeyedTimestamp();
            entry.key = dateKey;
            timestamps.put(dateKey, entry);
        }
        return entry;
    }

    /**
     * objectKey and updateTime are passed through unchanged into the result; timeZone drives both
     * the reading-time parse and the forecast day parse.
     */
    public static CurrentWeather parseAirQuality(_JsonAirQualityBean_waqi data, int objectKey, long updateTime, TimeZone timeZone) {
        if (data == null || data.data == null || data.data.time == null) {
            return null;
        }
        // The zzz suffix lets the ISO string carry its own zone; the set time zone only applies
        // when the string does not name one.
        DateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sszzz", Locale.US);
        iso.setTimeZone(timeZone);
        // The epoch-seconds field is the fallback, scaled to milliseconds, so v = 60 gives 60000;
        // it is kept only if the ISO string below fails to parse.
        long timestamp = data.data.time.v * 1000L;
        try {
            timestamp = iso.parse(data.data.time.iso).getTime();
        } catch (Throwable err) {
        }
        // -1 marks an index that was missing or not numeric; it still goes through the level
        // lookup below.
        double value = -1;
        try {
            value = Double.parseDouble(data.data.aqi);
        } catch (Exception e) {
            Log.w("e", "parseAirQuality: ", e);
        }
        CurrentWeather.formatValue(value);
        // The level is matched against fixed constants in two parallel switches, one picking the
        // primary level and one its _ALT partner; both must list the same cases to stay paired.
        int level = CurrentWeather.colorForTemperature(value);
        // A level matching no case keeps LEVEL_0 here and LEVEL_0_ALT below.
        int iconID = CurrentWeather.COLOR_LEVEL_0;
        switch (level) {
            case -14953316:
                iconID = CurrentWeather.COLOR_LEVEL_1;
                break;
            case -6608567:
                iconID = CurrentWeather.COLOR_LEVEL_6;
                break;
            case -4408132:
                iconID = CurrentWeather.COLOR_LEVEL_0;
                break;
            case -2476930:
                iconID = CurrentWeather.COLOR_LEVEL_5;
                break;
            case -1424059:
                iconID = CurrentWeather.COLOR_LEVEL_4;
                break;
            case -537270:
                iconID = CurrentWeather.COLOR_LEVEL_2;
                break;
            case -485326:
                iconID = CurrentWeather.COLOR_LEVEL_3;
                break;
        }
        int bgID = CurrentWeather.COLOR_LEVEL_0_ALT;
        switch (level) {
            case -14953316:
                bgID = CurrentWeather.COLOR_LEVEL_1_ALT;
                break;
            case -6608567:
                bgID = CurrentWeather.COLOR_LEVEL_6_ALT;
                break;
            case -4408132:
                bgID = CurrentWeather.COLOR_LEVEL_0_ALT;
                break;
            case -2476930:
                bgID = CurrentWeather.COLOR_LEVEL_5_ALT;
                break;
            case -1424059:
                bgID = CurrentWeather.COLOR_LEVEL_4_ALT;
                break;
            case -537270:
                bgID = CurrentWeather.COLOR_LEVEL_2_ALT;
                break;
            case -485326:
                bgID = CurrentWeather.COLOR_LEVEL_3_ALT;
                break;
        }
        // Each pollutant stays at -1 when iaqi, its entry or its numeric text is missing, so
        // callers can tell absent values from real zeros.
        double aqPm25 = -1.0d;
        double aqPm10 = -1.0d;
        double aqSo2 = -1.0d;
        double aqCo = -1.0d;
        double aqNo2 = -1.0d;
        double aqO3 = -1.0d;
        if (data.data.iaqi != null) {
            if (data.data.iaqi.pm25 != null) {
                try {
                    aqPm25 = Double.parseDouble(data.data.iaqi.pm25.v);
                } catch (Exception e2) {
                    Log.w("e", "parseAirQuality: ", e2);
                }
            }
            if (data.data.iaqi.pm10 != null) {
                try {
                    aqPm10 = Double.parseDouble(data.data.iaqi.pm10.v);
                } catch (Exception e3) {
                    Log.w("e", "parseAirQuality: ", e3);
                }
            }
            if (data.data.iaqi.so2 != null) {
                try {
                    aqSo2 = Double.parseDouble(data.data.iaqi.so2.v);
                } catch (Exception e4) {
                    Log.w("e", "parseAirQuality: ", e4);
                }
            }
            if (data.data.iaqi.co != null) {
                try {
                    aqCo = Double.parseDouble(data.data.iaqi.co.v);
                } catch (Exception e5) {
                    Log.w("e", "parseAirQuality: ", e5);
                }
            }
            if (data.data.iaqi.no2 != null) {
                try {
                    aqNo2 = Double.parseDouble(data.data.iaqi.no2.v);
                } catch (Exception e6) {
                    Log.w("e", "parseAirQuality: ", e6);
                }
            }
            if (data.data.iaqi.o3 != null) {
                try {
                    aqO3 = Double.parseDouble(data.data.iaqi.o3.v);
                } catch (Exception e7) {
                    Log.w("e", "parseAirQuality: ", e7);
                }
            }
        }
        // Stays empty when there is no daily forecast; an exception inside the block keeps
        // whatever was added before it.
        ArrayList stationTimestamps2 = new ArrayList();
        try {
            if (data.data.forecast != null && data.data.forecast.daily != null) {
                // Collect the distinct forecast days of all pollutants, sorted by date
                HashMap timestampMap = new HashMap();
                List<_JsonAirQualityBean_waqi.ODailyAqi> dailyO3List = data.data.forecast.daily.o3;
                List<_JsonAirQualityBean_waqi.ODailyAqi> dailyPm10List = data.data.forecast.daily.pm10;
                List<_JsonAirQualityBean_waqi.ODailyAqi> dailyPm25List = data.data.forecast.daily.pm25;
                DateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dateParser.setTimeZone(timeZone);
                if (dailyO3List != null) {
                    Iterator<_JsonAirQualityBean_waqi.ODailyAqi> it = dailyO3List.iterator();
                    while (it.hasNext()) {
                        // Only the day string is used here; the per-day values are read later by
                        // convertDailyAqi.
                        getOrCreateDayEntry(timestampMap, it.next().day);
                    }
                }
                if (dailyPm10List != null) {
                    Iterator<_JsonAirQualityBean_waqi.ODailyAqi> it2 = dailyPm10List.iterator();
                    while (it2.hasNext()) {
                        getOrCreateDayEntry(timestampMap, it2.next().day);
                    }
                }
                if (dailyPm25List != null) {
                    Iterator<_JsonAirQualityBean_waqi.ODailyAqi> it3 = dailyPm25List.iterator();
                    while (it3.hasNext()) {
                        getOrCreateDayEntry(timestampMap, it3.next().day);
                    }
                }
                // Map values come out in no set order, which is why the list is sorted after the
                // timestamps are filled.
                ArrayList stationTimestamps = new ArrayList(timestampMap.values());
                Iterator it4 = stationTimestamps.iterator();
                while (it4.hasNext()) {
                    KeyedTimestamp keyedEntry = (KeyedTimestamp) it4.next();
                    try {
                        // A key the yyyy-MM-dd parser rejects keeps the entry's prior timestamp
                        // and still joins the list.
                        keyedEntry.timestamp = dateParser.parse(keyedEntry.key).getTime();
                    } catch (Throwable th) {
                    }
                }
                // Sorting needs the timestamps set by the loop above, so these two steps cannot
                // swap.
                Collections.sort(stationTimestamps, new SwitchComparator(8));
                Iterator it5 = stationTimestamps.iterator();
                while (it5.hasNext()) {
                    KeyedTimestamp entry2 = (KeyedTimestamp) it5.next();
                    stationTimestamps2.add(new TimestampedEntry(entry2.timestamp));
                }
            }
        } catch (Exception e8) {
            // Any failure while building the day axis is swallowed, and parsing goes on to the
            // per-pollutant lists.
            WeatherApplication app = WeatherStats.application;
        }
        ArrayList pm25Data = new ArrayList();
        ArrayList pm10Data = new ArrayList();
        ArrayList o3Data = new ArrayList();
        // The same null checks are repeated outside the try, so the three lists stay empty rather
        // than null when there is no daily forecast.
        if (data.data.forecast != null && data.data.forecast.daily != null) {
            SimpleDateFormat dateParser2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateParser2.setTimeZone(timeZone);
            pm25Data = convertDailyAqi(data.data.forecast.daily.pm25, dateParser2);
            pm10Data = convertDailyAqi(data.data.forecast.daily.pm10, dateParser2);
            o3Data = convertDailyAqi(data.data.forecast.daily.o3, dateParser2);
        }
        // The day axis and the three pollutant lists are built independently, so their lengths can
        // differ when a pollutant lacks some days.
        return new CurrentWeather(objectKey, updateTime, timestamp, value, iconID, bgID, aqPm25, aqPm10, aqSo2, aqCo, aqNo2, aqO3, stationTimestamps2, pm25Data, pm10Data, o3Data);
    }
}
