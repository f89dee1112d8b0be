package fenvaro.lib.weather.weather_data_api.bean.usgs;

import java.util.List;

/** The USGS earthquake feed (GeoJSON). */
public final class _JsonEarthquakeList {
    public List<_features> features;

    public static final class _features {
        public String id;
        public _properties properties;
        public _geometry geometry;
    }

    public static final class _properties {
        public String title;
        public long time;
        public double mag;
        public String magType;
    }

    public static final class _geometry {
        /** longitude, latitude, depth */
        public double[] coordinates;
    }
}
