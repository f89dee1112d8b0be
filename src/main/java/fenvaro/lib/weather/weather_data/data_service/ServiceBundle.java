/*
 * Groups one main forecast source, chosen by category, with a fixed set of auxiliary sources, all
 * built fresh for each bundle.
 */
package fenvaro.lib.weather.weather_data.data_service;

/**
 * 天气服务包 - 管理多个天气数据源
 */
public final class ServiceBundle {
    public final int type;
    public final CachedDataSource source;
    public final WaqiAirQualityCache buffer;
    public final AccuWeatherDataSource primaryQueue;
    public final AccuWeatherDataSource secondaryQueue;
    public final AccuCloudMapSource index;
    public final EarthquakeDataSource earthquakeSource;
    public final CombinedWeatherSource alertCache;

    public ServiceBundle(final int category) {
        this.type = category;
        // Category 1 gives an AccuWeatherSource with fallback enabled. Categories 3 and 4 give
        // OpenWeatherSource with argument 1 and 0. Any other value, such as 0 or 2, gives
        // WorldWeatherOnlineDataSource.
        switch (category) {
            case 1:
                AccuWeatherSource s = new AccuWeatherSource();
                s.fallbackEnabled = true;
                source = s;
                break;
            case 3:
                source = new OpenWeatherSource(1);
                break;
            case 4:
                source = new OpenWeatherSource(0);
                break;
            default:
                source = new WorldWeatherOnlineDataSource();
                break;
        }
        // These are built whatever the category. Each bundle gets its own EarthquakeDataSource,
        // yet all of them share that class's static cache.
        this.buffer = new WaqiAirQualityCache();
        this.primaryQueue = new AccuWeatherDataSource(1);
        this.secondaryQueue = new AccuWeatherDataSource(0);
        this.index = new AccuCloudMapSource();
        this.earthquakeSource = new EarthquakeDataSource();
        this.alertCache = new CombinedWeatherSource();
    }
}
