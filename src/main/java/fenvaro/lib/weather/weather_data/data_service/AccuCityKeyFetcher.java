/*
 * Looks up a city's AccuWeather key from its coordinates and puts it into a caller-supplied
 * parameter map. collectParams acts only when the city still lacks a key and the map has no
 * "_Accu_CityKey" entry. It then calls fetchCityKey up to three times, switching hosts, and stores
 * the first non-empty key. fetchCityKey opens one HTTP stream, parses the JSON city bean and
 * returns its cityKey or null.
 */
package fenvaro.lib.weather.weather_data.data_service;

import android.text.TextUtils;

import app.weather.model.City;
import app.weather.model.CityData;
import app.weather.cache.CityDataStore;
import config.ApiConfigImpl;
import app.airquality.WeatherConverter;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data.WeatherStats;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AccuCityKeyFetcher extends CachedDataSource {
    /**
     * Builds "/accuweather/latlon?" on the primary or alternate base URL with a lang and latlon
     * query. Coordinates use Locale.US and seven decimals, so 51.5, -0.12 becomes
     * "51.5000000,-0.1200000" whatever the device locale. Returns null when the stream can't be
     * opened or the parsed key is empty. A stream that was opened is closed in the finally block,
     * and close errors are dropped.
     */
    public static String fetchCityKey(boolean useAlt, CityData cityData) {
        long currentTimeMillis = System.currentTimeMillis();
        String language = new ApiConfigImpl(0).getLanguage();
        ReentrantLock lock = WeatherRequests.hostLock;
        String latlon = String.format(Locale.US, "%.7f,%.7f", cityData.latitude, cityData.longitude);
        String baseUrl = WeatherRequests.baseUrl(useAlt);
        com.android.billingclient.api.m_2 query = new com.android.billingclient.api.m_2(1);
        com.android.billingclient.api.m_2.a(query, "lang", language);
        com.android.billingclient.api.m_2.a(query, "latlon", latlon);
        CompositeClosingStream request = WeatherRequests.openStream(baseUrl + "/accuweather/latlon?" + com.android.billingclient.api.m_2.b(query));
        if (request != null) {
            WeatherStats.collectProxyUpdateWait("Accu.CityKey", currentTimeMillis);
            try {
                City convertCity = WeatherConverter.convertCity((_JsonCityBean) new CityDataStore(new CityBeanTypeToken()).readJsonStream(request));
                if (convertCity != null && !TextUtils.isEmpty(convertCity.cityKey)) {
                    return convertCity.cityKey;
                }
            } finally {
                try {
                    request.close();
                } catch (IOException unused) {
                }
            }
        }
        return null;
    }

    @Override
    public final void collectParams(CityData cityData, HashMap hashMap) {
        if (cityData == null) {
            return;
        }
        // For the subclasses shown, isRefreshRequired is true only when the city has no
        // accuWeatherKey, so a city that already has a key skips the lookup.
        if (!isRefreshRequired(cityData)) {
            return;
        }
        // An existing map entry skips both the network lookup and the stats call.
        if (!hashMap.containsKey("_Accu_CityKey")) {
            boolean z5 = false;
            // Hosts are tried in the order primary, alternate, primary, so the first host gets a
            // second try.
            String fetchCityKey = fetchCityKey(false, cityData);
            if (TextUtils.isEmpty(fetchCityKey)) {
                fetchCityKey = fetchCityKey(true, cityData);
            }
            if (TextUtils.isEmpty(fetchCityKey)) {
                fetchCityKey = fetchCityKey(false, cityData);
            }
            if (!TextUtils.isEmpty(fetchCityKey)) {
                hashMap.put("_Accu_CityKey", fetchCityKey);
            }
            // Reported success needs only a non-null key, while the map entry above needs a
            // non-empty one.
            if (fetchCityKey != null) {
                z5 = true;
            }
            WeatherStats.collectProxyUpdate(cityData.cityName, "Accu.CityKey", z5);
        }
    }
}
