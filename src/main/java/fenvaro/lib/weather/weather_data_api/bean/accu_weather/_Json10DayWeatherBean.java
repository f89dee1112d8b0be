/*
 * Holds a daily forecast as nested plain classes with no methods: a headline plus a list of day
 * items, and each day splits into a day half and a night half of one shared shape. Any field the
 * answer lacks stays at its Java default: null, 0 or false.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonValues.OValue;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonValues.ORange;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonValues.OWind;

import java.util.List;

/** AccuWeather's daily forecast for up to ten days. */
public final class _Json10DayWeatherBean {
    public OHeadline Headline;
    /**
     * One item per forecast day, in list order; null when unset.
     */
    public List<ODailyForecastsItem> DailyForecasts;

    public static final class OHeadline {
        public String Text;
    }

    public static final class ODailyForecastsItem {
        public String Date;
        /**
         * The numeric form of Date; the two are separate fields and nothing here keeps them in
         * step.
         */
        public long EpochDate;
        public ORiseSet Sun;
        public ORiseSet Moon;
        /**
         * The day's minimum and maximum, each a number paired with its unit text.
         */
        public ORange Temperature;
        public ORange RealFeelTemperature;
        public ORange RealFeelTemperatureShade;
        public ODegreeDaySummary DegreeDaySummary;
        /**
         * Air quality and pollen entries, each a name, a numeric value and a category text.
         */
        public List<OAirAndPollenItem> AirAndPollen;
        /**
         * Day and Night share OHalfDay, so code that reads one half can read the other the same
         * way.
         */
        public OHalfDay Day;
        public OHalfDay Night;
    }

    public static final class ORiseSet {
        public long EpochRise;
        public long EpochSet;
    }

    public static final class ODegreeDaySummary {
        public OValue Heating;
        public OValue Cooling;
    }

    public static final class OAirAndPollenItem {
        public String Name;
        public int Value;
        public String Category;
    }

    public static final class OHalfDay {
        public int Icon;
        public String IconPhrase;
        public String LongPhrase;
        /**
         * Probabilities are ints that default to 0, so a missing value looks the same as a real
         * zero.
         */
        public int PrecipitationProbability;
        public int ThunderstormProbability;
        public int RainProbability;
        public int SnowProbability;
        public int IceProbability;
        public OWind Wind;
        public OWind WindGust;
        public OValue TotalLiquid;
        public OValue Rain;
        public OValue Snow;
        public OValue Ice;
        /**
         * Hours of precipitation are doubles, so fractions of an hour are kept.
         */
        public double HoursOfPrecipitation;
        public double HoursOfRain;
        public double HoursOfSnow;
        public double HoursOfIce;
        public int CloudCover;
    }
}
