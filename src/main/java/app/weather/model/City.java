package app.weather.model;

/**
 * A city found by a search, a location fix or a top-city list, before it becomes a stored
 * {@link CityData}; its fields carry CityData's names. Keys stay empty where a source gives none.
 */
public final class City {
    public String displayName;
    public String cityName;
    /** The name lower-cased with all whitespace removed, for matching typed keywords. */
    public String searchName;
    public String searchKey;
    public String countryName;
    public String countryCode;
    public String regionName;
    public String adminName;
    public double utcOffset;
    public String timeZoneId;
    public double latitude;
    public double longitude;
    public String cityKey;
    public String accuWeatherKey;
    public String stateName;
    public String postalCode;
    public String zipCode;
    public String districtName;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
}
