package fenvaro.lib.weather.weather_data_api.bean.fenvaro;

/** The config service's answer naming the weather proxy host to use. */
public final class ProxyHostUpdate {
    public Data data;

    public static final class Data {
        public String url;
        public String name;
        public long timestamp;
    }
}
