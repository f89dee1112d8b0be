package fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project;

import java.util.List;

/** The World Air Quality Index project's feed for a place. */
public final class _JsonAirQualityBean_waqi {
    public String status;
    public OData data;

    public static final class OData {
        public String aqi;
        public OTime time;
        public OIaqi iaqi;
        public OForecast forecast;
    }

    public static final class OTime {
        public long v;
        public String iso;
    }

    public static final class OIaqi {
        public OValue pm25;
        public OValue pm10;
        public OValue so2;
        public OValue co;
        public OValue no2;
        public OValue o3;
    }

    public static final class OValue {
        public String v;
    }

    public static final class OForecast {
        public ODaily daily;
    }

    public static final class ODaily {
        public List<ODailyAqi> o3;
        public List<ODailyAqi> pm10;
        public List<ODailyAqi> pm25;
    }

    public static final class ODailyAqi {
        public double avg;
        public String day;
        public double max;
        public double min;
    }
}
