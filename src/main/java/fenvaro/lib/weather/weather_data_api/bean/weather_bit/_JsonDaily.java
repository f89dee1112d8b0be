package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/** WeatherBit's 16-day daily forecast. */
public final class _JsonDaily {
    public String city_name;
    public String timezone;
    public List<_OData> data;

    public static final class _OData {
        public String valid_date;
        public long ts;
        public long sunrise_ts;
        public long sunset_ts;
        public long moonrise_ts;
        public long moonset_ts;
        public double temp;
        public double max_temp;
        public double min_temp;
        public double app_max_temp;
        public double app_min_temp;
        public double rh;
        public double dewpt;
        public double pres;
        public double vis;
        public double clouds;
        public double pop;
        public double precip;
        public double snow;
        public double uv;
        public double wind_spd;
        public double wind_gust_spd;
        public double wind_dir;
        public String wind_cdir;
        public _Weather weather;
    }

    public static final class _Weather {
        public int code;
        public String icon;
        public String description;
    }
}
