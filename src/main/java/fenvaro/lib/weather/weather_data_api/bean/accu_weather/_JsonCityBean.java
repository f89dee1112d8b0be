/*
 * Describes a location by its key, names, position and time zone, and by three area levels that
 * share one shape.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/** An AccuWeather location as its location and search APIs return it. */
public final class _JsonCityBean {
    public String Key;
    public String LocalizedName;
    public String EnglishName;
    public OGeoPosition GeoPosition;
    public OTimeZone TimeZone;
    public OArea Country;
    public OArea Region;
    public OArea AdministrativeArea;

    public static final class OGeoPosition {
        public double Latitude;
        public double Longitude;
    }

    /**
     * GmtOffset is a double, so offsets that are not whole hours still fit.
     */
    public static final class OTimeZone {
        public double GmtOffset;
        public String Name;
    }

    /**
     * Country, Region and AdministrativeArea each hold an id plus two names.
     */
    public static final class OArea {
        public String ID;
        public String LocalizedName;
        public String EnglishName;
    }
}
