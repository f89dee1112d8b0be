package condition;

import app.weather.model.DailyForecast;
import times.DayNightTimes;

/**
 * Maps the weather providers' condition codes to the app's weather codes (0 unknown, 1 sunny day,
 * 2 clear night, 3 partly cloudy day, 4 partly cloudy night, 5 overcast, 6 rainy, 7 thundery rainy,
 * 8 snowy, 9 thundery snowy, 10 hail, 11 foggy, 12 hot, 13 cold, 14 windy), and the detail types
 * of a forecast to the tile they are shown on and the kind of their unit.
 */
public final class ConditionUtil {

    private ConditionUtil() {
    }

    /** OpenWeather condition id (2xx thunderstorm ... 800 clear, 80x clouds). */
    public static int mapConditionCode(int id, boolean isDay) {
        if (id >= 200 && id < 300) return 7;
        if (id >= 300 && id < 600) return 6;
        if (id >= 600 && id < 700) return 8;
        if (id == 771 || id == 781) return 14;
        if (id >= 700 && id < 800) return 11;
        if (id == 800) return isDay ? 1 : 2;
        if (id == 801 || id == 802) return isDay ? 3 : 4;
        if (id == 803 || id == 804) return 5;
        return 0;
    }

    /** Weatherbit weather code (2xx thunderstorm, 3xx drizzle, 5xx rain, 6xx snow, 7xx fog, 8xx clouds). */
    public static int getIcon(int code, boolean isDay) {
        if (code >= 200 && code < 300) return 7;
        if (code >= 300 && code < 600) return 6;
        if (code >= 600 && code < 700) return 8;
        if (code >= 700 && code < 800) return 11;
        if (code == 800) return isDay ? 1 : 2;
        if (code == 801 || code == 802) return isDay ? 3 : 4;
        if (code == 803 || code == 804) return 5;
        if (code == 900) return 6;
        return 0;
    }

    /** AccuWeather icon number (1-44; 33 and above are the night icons). */
    public static int getIllustrationRes(int icon, boolean isDay) {
        switch (icon) {
            case 1: case 2:
                return isDay ? 1 : 2;
            case 3: case 4: case 5:
                return isDay ? 3 : 4;
            case 6: case 7: case 8: case 38:
                return 5;
            case 11:
                return 11;
            case 12: case 13: case 14: case 18: case 26: case 39: case 40:
                return 6;
            case 15: case 16: case 17: case 41: case 42:
                return 7;
            case 19: case 20: case 21: case 22: case 23: case 29: case 43: case 44:
                return 8;
            case 24: case 25:
                return 10;
            case 30:
                return 12;
            case 31:
                return 13;
            case 32:
                return 14;
            case 33: case 34:
                return 2;
            case 35: case 36: case 37:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The detail tile a forecast value is shown on (1 feels like, 2 precipitation, 3 wind, 4
     * humidity, 5 visibility, 6 pressure, 7 UV index, 8 dew point, 9 wind gust, 10 cloud cover,
     * 11 ceiling, 12 rain chance, 13 snow, 14 snow chance, 15 ice, 16 ice chance); 0 for values
     * that have no tile.
     */
    public static int getDetailLabelId(int type) {
        switch (type) {
            case 10: return 1;
            case 27: return 2;
            case 13: return 3;
            case 21: return 4;
            case 22: return 5;
            case 72: return 6;
            case 32: return 7;
            case 12: return 8;
            case 17: return 9;
            case 24: return 10;
            case 23: return 11;
            case 26: return 12;
            case 29: return 13;
            case 28: return 14;
            case 31: return 15;
            case 30: return 16;
            default: return 0;
        }
    }

    /**
     * The kind of unit of a tile's value, in the codes WeatherDataUtil.createFormattedItem formats
     * by: 1 temperature, 2 distance (visibility, km), 3 speed, 4 length of precipitation, 5
     * percent, 8 pressure, 12 height in metres (ceiling), 7 plain index (shown as it is); 0 for
     * values that have no tile.
     */
    public static int getDetailUnitId(int type) {
        switch (type) {
            case 10: case 12:
                return 1;
            case 27: case 29: case 31:
                return 4;
            case 13: case 17:
                return 3;
            case 21: case 24: case 26: case 28: case 30:
                return 5;
            case 22:
                return 2;
            case 23:
                return 12;
            case 72:
                return 8;
            case 32:
                return 7;
            default:
                return 0;
        }
    }

    /** Sunrise and sunset of a daily forecast. */
    public static DayNightTimes getDayNightTimes(DailyForecast daily) {
        return new DayNightTimes(daily.sunrise, daily.sunset);
    }
}
