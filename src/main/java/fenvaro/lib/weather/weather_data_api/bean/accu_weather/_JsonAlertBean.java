/*
 * Describes one alert by its priority, display colour and the areas it covers; each area holds its
 * own start and end, both as epoch numbers and as text.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonValues.OText;

import java.util.List;

/** One AccuWeather weather alert. */
public final class _JsonAlertBean {
    public long AlertID;
    public OText Description;
    public int Priority;
    public OColor Color;
    public String Source;
    public List<OArea> Area;

    /**
     * The colour comes as three separate int channels, not as one packed value.
     */
    public static final class OColor {
        public int Red;
        public int Green;
        public int Blue;
    }

    public static final class OArea {
        public String Name;
        public long EpochStartTime;
        public long EpochEndTime;
        public String StartTime;
        public String EndTime;
        public String Summary;
        public String Text;
        public OText LastAction;
    }
}
