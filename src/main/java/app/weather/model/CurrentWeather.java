/*
 * Holds one current-conditions snapshot with the alert and forecast lists that came with it.
 * Static helpers map a reading to one of seven colour bands and format it for display. The
 * constructor wraps the four lists as read-only views, and isExpired marks the snapshot stale a
 * fixed time after its timestamp. getVersion reports the id and getTime the timestamp; equality
 * uses the weather type, id and timestamp. Every static int field is a string-resource ID for an
 * air-quality level name or description.
 */
package app.weather.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CurrentWeather implements Expirable, Stamped {
    // Mended: the level fields held the level colours, but the air-quality views set them as text (setText(int),
    // getString): they are the levels' names and, _ALT, their descriptions, as string resources.
    public static int COLOR_LEVEL_0 = com.fenvaro.weather.R.string.aqi_level_unknown;
    public static int COLOR_LEVEL_1 = com.fenvaro.weather.R.string.aqi_level_good;
    public static int COLOR_LEVEL_2 = com.fenvaro.weather.R.string.aqi_level_moderate;
    public static int COLOR_LEVEL_3 = com.fenvaro.weather.R.string.aqi_level_sensitive;
    public static int COLOR_LEVEL_4 = com.fenvaro.weather.R.string.aqi_level_unhealthy;
    public static int COLOR_LEVEL_5 = com.fenvaro.weather.R.string.aqi_level_very_unhealthy;
    public static int COLOR_LEVEL_6 = com.fenvaro.weather.R.string.aqi_level_hazardous;
    public static int COLOR_LEVEL_0_ALT = com.fenvaro.weather.R.string.aqi_desc_unknown;
    public static int COLOR_LEVEL_1_ALT = com.fenvaro.weather.R.string.aqi_desc_good;
    public static int COLOR_LEVEL_2_ALT = com.fenvaro.weather.R.string.aqi_desc_moderate;
    public static int COLOR_LEVEL_3_ALT = com.fenvaro.weather.R.string.aqi_desc_sensitive;
    public static int COLOR_LEVEL_4_ALT = com.fenvaro.weather.R.string.aqi_desc_unhealthy;
    public static int COLOR_LEVEL_5_ALT = com.fenvaro.weather.R.string.aqi_desc_very_unhealthy;
    public static int COLOR_LEVEL_6_ALT = com.fenvaro.weather.R.string.aqi_desc_hazardous;
    /** The names of the air-quality levels, as string resources. */
    public static final int TEXT_GOOD = com.fenvaro.weather.R.string.aqi_level_good;
    public static final int TEXT_MODERATE = com.fenvaro.weather.R.string.aqi_level_moderate;
    public static final int TEXT_SENSITIVE = com.fenvaro.weather.R.string.aqi_level_sensitive;
    public static final int TEXT_UNHEALTHY = com.fenvaro.weather.R.string.aqi_level_unhealthy;
    public static final int TEXT_VERY_UNHEALTHY = com.fenvaro.weather.R.string.aqi_level_very_unhealthy;
    public static final int TEXT_HAZARDOUS = com.fenvaro.weather.R.string.aqi_level_hazardous;
    public static final int TEXT_UNKNOWN = com.fenvaro.weather.R.string.aqi_level_unknown;

    public final int weatherType;
    public final long id;
    public final long timestamp;
    public final double temperature;
    public final int uvIndex;
    public final int aqi;
    public final double windSpeed;
    public final double windGust;
    public final double pressure;
    public final double visibility;
    public final double dewPoint;
    public final double feelsLike;
    public final List alerts;
    public final List minutelyForecasts;
    public final List hourlyForecasts;
    public final List dailyForecasts;

    public CurrentWeather(int weatherType, long id, long timestamp, double temperature, int uvIndex,
                          int aqi, double windSpeed, double windGust, double pressure, double visibility,
                          double dewPoint, double feelsLike, ArrayList alerts,
                          ArrayList minutelyForecasts,
                          ArrayList hourlyForecasts,
                          ArrayList dailyForecasts) {
        this.weatherType = weatherType;
        this.id = id;
        this.timestamp = timestamp;
        this.temperature = temperature;
        this.uvIndex = uvIndex;
        this.aqi = aqi;
        this.windSpeed = windSpeed;
        this.windGust = windGust;
        this.pressure = pressure;
        this.visibility = visibility;
        this.dewPoint = dewPoint;
        this.feelsLike = feelsLike;
        // unmodifiableList wraps without copying: callers can't change these lists through this
        // object, but changes to the passed ArrayList still show through; a null argument throws
        // NullPointerException.
        this.alerts = Collections.unmodifiableList(alerts);
        this.minutelyForecasts = Collections.unmodifiableList(minutelyForecasts);
        this.hourlyForecasts = Collections.unmodifiableList(hourlyForecasts);
        this.dailyForecasts = Collections.unmodifiableList(dailyForecasts);
    }

    @Override
    public boolean isExpired() {
        // timestamp is epoch milliseconds; a snapshot stamped T is fresh until the clock passes T
        // + 7,200,000, and expired from then on.
        return System.currentTimeMillis() > timestamp + 7200000L;// 2 hours
    }

    /**
     * Maps a value to one of seven ARGB colours by half-open bands: below 0, [0,50), [50,100),
     * [100,150), [150,200), [200,300) and 300 up. For example 120 falls in [100,150) and returns
     * the fourth colour. NaN fails every comparison and lands in the last band.
     */
    public static int colorForTemperature(double temp) {
        if (temp < 0) {
            return -4408132;
        } else if (temp < 50) {
            return -14953316;
        } else if (temp < 100) {
            return -537270;
        } else if (temp < 150) {
            return -485326;
        } else if (temp < 200) {
            return -1424059;
        } else if (temp < 300) {
            return -2476930;
        } else {
            return -6608567;
        }
    }

    /**
     * The index picks the threshold set: 0 and 1 share colorForTemperature, while 2 to 6 have
     * their own limits but the same seven colours in the same order. Example: index 4 with value
     * 12 fails <0, <5 and <10, stops at <35 and returns the fourth colour.
     */
    public static int colorForIndex(int index, double value) {
        switch (index) {
            case 0: return colorForTemperature(value);
            case 1: return colorForTemperature(value);
            case 2:
                if (value < 0) {
                    return -4408132;
                } else if (value < 50) {
                    return -14953316;
                } else if (value < 150) {
                    return -537270;
                } else if (value < 250) {
                    return -485326;
                } else if (value < 350) {
                    return -1424059;
                } else if (value < 450) {
                    return -2476930;
                } else {
                    return -6608567;
                }
            case 3:
                if (value < 0) {
                    return -4408132;
                } else if (value < 150) {
                    return -14953316;
                } else if (value < 500) {
                    return -537270;
                } else if (value < 560) {
                    return -485326;
                } else if (value < 800) {
                    return -1424059;
                } else if (value < 1600) {
                    return -2476930;
                } else {
                    return -6608567;
                }
            case 4:
                if (value < 0) {
                    return -4408132;
                } else if (value < 5) {
                    return -14953316;
                } else if (value < 10) {
                    return -537270;
                } else if (value < 35) {
                    return -485326;
                } else if (value < 60) {
                    return -1424059;
                } else if (value < 90) {
                    return -2476930;
                } else {
                    return -6608567;
                }
            case 5:
                if (value < 0) {
                    return -4408132;
                } else if (value < 100) {
                    return -14953316;
                } else if (value < 200) {
                    return -537270;
                } else if (value < 700) {
                    return -485326;
                } else if (value < 1200) {
                    return -1424059;
                } else if (value < 2340) {
                    return -2476930;
                } else {
                    return -6608567;
                }
            case 6:
                if (value < 0) {
                    return -4408132;
                } else if (value < 160) {
                    return -14953316;
                } else if (value < 200) {
                    return -537270;
                } else if (value < 300) {
                    return -485326;
                } else if (value < 400) {
                    return -1424059;
                } else if (value < 800) {
                    return -2476930;
                } else {
                    return -6608567;
                }
        }
        // Reached only for an index outside 0 to 6, since every case returns; it gives the same
        // colour as a negative value.
        return -4408132;
    }

    /**
     * Negative values print as "--"; others truncate toward zero, so 23.9 gives "23". NaN passes
     * the check and the int cast turns it into 0, giving "0".
     */
    public static String formatValue(double value) {
        if (value < 0) return "--";
        return String.valueOf((int)value);
    }

    @Override
    public long getVersion() {
        return id;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CurrentWeather.class != o.getClass()) return false;
        CurrentWeather that = (CurrentWeather) o;
        // Snapshots with equal type, id and timestamp are equal even when their readings differ;
        // hashCode uses the same three fields to stay consistent.
        return weatherType == that.weatherType && id == that.id && timestamp == that.timestamp;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(weatherType, id, timestamp);
    }
}
