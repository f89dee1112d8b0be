/*
 * Runs one of three jobs, chosen by an integer mode, for an executor. Mode 0 searches cities by
 * name through CityLookup, falling back to English and then to the World Weather Online search,
 * and caches the outcome under a "search:" key. Mode 1 filters CityLookup's top-city list by
 * substring. Any other mode builds a City weather object from a CityData.
 */
package fenvaro.lib.weather.weather_data;

import android.util.Log;

import app.weather.cache.CityDataStore;
import config.ApiConfigImpl;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import app.weather.model.City;
import app.weather.model.CityData;
import app.airquality.WeatherParser2;
import settings.RegionSettings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class WeatherDataCallable implements Callable {
    /**
     * Input must be a String for modes 0 and 1 and a CityData otherwise; any other type makes the
     * casts in call throw ClassCastException.
     */
    public final int mode;
    public final Object input;

    public WeatherDataCallable(Object input, int mode) {
        this.mode = mode;
        this.input = input;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                // The key uses the raw input, before whitespace is replaced, so "New York" caches
                // under "search:New York".
                String domainCodeKey = "search:" + (String) this.input;
                HashMap<String, ArrayList<City>> cityCache = CityLookup.cityCache;
                ArrayList<City> cities;
                synchronized (cityCache) {
                    cities = cityCache.get(domainCodeKey);
                    if (cities != null) {
                        return cities;
                    }
                }
                // Every whitespace character becomes '+', so "New York" is searched as "New+York".
                String cityName = ((String) this.input).replaceAll("\\s", "+");
                String locale = new ApiConfigImpl(0).getLanguage();
                cities = CityLookup.searchCities(cityName, locale, false);
                // The retry with true runs only when the first search returns null; an empty list
                // skips it.
                if (cities == null) {
                    cities = CityLookup.searchCities(cityName, locale, true);
                }
                if (cities == null || cities.isEmpty()) {
                    // The English retry needs a non-English locale and a name made only of ASCII
                    // letters and '+': "New+York" qualifies, but a name with digits or accented
                    // letters does not.
                    if (!("en".equals(locale)) && cityName.matches("[a-zA-Z+]+")) {
                        cities = CityLookup.searchCities(cityName, "en", false);
                        if (cities == null) {
                            cities = CityLookup.searchCities(cityName, "en", true);
                        }
                        if (cities == null || cities.isEmpty()) {
                            // Fall back to the World Weather Online city search
                            boolean isCn = !(RegionSettings.isInternational());
                            InputStream is = Api.getWorldWeatherOnlineKeywordCity(cityName, isCn ? 1 : 0);
                            if (is != null) {
                                _ApiResult_LocationSearch result = (_ApiResult_LocationSearch) new CityDataStore(new LocationSearchTypeToken()).readJsonStream(is);
                                WeatherStats.collectDatasourceUpdate("SEARCH_CITY", "wwOnline.Search", result != null);
                                cities = WeatherParser2.parseLocations(result);
                            } else {
                                cities = null;
                            }
                        }
                    }
                }
                // Empty lists are cached too, and a later cache hit returns them at once without
                // the pause below; a null result is not cached, so the next call searches again.
                if (cities != null) {
                    synchronized (cityCache) {
                        cityCache.put(domainCodeKey, cities);
                    }
                }

                if (cities != null && !cities.isEmpty()) {
                    return cities;
                }
                // A null or empty result is returned only after a 5-second pause; an interrupt
                // ends the pause early and the same result is returned.
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException ignored) {}
                return cities;
            }
            case 1: {
                ArrayList<City> cityList = new ArrayList<>();

                // 排除非常短的关键字
                String keyword = (String) this.input;
                // Keywords of zero or one character return an empty list.
                if (keyword.length() > 1) {
                    ArrayList<City> cityTopList = CityLookup.getTopCityList();
                    // Both sides drop whitespace and are lower-cased, so "new y" becomes "newy"
                    // and matches "New York" through "newyork".
                    String processedInput = keyword.replaceAll("\\s", "").toLowerCase();
                    for (int i = 0; i < cityTopList.size()  ; i++) {
                        City city = cityTopList.get(i);
                        if(city.cityName.replaceAll("\\s", "").toLowerCase().contains( processedInput)){
                            cityList.add(city);
                        }
                    }
                }

                return cityList;
            }
            default: {
                CityData city = (CityData) this.input;
                Log.d("WeatherDataModule", "renewWeatherDataList.useMultiThreadInit: " + city.cityName);
                long nstime = System.nanoTime();
                fenvaro.lib.weather.weather_data.City cityWeather = new fenvaro.lib.weather.weather_data.City(city, WeatherDataManager.cityProvider, WeatherDataManager.dataService , false);
                // Nanoseconds divided by 1E6f gives milliseconds; for example, 2500000 ns logs as
                // 2.5.
                Log.d("WeatherDataModule", "renewWeatherDataList.useMultiThreadInit: " + (System.nanoTime() - nstime) / 1E6f);
                return cityWeather;
            }
        }
    }
}
