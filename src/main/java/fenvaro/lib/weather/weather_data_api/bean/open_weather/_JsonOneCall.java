package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/** OpenWeather's One Call answer: hourly and daily forecasts. */
public final class _JsonOneCall {
    public double lat;
    public double lon;
    public String timezone;
    public List<_hourly> hourly;
    public List<_daily> daily;

    public static final class _hourly {
        public long dt;
        public double temp;
        public double feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double uvi;
        public double clouds;
        public double visibility;
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public double pop;
        public List<_weather> weather;
        public _JsonHourly._volume rain;
        public _JsonHourly._volume snow;
        /** Set while parsing: whether the hour lies between a day's sunrise and sunset. */
        public transient boolean _parse_isDay;
    }

    public static final class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public long moonrise;
        public long moonset;
        public _temp temp;
        public _temp feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public double clouds;
        public double pop;
        public double rain;
        public double snow;
        public double uvi;
        public List<_weather> weather;
    }
}
