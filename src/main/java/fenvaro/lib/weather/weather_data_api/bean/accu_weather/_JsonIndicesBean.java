package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/** One AccuWeather life index (indices API). */
public final class _JsonIndicesBean {
    public String LocalDateTime;
    public long EpochDateTime;
    public String Name;
    public int ID;
    public String Category;
    public String Text;
}
