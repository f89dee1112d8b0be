package fenvaro.lib.weather.weather_data_api.bean.top_city;

import java.util.List;

/** One city of the bundled top-city and Japan city lists (res/raw). */
public final class _JsonLocalTopCityBean {
    public String a1_cityKey;
    public String a2_cityLocalizedName;
    public String a3_cityEnglishName;
    public double a4_cityLatitude;
    public double a5_cityLongitude;
    public double timezoneGmtOffset;
    public String timezoneName;
    public String countryId;
    public String countryLocalizedName;
    public String countryEnglishName;
    public String regionLocalizedName;
    public String regionEnglishName;
    public String adminLocalizedName;
    public String adminEnglishName;
    /** The three levels of the Japan city tree the city sits under. */
    public List<String> index;
}
