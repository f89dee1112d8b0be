/*
 * Builds request URLs for the weather proxy and opens them as streams over the shared OkHttp
 * client. Each request method picks a base through baseUrl and adds lang plus citykey, coordinates
 * or both through m_2. It then passes the URL to openStream, which returns null instead of
 * throwing. baseUrl uses either the fixed default host or the proxy host stored in preferences.
 * refreshProxyHost reloads that host from a config endpoint once its stored fetch time is over
 * three days old, and hostLock keeps two threads from refreshing at once. md5 is a standalone
 * hex-digest helper.
 */
package fenvaro.lib.weather.weather_data.http;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.weather.cache.CityDataStore;

import com.android.billingclient.api.m_2;
import com.fenvaro.weather.WeatherApplication;


import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.bean.fenvaro.ProxyHostUpdate;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 天气请求处理类 - 负责处理天气API请求和响应
 */
public abstract class WeatherRequests {

    // 可重入锁，用于主机更新
    public static final ReentrantLock hostLock = new ReentrantLock();

    /**
     * 计算字符串的MD5哈希值
     * @param input 要计算MD5的字符串
     * @return 计算后的MD5哈希值
     */
    public static String md5(String input) {
        // Produces a 32-character lowercase hex MD5 of the input's bytes in the platform default
        // charset.
        MessageDigest m;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            WeatherApplication application = WeatherStats.application;
            // When MD5 is unavailable, the caller receives the original text rather than a digest.
            return input;
        }
        m.update(input.getBytes());
        byte[] digest = m.digest();
        StringBuilder sb = new StringBuilder();
        int length = digest.length;
        for (int i = 0; i < length; i += 1) {
            // %02x on a Byte pads to two digits and treats negatives as unsigned: byte 10 gives
            // 0a, byte -1 gives ff.
            sb.append(String.format("%02x", Byte.valueOf(digest[i])));
        }
        input = sb.toString();
        return input;
    }

    /**
     * useDefault true sends the request to the fixed default host. False goes through the stored
     * proxy host, which may be refreshed first. The result is null when the request cannot be
     * made.
     */
    public static CompositeClosingStream accuweatherAlertRequest(String cityKey, String lang, boolean useDefault) {
        String host = baseUrl(useDefault);
        // The five accuweather methods differ only in the path segment after /accuweather.
        // openStream does not send any finished URL that contains =null.
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        return openStream(host + "/accuweather/alert?" + m_2.b(params));
    }

    public static CompositeClosingStream accuweatherDailyRequest(String cityKey, String lang, boolean useDefault) {
        String host = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        return openStream(host + "/accuweather/daily?" + m_2.b(params));
    }

    public static CompositeClosingStream accuweatherHourlyRequest(String cityKey, String lang, boolean useDefault) {
        String host = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        return openStream(host + "/accuweather/hourly?" + m_2.b(params));
    }

    public static CompositeClosingStream accuweatherLifeIndexRequest(String cityKey, String lang, boolean useDefault) {
        String host = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        return openStream(host + "/accuweather/lifeindex?" + m_2.b(params));
    }

    public static CompositeClosingStream accuweatherSatelliteRequest(String cityKey, String lang, boolean useDefault) {
        String host = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        return openStream(host + "/accuweather/satellite?" + m_2.b(params));
    }

    public static CompositeClosingStream openWeatherAioNcRequest(boolean useDefault, double lat, double lon, String lang) {
        // Locale.US fixes the decimal point and seven places are written, so 39.9042 becomes
        // 39.9042000 even on a device whose locale uses a comma.
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        // The _nc variants omit citykey and send only lang and the coordinates.
        return openStream(baseUrl + "/openweather/aio_nc?" + m_2.b(params));
    }

    /**
     * Same as openWeatherAioNcRequest plus citykey, which is added between lang and the
     * coordinates.
     */
    public static CompositeClosingStream openWeatherAioRequest(boolean useDefault, String cityKey, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/openweather/aio?" + m_2.b(params));
    }

    public static CompositeClosingStream openWeatherDailyNcRequest(boolean useDefault, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/openweather/daily_nc?" + m_2.b(params));
    }

    public static CompositeClosingStream openWeatherDailyRequest(boolean useDefault, String cityKey, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/openweather/daily?" + m_2.b(params));
    }

    public static CompositeClosingStream openWeatherHourlyNcRequest(boolean useDefault, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/openweather/hourly_nc?" + m_2.b(params));
    }

    public static CompositeClosingStream openWeatherHourlyRequest(boolean useDefault, String cityKey, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/openweather/hourly?" + m_2.b(params));
    }

    /**
     * Mirrors the openweather coordinate requests; only the /weatherbit path prefix differs.
     */
    public static CompositeClosingStream weatherbitDailyNcRequest(boolean useDefault, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/weatherbit/daily_nc?" + m_2.b(params));
    }

    public static CompositeClosingStream weatherbitDailyRequest(boolean useDefault, String cityKey, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/weatherbit/daily?" + m_2.b(params));
    }

    public static CompositeClosingStream weatherbitHourlyNcRequest(boolean useDefault, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/weatherbit/hourly_nc?" + m_2.b(params));
    }

    public static CompositeClosingStream weatherbitHourlyRequest(boolean useDefault, String cityKey, double lat, double lon, String lang) {
        String latText = String.format(Locale.US, "%.7f", Double.valueOf(lat));
        String lonText = String.format(Locale.US, "%.7f", Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        m_2.a(params, "lat", latText);
        m_2.a(params, "lon", lonText);
        return openStream(baseUrl + "/weatherbit/hourly?" + m_2.b(params));
    }

    public static CompositeClosingStream worldWeatherAioNcRequest(boolean useDefault, double lat, double lon, String lang) {
        // Latitude and longitude travel as one comma-joined latlon value, e.g. 51.5 and -0.12 give
        // 51.5000000,-0.1200000.
        String latLon = String.format(Locale.US, "%.7f,%.7f", Double.valueOf(lat), Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "latlon", latLon);
        return openStream(baseUrl + "/worldweatheronline/aio_nc?" + m_2.b(params));
    }

    /**
     * Adds citykey to the aio_nc request; latlon is built the same way.
     */
    public static CompositeClosingStream worldWeatherAioRequest(boolean useDefault, String cityKey, double lat, double lon, String lang) {
        String latLon = String.format(Locale.US, "%.7f,%.7f", Double.valueOf(lat), Double.valueOf(lon));
        String baseUrl = baseUrl(useDefault);
        m_2 params = new m_2(1);
        m_2.a(params, "lang", lang);
        m_2.a(params, "citykey", cityKey);
        m_2.a(params, "latlon", latLon);
        return openStream(baseUrl + "/worldweatheronline/aio?" + m_2.b(params));
    }
    /**
     * The weather servers' host: the given one, unless the system property "weather.server" names a stand-in
     * (the tests and the start command set it; see stubs/server).
     */
    static String host(String url) {
        // A set property replaces the whole argument, so the default, the proxy fallback and the
        // config URL all resolve to that one value.
        return System.getProperty("weather.server", url);
    }

    /**
     * 获取代理构建URL
     * 如果不存在，则尝试刷新主机信息
     *
     * @return 代理构建URL
     */
    public static String baseUrl(boolean forceDefault) {
        String value;

        // The default path skips preferences and any refresh entirely.
        if (forceDefault) {
            value = host("https://primary.example");
        } else {
            SharedPreferences pref = WeatherStats.getPreferences();

            // No host stored yet: wait for hostLock and refresh. Later callers queue behind the
            // first and then find ProxyUpdateHostLast fresh if that refresh succeeded.
            if (TextUtils.isEmpty(pref.getString("ProxyUpdateHost", null))) {
                hostLock.lock();

                try {
                    refreshProxyHost();
                } finally {
                    hostLock.unlock();
                }
            } else if (hostLock.tryLock()) {
                try {
                    refreshProxyHost();
                } finally {
                    hostLock.unlock();
                }
            }

            // Read again after the refresh. The fallback applies only while no host has been
            // stored, e.g. after every config fetch so far failed.
            value = WeatherStats.getPreferences().getString("ProxyUpdateHost", host("https://proxy.example"));
        }
        return value;
    }

    /**
     * 打开流请求
     *
     * @param url 请求URL
     * @return 流
     */
    public static CompositeClosingStream openStream(String url) {
        CompositeClosingStream stream;
        WeatherApplication application = WeatherStats.application;
        stream = null;
        // Any URL containing =null is rejected before a request is built, and null is returned.
        if (url.contains("=null")) {
            return stream;
        }
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            // execute blocks the calling thread until the response headers arrive, so on Android
            // this cannot run on the main thread.
            OkHttpClient analytics = WeatherStats.analytics;

            // 执行request得到response
            Response response = analytics.newCall(request).execute();
            ResponseBody body = response.body();
            if (body != null) {
                // The body is both the wrapped stream and the extra resource, so closing the
                // returned stream releases the response. The HTTP status is not checked, so an
                // error reply's body is returned as well.
                stream = new CompositeClosingStream(body.byteStream(), new Closeable[]{body}, 0);
            } else {
                // Without a body, nothing else would close the response, so it is closed here and
                // null is returned.
                response.close();
            }

        } catch (IOException | AssertionError th) {
            // IOException and AssertionError from the call are swallowed and reported as a null
            // stream.
            WeatherApplication weatherApplication = WeatherStats.application;
        }
        return stream;
    }

    public static void refreshProxyHost() {
        SharedPreferences prefs = WeatherStats.getPreferences();
        // 0 means the host has never been fetched successfully.
        long timestamp = prefs.getLong("ProxyUpdateHostLast", 0L);
        long now = System.currentTimeMillis();

        // Refresh when the host was never fetched, when over 259200000 ms (3 days) have passed, or
        // when the stored time lies in the future, as after a clock change. A stored time 4 days
        // ago triggers a refresh; 2 days ago does not.
        if (timestamp == 0L || now - timestamp > 259200000L || timestamp > now) {
            // The config query appends m_2.b of a fresh m_2(1) with no values added.
            String query = host("https://config.example") + "/weather/url?" + m_2.b(new m_2(1));

            // 申请服务
            CompositeClosingStream stream = openStream(query);

            // A null stream means the request failed; nothing is written, so the next call tries
            // again.
            if (stream != null) {
                CityDataStore ds = new CityDataStore(new ProxyHostTypeToken());
                // A null result, or one without data or url, counts as a failed update below.
                ProxyHostUpdate update = (ProxyHostUpdate) ds.readJsonStream(stream);

                WeatherStats.collectProxyUpdateWait("Fenvaro.ProxyHost", now);
                // A failed update leaves ProxyUpdateHostLast unchanged, so the refresh is retried
                // on the next call.
                if (update == null || update.data == null || TextUtils.isEmpty(update.data.url)) {
                    WeatherStats.collectProxyUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", false);
                    return;
                }
                // The offset is the reply's timestamp minus local now. A reply timestamp 1500
                // ahead of now stores 1500, and one behind stores a negative number. Last records
                // now, which restarts the three-day window.
                prefs.edit()
                        .putString("ProxyUpdateHost", update.data.url)
                        .putString("ProxyUpdateHostName", update.data.name)
                        .putLong("ProxyUpdateHostOffset", (update.data.timestamp - now))
                        .putLong("ProxyUpdateHostLast", now)
                        .apply();
                WeatherStats.collectProxyUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", true);
                // Debug logs under tag c record the new URL and the server time offset.
                Log.d("c", "updateHost: url=" + update.data.url);
                Log.d("c", "updateHost: 服务器时间差=" + (update.data.timestamp - now));
            }
        }
    }
}
