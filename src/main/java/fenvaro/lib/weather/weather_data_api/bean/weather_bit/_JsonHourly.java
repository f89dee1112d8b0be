package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/** WeatherBit's hourly forecast (120 hours). */
public final class _JsonHourly {
    public String city_name;
    public String timezone;
    public List<_OData> data;

    public static final class _OData {
        public long ts;
        public String timestamp_local;
        public double temp;
        public double app_temp;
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
        public String pod;
        public _JsonDaily._Weather weather;
    }
}
