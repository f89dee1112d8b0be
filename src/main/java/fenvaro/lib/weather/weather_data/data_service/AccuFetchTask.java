/*
 * Runs AccuWeather hourly work for one city on a pool thread: mode 0 only reads the cached hourly
 * forecasts, while any other mode first tries to refresh the hourly72 file and then reads it.
 */
package fenvaro.lib.weather.weather_data.data_service;

import fenvaro.lib.weather.weather_data.WeatherStats;
import app.weather.model.CityData;

import java.util.concurrent.Callable;

public final class AccuFetchTask implements Callable {
    public final AccuWeatherSource source;
    public final CityData request;
    public final int mode;

    public AccuFetchTask(AccuWeatherSource source, CityData request, int mode) {
        this.source = source;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return source.loadHourlyCache(request);

            default: {
                // Downloads run only when isRefreshRequired is false; the proxy request is tried
                // only after the direct one fails, and a failure statistic is recorded only when
                // both fail.
                if (!source.isRefreshRequired(request)) {
                    boolean normalResult = source.downloadHourly72(false, request);

                    if (!normalResult) {
                        boolean proxyResult = source.downloadHourly72(true, request);

                        if (!proxyResult) {
                            WeatherStats.collectProxyUpdate(request.cityName, "Accu.Hourly", false);
                        }
                    }
                }

                return source.loadHourlyCache(request);
            }
        }
    }
}
