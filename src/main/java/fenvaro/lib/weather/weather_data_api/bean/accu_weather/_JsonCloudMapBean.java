package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/** AccuWeather's satellite (cloud map) images of a place. */
public final class _JsonCloudMapBean {
    public OSatellite Satellite;

    public static final class OSatellite {
        public List<OImages> Images;
    }

    public static final class OImages {
        public String Date;
        public String Url;
    }
}
