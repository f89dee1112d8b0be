/*
 * Converts OpenWeather JSON beans into the app's DailyForecast and HourlyForecast models. It
 * accepts two input shapes: separate daily and hourly lists through parseDaily and parseHourly,
 * and the combined one-call response through parseOneCall. Each list method hands every item to a
 * per-item parser, logs and drops any item whose parse throws, and keeps the rest in input order.
 * The per-item parsers turn epoch seconds into milliseconds and map the first weather entry's id
 * to a condition through ConditionUtil. They also build ForecastItem detail rows through
 * createDetail, with wind speeds multiplied by 3.6 and direction labelled by normalizeDegrees,
 * toCompassName and toCompassPoint.
 */
package app.airquality;

import android.util.Log;

import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data.WeatherStringResourceIds;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._temp;


import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import condition.ConditionUtil;

public abstract class OpenWeatherParser {
    /**
     * Label and unit resource ids come from ConditionUtil for the numeric type. The value is
     * stored as text by string concatenation, so a double 12.0 becomes "12.0", an int 0 becomes
     * "0" and a null object becomes "null".
     */
    public static ForecastItem createDetail(int type, Object obj) {
        return new ForecastItem(type, ConditionUtil.getDetailLabelId(type), ConditionUtil.getDetailUnitId(type), "" + obj);
    }

    // whole degrees, reduced below 360
    public static double normalizeDegrees(double d) {
        // The remainder keeps the sign of d, and the int cast truncates toward zero. So 725.5
        // gives 5, 359.9 gives 359 and -30 stays -30.
        return (int) (d % 360.0d);
    }

    /**
     * Maps a bearing to one of 16 points, each 22.5 degrees wide. North wraps across 0 and covers
     * 348.75 and up plus anything below 11.25. The bearing is truncated first, so 11.9 counts as 11
     * and gives "N".
     */
    public static String toCompassPoint(double d) {
        // Negative bearings survive normalisation, so -90 is below 11.25 and reads as "N".
        double normalizeDegrees = normalizeDegrees(d);
        // Each test only runs after every earlier upper bound failed, so one bound per sector is
        // enough. For example, 200 passes the 191.25 test, fails 213.75 and gives "SSW".
        return (normalizeDegrees >= 348.75d || normalizeDegrees < 11.25d) ? "N" : normalizeDegrees < 33.75d ? "NNE" : normalizeDegrees < 56.25d ? "NE" : normalizeDegrees < 78.75d ? "ENE" : normalizeDegrees < 101.25d ? "E" : normalizeDegrees < 123.75d ? "ESE" : normalizeDegrees < 146.25d ? "SE" : normalizeDegrees < 168.75d ? "SSE" : normalizeDegrees < 191.25d ? "S" : normalizeDegrees < 213.75d ? "SSW" : normalizeDegrees < 236.25d ? "SW" : normalizeDegrees < 258.75d ? "WSW" : normalizeDegrees < 281.25d ? "W" : normalizeDegrees < 303.75d ? "WNW" : normalizeDegrees < 326.25d ? "NW" : "NNW";
    }

    /**
     * Uses the same sixteen sectors and bounds as toCompassPoint, but returns a string from the
     * app's resources through WeatherStats.application, which must already be set. For example, 45
     * falls in 33.75 up to 56.25 and gives the north-east string.
     */
    public static String toCompassName(double d) {
        double normalizeDegrees = normalizeDegrees(d);
        return (normalizeDegrees >= 348.75d || normalizeDegrees < 11.25d) ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north) : normalizeDegrees < 33.75d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_north_east) : normalizeDegrees < 56.25d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_east) : normalizeDegrees < 78.75d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_east_north_east) : normalizeDegrees < 101.25d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_east) : normalizeDegrees < 123.75d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_east_south_east) : normalizeDegrees < 146.25d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_east) : normalizeDegrees < 168.75d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_south_east) : normalizeDegrees < 191.25d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south) : normalizeDegrees < 213.75d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_south_west) : normalizeDegrees < 236.25d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_west) : normalizeDegrees < 258.75d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_west_south_west) : normalizeDegrees < 281.25d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_west) : normalizeDegrees < 303.75d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_west_north_west) : normalizeDegrees < 326.25d ? WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_west) : WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_north_west);
    }

    /**
     * A null input, or a missing or empty list, yields null. A non-empty list whose items all fail
     * yields an empty list instead.
     */
    public static ArrayList parseDaily(_JsonDaily _jsondaily, int locationId, long updateTime, TimeZone timeZone) {
        DailyForecast dailyForecast;
        if (_jsondaily == null || _jsondaily.list == null || _jsondaily.list.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (_JsonDaily._daily _daily : _jsondaily.list) {
            try {
                // A throwing item is logged and skipped, so one malformed day does not cost the
                // others.
                dailyForecast = parseDailyItem(_daily, locationId, updateTime, timeZone);
            } catch (Exception e) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseDaily: ", e);
                dailyForecast = null;
            }
            // Null only arises from the catch above, since parseDailyItem itself always builds an
            // object.
            if (dailyForecast != null) {
                arrayList.add(dailyForecast);
            }
        }
        return arrayList;
    }

    /**
     * Mirrors parseDaily for hourly items: null for missing or empty input, otherwise the items
     * that parsed, in input order.
     */
    public static ArrayList parseHourly(_JsonHourly _jsonhourly, int locationId, long updateTime, TimeZone timeZone) {
        HourlyForecast hourlyForecast;
        if (_jsonhourly == null || _jsonhourly.list == null || _jsonhourly.list.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (_JsonHourly._hourly _hourly : _jsonhourly.list) {
            try {
                hourlyForecast = parseHourlyItem(_hourly, locationId, updateTime, timeZone);
            } catch (Exception e) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseHourly: ", e);
                hourlyForecast = null;
            }
            if (hourlyForecast != null) {
                arrayList.add(hourlyForecast);
            }
        }
        return arrayList;
    }

    /**
     * Builds one day from the daily-list bean. Day and night conditions and descriptions all come
     * from the single first weather entry.
     */
    public static DailyForecast parseDailyItem(_JsonDaily._daily _daily, int locationId, long updateTime, TimeZone timeZone) {
        long dayStart;
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz", Locale.US);
        fullFormat.setTimeZone(timeZone);
        // Multiplying by 1000L forces long arithmetic, so seconds held in an int cannot overflow
        // when turned into milliseconds.
        long dateTime = _daily.dt * 1000L;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            simpleDateFormat.setTimeZone(timeZone);
            // Rounds to local midnight in timeZone by formatting the instant as a date in that
            // zone and parsing it back. An instant at 22:00 UTC, in a zone nine hours ahead, is
            // 07:00 the next local day, so dayStart becomes 15:00 UTC of the original day.
            dayStart = simpleDateFormat.parse(simpleDateFormat.format(new Date(dateTime))).getTime();
        } catch (Exception e) {
            // If the round trip fails, the raw instant is used without rounding.
            dayStart = _daily.dt * 1000L;
        }
        try {
            fullFormat.format(new Date(dayStart));
        } catch (Throwable th) {
        }
        long sunrise = _daily.sunrise * 1000L;
        long sunset = _daily.sunset * 1000L;
        double min = _daily.temp.min;
        double max = _daily.temp.max;
        // The weather list must be non-empty or get(0) throws. When called from parseDaily, the
        // whole day is then dropped.
        int dayCondition = ConditionUtil.mapConditionCode(_daily.weather.get(0).id, true);
        String dayDescription = _daily.weather.get(0).description;
        int nightCondition = ConditionUtil.mapConditionCode(_daily.weather.get(0).id, false);
        String nightDescription = _daily.weather.get(0).description;
        // The fraction is scaled by 100 and truncated toward zero, so 0.876 gives 87.0. The same
        // value fills both the day and the night chance.
        double precipitationChance = (double) ((int) (_daily.pop * 100.0d));
        ArrayList arrayList = new ArrayList();
        // lowest and highest of the day's four feels-like readings
        _temp feelsLike = _daily.feels_like;
        double[] otherFeelsLike = {feelsLike.morn, feelsLike.eve};
        // Seeded with day and night, then folded over morning and evening. Readings 3, -2, 5 and 1
        // give -2 here and 5 below.
        double minFeelsLike = Math.min(feelsLike.day, feelsLike.night);
        for (int k = 0; k < 2; k++) {
            minFeelsLike = Math.min(minFeelsLike, otherFeelsLike[k]);
        }
        arrayList.add(createDetail(53, minFeelsLike));
        double maxFeelsLike = Math.max(feelsLike.day, feelsLike.night);
        for (int k = 0; k < 2; k++) {
            maxFeelsLike = Math.max(maxFeelsLike, otherFeelsLike[k]);
        }
        arrayList.add(createDetail(51, maxFeelsLike));
        arrayList.add(createDetail(72, _daily.pressure));
        arrayList.add(createDetail(21, _daily.humidity));
        // The speed is multiplied by 3.6 and formatted to two decimals under Locale.US, so the
        // decimal mark is always a dot. For example, 5 becomes "18.00".
        arrayList.add(createDetail(13, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_daily.speed * 3.6d)})));
        arrayList.add(createDetail(17, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_daily.gust * 3.6d)})));
        // Direction is stored three ways from the same raw deg: truncated degrees, a resource
        // name, and a 16-point abbreviation.
        arrayList.add(createDetail(14, Double.valueOf(normalizeDegrees(_daily.deg))));
        arrayList.add(createDetail(15, toCompassName(_daily.deg)));
        arrayList.add(createDetail(16, toCompassPoint(_daily.deg)));
        arrayList.add(createDetail(24, _daily.clouds));
        arrayList.add(createDetail(27, _daily.rain));
        arrayList.add(createDetail(29, _daily.snow));
        // Total precipitation is the plain sum of the snow and rain fields, so 1.5 and 2.0 give
        // "3.5".
        arrayList.add(createDetail(25, Double.valueOf(_daily.snow + _daily.rain)));
        arrayList.add(createDetail(26, Integer.valueOf((int) (_daily.pop * 100.0d))));
        // The two slots that parseOneCallDailyItem fills with moonrise and moonset get 0L here,
        // because this bean carries no moon times.
        return new DailyForecast(locationId, dayStart, updateTime, sunrise, sunset, 0L, 0L, min, max, false, dayCondition, nightCondition, dayDescription, nightDescription, precipitationChance, precipitationChance, null, arrayList, null);
    }

    /**
     * Builds a day the same way as parseDailyItem, but reads the one-call bean's wind_speed,
     * wind_gust and wind_deg fields. It also adds moon times plus dew point and uvi details.
     */
    public static DailyForecast parseOneCallDailyItem(_JsonOneCall._daily _daily, int locationId, long updateTime, TimeZone timeZone) {
        long dayStart;
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz", Locale.US);
        fullFormat.setTimeZone(timeZone);
        long dateTime = _daily.dt * 1000L;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            simpleDateFormat.setTimeZone(timeZone);
            dayStart = simpleDateFormat.parse(simpleDateFormat.format(new Date(dateTime))).getTime();
        } catch (Exception e) {
            dayStart = _daily.dt * 1000L;
        }
        try {
            fullFormat.format(new Date(dayStart));
        } catch (Throwable th) {
        }
        long sunrise = _daily.sunrise * 1000L;
        long sunset = _daily.sunset * 1000L;
        // Moon times are converted from seconds like sunrise and sunset, so a 0 in the bean stays
        // 0.
        long moonrise = _daily.moonrise * 1000L;
        long moonset = _daily.moonset * 1000L;
        double min = _daily.temp.min;
        double max = _daily.temp.max;
        int dayCondition = ConditionUtil.mapConditionCode(_daily.weather.get(0).id, true);
        String dayDescription = _daily.weather.get(0).description;
        int nightCondition = ConditionUtil.mapConditionCode(_daily.weather.get(0).id, false);
        String nightDescription = _daily.weather.get(0).description;
        // Truncated to a whole percent exactly as in parseDailyItem, so day and night share one
        // value.
        double precipitationChance = (double) ((int) (_daily.pop * 100.0d));
        ArrayList arrayList2 = new ArrayList();
        // lowest and highest of the day's four feels-like readings
        _temp feelsLike = _daily.feels_like;
        double[] otherFeelsLike = {feelsLike.morn, feelsLike.eve};
        double minFeelsLike = Math.min(feelsLike.day, feelsLike.night);
        for (int k = 0; k < 2; k++) {
            minFeelsLike = Math.min(minFeelsLike, otherFeelsLike[k]);
        }
        arrayList2.add(createDetail(53, minFeelsLike));
        double maxFeelsLike = Math.max(feelsLike.day, feelsLike.night);
        for (int k = 0; k < 2; k++) {
            maxFeelsLike = Math.max(maxFeelsLike, otherFeelsLike[k]);
        }
        arrayList2.add(createDetail(51, maxFeelsLike));
        arrayList2.add(createDetail(72, _daily.pressure));
        arrayList2.add(createDetail(21, _daily.humidity));
        // Dew point and, further down, uvi are the rows this bean adds beyond the daily-list
        // version, so one-call days carry two more details.
        arrayList2.add(createDetail(12, _daily.dew_point));
        arrayList2.add(createDetail(13, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_daily.wind_speed * 3.6d)})));
        arrayList2.add(createDetail(17, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_daily.wind_gust * 3.6d)})));
        arrayList2.add(createDetail(14, Double.valueOf(normalizeDegrees(_daily.wind_deg))));
        arrayList2.add(createDetail(15, toCompassName(_daily.wind_deg)));
        arrayList2.add(createDetail(16, toCompassPoint(_daily.wind_deg)));
        arrayList2.add(createDetail(32, _daily.uvi));
        arrayList2.add(createDetail(24, _daily.clouds));
        arrayList2.add(createDetail(27, _daily.rain));
        arrayList2.add(createDetail(29, _daily.snow));
        arrayList2.add(createDetail(25, Double.valueOf(_daily.snow + _daily.rain)));
        arrayList2.add(createDetail(26, Integer.valueOf((int) (_daily.pop * 100.0d))));
        return new DailyForecast(locationId, dayStart, updateTime, sunrise, sunset, moonrise, moonset, min, max, false, dayCondition, nightCondition, dayDescription, nightDescription, precipitationChance, precipitationChance, null, arrayList2, null);
    }

    /**
     * Builds one hour from the hourly-list bean. The timestamp is dt in milliseconds, not rounded
     * to any boundary.
     */
    public static HourlyForecast parseHourlyItem(_JsonHourly._hourly _hourly, int locationId, long updateTime, TimeZone timeZone) {
        long dateTime = _hourly.dt * 1000L;
        Calendar instance = Calendar.getInstance(timeZone);
        instance.setTimeInMillis(dateTime);
        instance.get(11);
        // "n" marks a night-time hour
        boolean isDay = true;
        // Day is the default: a missing sys or pod leaves isDay true, and any pod other than
        // exactly "n" also counts as day.
        if (!(_hourly.sys == null || _hourly.sys.pod == null)) {
            isDay = !"n".equals(_hourly.sys.pod);
        }
        int conditionId = _hourly.weather.get(0).id;
        int condition = ConditionUtil.mapConditionCode(conditionId, isDay);
        String description = _hourly.weather.get(0).description;
        double temp = _hourly.main.temp;
        double feelsLike = _hourly.main.feels_like;
        // Unlike the daily parsers, this chance keeps its fraction, so 0.876 gives 87.6, while the
        // last detail row truncates it to 87.
        double precipitationChance = _hourly.pop * 100.0d;
        ArrayList arrayList = new ArrayList();
        // The main block is read without a null check, so it must be present. Wind, cloud, rain
        // and snow may be absent.
        arrayList.add(createDetail(10, _hourly.main.feels_like));
        arrayList.add(createDetail(72, _hourly.main.pressure));
        arrayList.add(createDetail(21, _hourly.main.humidity));
        // With no wind block, all five wind rows are left out, so such an hour has fewer details
        // than one with wind.
        if (_hourly.wind != null) {
            arrayList.add(createDetail(13, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_hourly.wind.speed * 3.6d)})));
            arrayList.add(createDetail(17, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_hourly.wind.gust * 3.6d)})));
            arrayList.add(createDetail(14, Double.valueOf(normalizeDegrees(_hourly.wind.deg))));
            arrayList.add(createDetail(15, toCompassName(_hourly.wind.deg)));
            arrayList.add(createDetail(16, toCompassPoint(_hourly.wind.deg)));
        }
        // Divided in floating point, so 10000 gives 10.0 and 2500 gives 2.5.
        arrayList.add(createDetail(22, Double.valueOf(_hourly.visibility / 1000.0d)));
        // Unlike wind, a missing cloud, rain or snow block still produces a row, holding the int 0
        // stored as "0".
        if (_hourly.cloud != null) {
            arrayList.add(createDetail(24, _hourly.cloud.all));
        } else {
            arrayList.add(createDetail(24, 0));
        }
        if (_hourly.rain != null) {
            arrayList.add(createDetail(27, _hourly.rain._1h));
        } else {
            arrayList.add(createDetail(27, 0));
        }
        if (_hourly.snow != null) {
            arrayList.add(createDetail(29, _hourly.snow._1h));
        } else {
            arrayList.add(createDetail(29, 0));
        }
        arrayList.add(createDetail(26, Integer.valueOf((int) (_hourly.pop * 100.0d))));
        return new HourlyForecast(locationId, dateTime, updateTime, condition, conditionId, description, isDay, temp, feelsLike, precipitationChance, arrayList);
    }

    /**
     * Builds one hour from the one-call bean. The day flag is read from _parse_isDay rather than
     * computed, so parseOneCall must set it first; called on its own, the item gets whatever that
     * field holds.
     */
    public static HourlyForecast parseOneCallHourlyItem(_JsonOneCall._hourly _hourly, int locationId, long updateTime, TimeZone timeZone) {
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz", Locale.US);
        fullFormat.setTimeZone(timeZone);
        long dateTime = _hourly.dt * 1000L;
        try {
            fullFormat.format(new Date(dateTime));
        } catch (Throwable th) {
        }
        Calendar instance = Calendar.getInstance(timeZone);
        instance.setTimeInMillis(dateTime);
        instance.get(11);
        int conditionId = _hourly.weather.get(0).id;
        // The same flag drives both the condition mapping and the stored isDay, so the two always
        // agree.
        int condition = ConditionUtil.mapConditionCode(conditionId, _hourly._parse_isDay);
        String description = _hourly.weather.get(0).description;
        boolean isDay = _hourly._parse_isDay;
        double temp = _hourly.temp;
        double feelsLike = _hourly.feels_like;
        // Truncated to a whole percent here, unlike parseHourlyItem, so 0.876 gives 87.0.
        double precipitationChance = (double) ((int) (_hourly.pop * 100.0d));
        ArrayList arrayList = new ArrayList();
        arrayList.add(createDetail(10, _hourly.feels_like));
        arrayList.add(createDetail(72, _hourly.pressure));
        arrayList.add(createDetail(21, _hourly.humidity));
        arrayList.add(createDetail(12, _hourly.dew_point));
        arrayList.add(createDetail(13, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_hourly.wind_speed * 3.6d)})));
        arrayList.add(createDetail(17, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(_hourly.wind_gust * 3.6d)})));
        arrayList.add(createDetail(14, Double.valueOf(normalizeDegrees(_hourly.wind_deg))));
        arrayList.add(createDetail(15, toCompassName(_hourly.wind_deg)));
        arrayList.add(createDetail(16, toCompassPoint(_hourly.wind_deg)));
        arrayList.add(createDetail(32, _hourly.uvi));
        arrayList.add(createDetail(22, Double.valueOf(_hourly.visibility / 1000.0d)));
        // The clouds field is read directly. Only the rain and snow blocks can be null and fall
        // back to 0.
        arrayList.add(createDetail(24, _hourly.clouds));
        if (_hourly.rain != null) {
            arrayList.add(createDetail(27, _hourly.rain._1h));
        } else {
            arrayList.add(createDetail(27, 0));
        }
        if (_hourly.snow != null) {
            arrayList.add(createDetail(29, _hourly.snow._1h));
        } else {
            arrayList.add(createDetail(29, 0));
        }
        arrayList.add(createDetail(26, Integer.valueOf((int) (_hourly.pop * 100.0d))));
        return new HourlyForecast(locationId, dateTime, updateTime, condition, conditionId, description, isDay, temp, feelsLike, precipitationChance, arrayList);
    }

    /**
     * A null response, or a missing daily or hourly array, yields a Pair of two nulls rather than
     * a bare null. Empty arrays are accepted and produce empty lists.
     */
    public static Pair parseOneCall(_JsonOneCall _jsononecall, int locationId, long updateTime, TimeZone timeZone) {
        DailyForecast dailyForecast;
        HourlyForecast hourlyForecast;
        if (_jsononecall == null || _jsononecall.daily == null || _jsononecall.hourly == null) {
            return new Pair(null, null);
        }
        // an hour counts as daytime when it lies between the sunrise and sunset of any day
        for (_JsonOneCall._hourly _hourly : _jsononecall.hourly) {
            // Reset first, then compare raw epoch seconds, inclusive at both ends, against each
            // day's window. With sunrise 900 and sunset 1800, dt 1800 is daytime, while 1801 is
            // night unless another day's window covers it.
            _hourly._parse_isDay = false;
            for (_JsonOneCall._daily _daily : _jsononecall.daily) {
                if (_hourly.dt >= _daily.sunrise && _hourly.dt <= _daily.sunset) {
                    _hourly._parse_isDay = true;
                    break;
                }
            }
        }
        // Days and hours fail independently: a bad day is logged and dropped without affecting the
        // hourly list.
        ArrayList arrayList = new ArrayList();
        for (_JsonOneCall._daily _daily2 : _jsononecall.daily) {
            try {
                dailyForecast = parseOneCallDailyItem(_daily2, locationId, updateTime, timeZone);
            } catch (Exception e) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseDaily: ", e);
                dailyForecast = null;
            }
            if (dailyForecast != null) {
                arrayList.add(dailyForecast);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        // Runs after the flag loop above, so every hour already carries its day flag when parsed.
        for (_JsonOneCall._hourly _hourly2 : _jsononecall.hourly) {
            try {
                hourlyForecast = parseOneCallHourlyItem(_hourly2, locationId, updateTime, timeZone);
            } catch (Exception e2) {
                Log.e("OpenWeatherParser", "OpenWeatherParser.parseHourly: ", e2);
                hourlyForecast = null;
            }
            if (hourlyForecast != null) {
                arrayList2.add(hourlyForecast);
            }
        }
        // Hourly list first, daily list second.
        return new Pair(arrayList2, arrayList);
    }
}
