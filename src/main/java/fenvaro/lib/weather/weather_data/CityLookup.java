/*
 * Resolves cities from three sources: the bundled raw JSON city lists, a proxy search endpoint
 * queried by text, and latitude/longitude lookups. Each path reads a stream into a CityDataStore
 * built with a type token, converts the beans into City objects and, for network paths, reports
 * the outcome through WeatherStats. getCityByLatLon chains the coordinate lookups, first keyword
 * lookups through Api, then online ones with and without retry. If all of these fail, it falls
 * back to a synthetic city, so any position other than (0,0) gets a result. The top-city list is
 * parsed once and then served from the shared cityCache.
 */
package fenvaro.lib.weather.weather_data;

import config.ApiConfigImpl;
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream;
import fenvaro.lib.weather.weather_data.http.WeatherRequests;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import weather.util.WeatherUtils;
import app.weather.model.City;
import app.airquality.WeatherConverter;
import app.airquality.WeatherParser2;
import app.weather.cache.CityDataStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

public abstract class CityLookup {

    /**
     * Shared cache keyed by name and always accessed under its own monitor; in this class the only
     * key used is "TopCityList".
     */
    public static final HashMap cityCache = new HashMap<>();

    /**
     * Queries the proxy's city search for the text proxyKey in language lang, with retry passed to
     * WeatherRequests.baseUrl to pick the host. Returns null when no stream opens or the JSON does
     * not parse, otherwise one City per result bean, which may be an empty list.
     */
    public static ArrayList searchCities(String proxyKey, String lang, boolean retry) {
        long startTime = System.currentTimeMillis();
        String host = WeatherRequests.baseUrl(retry);
        com.android.billingclient.api.m_2 params = new com.android.billingclient.api.m_2(1);
        com.android.billingclient.api.m_2.a(params, "lang", lang);
        com.android.billingclient.api.m_2.a(params, "query", proxyKey);
        CompositeClosingStream fis = WeatherRequests.openStream(host + "/accuweather/search?" + com.android.billingclient.api.m_2.b(params));
        ArrayList<City> result = null;
        if (fis != null) {
            CityDataStore dataStore = new CityDataStore(new CityListTypeToken());
            ArrayList<_JsonCityBean> datas = (ArrayList<_JsonCityBean>) dataStore.readJsonStream(fis);
            // Timing and success are reported only when a stream opened; a null stream returns
            // null without any statistics.
            WeatherStats.collectProxyUpdateWait("Accu.Search", startTime);
            WeatherStats.collectProxyUpdate("SEARCH_CITY", "Accu.Search", datas != null);
            if (datas != null) {
                result = new ArrayList<>();
                for (_JsonCityBean bean : datas) {
                    result.add(WeatherConverter.convertCity(bean));
                }
            }
        }
        return result;
    }

    //获取城市树形结构
    public static TreeNode loadJapanCityTree() {
        // The tree is built only when the default language is Japanese; for any other language the
        // method returns null without reading a resource.
        String locale = Locale.getDefault().getLanguage();
        String rootLabel;
        int japanRes;
        switch (locale) {
            case "ja":
                japanRes = CityListResources.japan_city_list;
                rootLabel = "都道府県市町村選択";
                break;
            default:
                japanRes = 0;
                rootLabel = null;
        }
        if (japanRes == 0) {
            return null;
        }
        InputStream is = WeatherStats.application.getResources().openRawResource(japanRes);
        CityDataStore tempDataStore = new CityDataStore(new TopCityListTypeToken2());
        ArrayList<_JsonLocalTopCityBean> datas = (ArrayList<_JsonLocalTopCityBean>) tempDataStore.readJsonStream(is);
        TreeNode tree = new TreeNode(rootLabel, 0);
        if (datas != null) {
            for (_JsonLocalTopCityBean bean : datas) {
                // Each bean's index must hold at least three entries, naming its first, second and
                // third level. getOrAddChild reuses a node created for an earlier bean, so cities
                // that share a prefix end up under the same branch.
                TreeNode firstNode = tree.getOrAddChild(bean.index.get(0));
                TreeNode secondNode = firstNode.getOrAddChild(bean.index.get(1));
                TreeNode thirdNode = secondNode.getOrAddChild(bean.index.get(2));
                City city = WeatherUtils.toCityEntity(bean);
                // A city is listed at all four depths, so each node lists every city beneath it.
                // For example, two beans that share their first two index entries share firstNode
                // and secondNode, and both of those nodes list both cities.
                tree.items.add(city);
                firstNode.items.add(city);
                secondNode.items.add(city);
                thirdNode.items.add(city);
            }
        }
        return tree;
    }

    /**
     * Returns the bundled top-city list sorted by CountryFirstComparator and caches it. Later
     * calls return the same cached list instance, so all callers share it.
     */
    public static ArrayList getTopCityList() {
        // check cache
        synchronized (cityCache) {
            // The lock is held only for the lookup; the parsing below runs without it.
            ArrayList<City> cities = (ArrayList<City>) cityCache.get("TopCityList");
            if (cities != null) {
                return cities;
            }
        }
        InputStream is = WeatherStats.application.getResources().openRawResource(CityListResources.top_city_list);
        CityDataStore tempDataStore = new CityDataStore(new TopCityListTypeToken());
        ArrayList<_JsonLocalTopCityBean> datas = (ArrayList<_JsonLocalTopCityBean>) tempDataStore.readJsonStream(is);
        ArrayList<City> result = null;
        if (datas != null) {
            result = new ArrayList<>();
            for (_JsonLocalTopCityBean bean : datas) {
                City city = WeatherUtils.toCityEntity(bean);
                result.add(city);
            }
        }
        // A failed parse is not cached, so the next call reads the resource again; in that case
        // callers get an empty list instead of null.
        if (result != null) {
            Collections.sort(result, new CountryFirstComparator());
            synchronized (cityCache) {
                cityCache.put("TopCityList", result);
            }
        }
        return result != null ? result : new ArrayList<>(0);
    }

    //查经纬度对应的城市，全部失败时返回一个FAKE城市
    public static City getCityByLatLon(double latitude, double longitude) {
        // Exactly (0,0) is treated as no position and returns null; every other pair yields a
        // city, real or synthetic.
        if (latitude == 0 && longitude == 0) {
            return null;
        }
        // The value is 1 when the screen size class is large or bigger, else 0. The keyword lookup
        // is tried first with the opposite value (1 on a smaller screen) and then with this one.
        int isTablet = (WeatherStats.application.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
        City set = searchCityLatLonKeyword(isTablet ^ 1, latitude, longitude);
        if (set == null) {
            set = searchCityLatLonKeyword(isTablet, latitude, longitude);
        }
        if (set == null) {
            // Online lookup first with retry false, then again with retry true, which changes the
            // host that baseUrl returns.
            set = searchCityLatLonOnline(latitude, longitude, false);
        }
        if (set == null) {
            set = searchCityLatLonOnline(latitude, longitude, true);
        }
        if (set == null) {
            City cityTmp = new City();
            // The key is built from the coordinates with seven decimals in US format: 35.6895,
            // 139.6917 gives "FAKE-35.6895000,139.6917000". The names stay empty and the device's
            // default time zone is used.
            cityTmp.cityKey = "FAKE-" + String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
            cityTmp.stateName = "";
            cityTmp.countryName = "";
            cityTmp.districtName = "";
            cityTmp.cityName = "";
            cityTmp.accuWeatherKey = "";
            cityTmp.timeZoneId = TimeZone.getDefault().getID();
            cityTmp.latitude = latitude;
            cityTmp.longitude = longitude;
            return cityTmp;
        }
        return set;
    }

    /**
     * Looks up the position through the proxy's worldweatheronline endpoint and returns the first
     * parsed location. Returns null when the stream does not open, the parse fails or the location
     * list is empty.
     */
    public static City searchCityLatLonOnline(double latitude, double longitude, boolean retry) {
        final String lang = new ApiConfigImpl(3).getLanguage();
        final ReentrantLock lock = WeatherRequests.hostLock;
        // Locale.US keeps a dot as the decimal separator whatever the device locale is, because
        // the value goes into a query string.
        final String latlon = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
        String host = WeatherRequests.baseUrl(retry);
        com.android.billingclient.api.m_2 params = new com.android.billingclient.api.m_2(1);
        com.android.billingclient.api.m_2.a(params, "lang", lang);
        com.android.billingclient.api.m_2.a(params, "latlon", latlon);
        CompositeClosingStream fis = WeatherRequests.openStream(host + "/worldweatheronline/latlon?" + com.android.billingclient.api.m_2.b(params));
        if (fis != null) {
            CityDataStore dataStore = new CityDataStore(new LocationSearchTypeToken2());
            _ApiResult_LocationSearch apiResultCity = (_ApiResult_LocationSearch) dataStore.readJsonStream(fis);
            // Success here means only that the JSON parsed; an empty location list still counts as
            // succeeded.
            WeatherStats.collectProxyUpdate("LOCATION", "wwOnline.LatLon", apiResultCity != null);
            ArrayList<City> cities = WeatherParser2.parseLocations(apiResultCity);
            if (cities != null && !cities.isEmpty()) {
                return cities.get(0);
            }
        }
        return null;
    }

    /**
     * Uses the same parse-and-take-first steps as the online lookup, but the stream comes from Api
     * with the keyword flag. The outcome is reported as a datasource update rather than a proxy
     * update.
     */
    public static City searchCityLatLonKeyword(int keyword, double lat, double lon) {
        InputStream fis = Api.getWorldWeatherOnlineKeywordCity(String.format(Locale.US, "%.7f,%.7f", lat, lon), keyword);
        if (fis != null) {
            CityDataStore dataStore = new CityDataStore(new LocationSearchTypeToken3());
            _ApiResult_LocationSearch apiResultCity = (_ApiResult_LocationSearch) dataStore.readJsonStream(fis);
            WeatherStats.collectDatasourceUpdate("LOCATION", "wwOnline.LatLon", apiResultCity != null);
            ArrayList<City> cities = WeatherParser2.parseLocations(apiResultCity);
            if (cities != null && !cities.isEmpty()) {
                return cities.get(0);
            }
        }
        return null;
    }
}
