package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** OpenWeather's hourly forecast (4 days). */
public final class _JsonHourly {
    public List<_hourly> list;

    public static final class _hourly {
        public long dt;
        public _main main;
        public List<_weather> weather;
        @SerializedName("clouds")
        public _clouds cloud;
        public _wind wind;
        public double visibility;
        public double pop;
        public _volume rain;
        public _volume snow;
        public _sys sys;
    }

    public static final class _main {
        public double temp;
        public double feels_like;
        public double pressure;
        public double humidity;
    }

    public static final class _clouds {
        public double all;
    }

    public static final class _wind {
        public double speed;
        public double deg;
        public double gust;
    }

    public static final class _volume {
        @SerializedName("1h")
        public double _1h;
    }

    public static final class _sys {
        public String pod;
    }
}
