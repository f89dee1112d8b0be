/*
 * Callable that reads one data source for a city and tags the result with its datasource id. Mode
 * 0 reads only the cache via loadCached; any other mode calls fetchData, which may download first.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.util.Log;

import app.weather.model.CityData;
import app.weather.model.ForecastCache;
import android.util.Pair;

import java.util.concurrent.Callable;

public final class ProxyReadTask implements Callable {
    public final int mode;

    public final CityData request;
    public final int datasource;
    public final CachedDataSource source;

    public ProxyReadTask(CityData request, int datasource, CachedDataSource source, int mode) {
        this.mode = mode;
        this.request = request;
        this.datasource = datasource;
        this.source = source;
    }

    @Override
    public final Object call() {
        CityData request = this.request;
        CachedDataSource source = this.source;
        int datasource = this.datasource;
        switch (this.mode) {
            case 0: {
                Log.d("g0", "_FenvaroProxyUpdateDataHelperPreview.readFromCache:datasource=" + datasource);
                // The source's result must be an android.util.Pair or null; anything else makes
                // the cast throw ClassCastException.
                return new ForecastCache(datasource, (Pair) source.loadCached(request));
            }
            default:
                Log.d("g0", "_FenvaroProxyUpdateDataHelperPreview.readFromCacheOrHttp:datasource=" + datasource);
                return new ForecastCache(datasource, (Pair) source.fetchData(request));
        }
    }
}
