/*
 * Describes one forecast hour as a flat record: its time, icon and phrase, then temperatures,
 * wind, humidity, visibility, UV and precipitation figures.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonValues.OValue;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonValues.OWind;

/** One hour of AccuWeather's hourly forecast. */
public final class _JsonHourWeatherBean {
    public String DateTime;
    public long EpochDateTime;
    public int WeatherIcon;
    public String IconPhrase;
    public boolean IsDaylight;
    /**
     * Temperatures, visibility and ceiling use OValue, so each number carries its unit text.
     */
    public OValue Temperature;
    public OValue RealFeelTemperature;
    public OValue WetBulbTemperature;
    public OValue DewPoint;
    public OWind Wind;
    public OWind WindGust;
    public int RelativeHumidity;
    public OValue Visibility;
    public OValue Ceiling;
    public int UVIndex;
    public String UVIndexText;
    /**
     * Probabilities are ints that stay at 0 when unset, so 0 cannot tell a missing value from a
     * real zero.
     */
    public int PrecipitationProbability;
    public int RainProbability;
    public int SnowProbability;
    public int IceProbability;
    public OValue TotalLiquid;
    public OValue Rain;
    public OValue Snow;
    public OValue Ice;
    public int CloudCover;
}
