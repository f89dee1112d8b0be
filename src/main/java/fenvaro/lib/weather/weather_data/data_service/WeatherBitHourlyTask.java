/*
 * Runs WeatherBit hourly work for one city as a Callable: mode 0 refreshes the hourly120 file when
 * needed and then reads it, while any other mode only reads it through the source. The refresh
 * tries a direct Api download first, then refreshWeatherBitHourly without proxy and then with
 * proxy, stopping at the first success.
 */
package fenvaro.lib.weather.weather_data.data_service;

import app.airquality.TypedItem;
import config.ApiConfigImpl;
import app.weather.cache.CityDataStore;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.weather.model.CityData;
import util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class WeatherBitHourlyTask implements Callable {
    public final OpenWeatherSource source;
    public final CityData request;
    public final int mode;

    public WeatherBitHourlyTask(OpenWeatherSource source, CityData request, int mode) {
        this.source = source;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                boolean normalSuccess = false;
                String cityName = this.request.cityName;

                File src = new File(StringUtils.concat(new StringBuilder(),
                        this.source.getCacheDirectory(this.request), "/hourly120.json"));
                // Held only for the direct attempt and released in finally before the fallback
                // calls run.
                FileLockManager.lock(src);

                try {
                    // A file accepted by isWithin3Hours is reused with no network call.
                    boolean useCache = src.exists() && OpenWeatherSource.isWithin3Hours(src.lastModified());

                    if (useCache) {
                        normalSuccess = true;
                    } else {
                        String cityKey = this.request.cityKey;
                        File oldFile = new File(TypedItem.cityCachePath(cityKey, "WeatherBit") + "/hourly120.old.json");
                        File newFile = new File(TypedItem.cityCachePath(cityKey, "WeatherBit") + "/hourly120.new.json");

                        InputStream is = Api.getWeatherBitHourly(request.latitude, request.longitude,
                                ((ApiConfigImpl) source.apiConfig).getLanguage());

                        // A failed download records no statistic here and leaves the work to the
                        // fallbacks.
                        boolean downloadResult = FileDownloader.download(is, newFile);

                        if (downloadResult) {
                            CityDataStore store = new CityDataStore(new WeatherBitHourlyToken());

                            _JsonHourly result = (_JsonHourly) store.readJsonFile(newFile);

                            // Needs a parsed result with a non-empty data list free of nulls; then
                            // the backup is deleted, the current file moved to .old and the new
                            // one moved in, and the attempt counts only if all three steps
                            // succeed.
                            if (result != null && result.data != null && !result.data.isEmpty() && !result.data.contains(null)) {
                                boolean deleted = !oldFile.exists() || oldFile.delete();
                                boolean renamed2 = !src.exists() || src.renameTo(oldFile);
                                boolean renamed = newFile.renameTo(src);

                                if (deleted && renamed2 && renamed) {
                                    WeatherStats.collectDatasourceUpdate(cityName, "wBit.Hourly", true);
                                    normalSuccess = true;
                                }
                            }

                            // A parse or rotation failure is counted as a failed datasource
                            // update.
                            if (!normalSuccess) {
                                WeatherStats.collectDatasourceUpdate(cityName, "wBit.Hourly", false);
                            }
                        }
                    }
                } finally {
                    FileLockManager.unlock(src);
                }

                boolean downloadResult = normalSuccess;

                // Each false result moves one step down the chain; the proxy failure statistic is
                // recorded only after all three attempts fail.
                if (!normalSuccess) {
                    downloadResult = this.source.refreshWeatherBitHourly(false, this.request);
                }

                if (!downloadResult) {
                    downloadResult = this.source.refreshWeatherBitHourly(true, this.request);
                }

                if (!downloadResult) {
                    WeatherStats.collectProxyUpdate(cityName, "wBit.Hourly", false);
                }

                // Whatever readHourlyFromFile returns is the result, even after every attempt
                // failed.
                return this.source.readHourlyFromFile(this.request);
            }

            default:
                return this.source.readHourlyFromFile(this.request);
        }
    }
}
