package fenvaro.lib.weather.weather_data_api;

import java.io.InputStream;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import fenvaro.lib.weather.weather_data.http.WeatherRequests;

/**
 * Direct requests to the weather providers' own APIs (the weather proxy serves the same data).
 * Each gives the answer's stream, or null when the request failed or was not sent. The providers
 * want an account key that the app does not ship ({@link #KEY} is null), and a request that lacks
 * a parameter is not sent (see {@link WeatherRequests#openStream}); the callers then fall back to
 * the proxy.
 */
public abstract class Api {
    /** The provider account key; none ships with the app. */
    static final String KEY = null;

    static String coordinate(double value) {
        return String.format(Locale.US, "%.7f", value);
    }

    public static InputStream getOpenWeatherOneCall(double lat, double lon, String lang) {
        return WeatherRequests.openStream("https://api.openweathermap.org/data/2.5/onecall?lat=" + coordinate(lat)
                + "&lon=" + coordinate(lon) + "&units=metric&lang=" + lang + "&appid=" + KEY);
    }

    public static InputStream getOpenWeather96Hourly(double lat, double lon, String lang) {
        return WeatherRequests.openStream("https://pro.openweathermap.org/data/2.5/forecast/hourly?lat=" + coordinate(lat)
                + "&lon=" + coordinate(lon) + "&cnt=96&units=metric&lang=" + lang + "&appid=" + KEY);
    }

    public static InputStream getOpenWeather16Daily(double lat, double lon, String lang) {
        return WeatherRequests.openStream("https://api.openweathermap.org/data/2.5/forecast/daily?lat=" + coordinate(lat)
                + "&lon=" + coordinate(lon) + "&cnt=16&units=metric&lang=" + lang + "&appid=" + KEY);
    }

    public static InputStream getWeatherBitDaily(double lat, double lon, String lang) {
        return WeatherRequests.openStream("https://api.weatherbit.io/v2.0/forecast/daily?lat=" + coordinate(lat)
                + "&lon=" + coordinate(lon) + "&days=16&lang=" + lang + "&key=" + KEY);
    }

    public static InputStream getWeatherBitHourly(double lat, double lon, String lang) {
        return WeatherRequests.openStream("https://api.weatherbit.io/v2.0/forecast/hourly?lat=" + coordinate(lat)
                + "&lon=" + coordinate(lon) + "&hours=120&lang=" + lang + "&key=" + KEY);
    }

    /** apiIndex picks which of the app's two WorldWeatherOnline accounts is asked. */
    public static InputStream getWorldWeatherOnlineWeatherData(double lat, double lon, String lang, int apiIndex) {
        return WeatherRequests.openStream("https://api.worldweatheronline.com/premium/v1/weather.ashx?q="
                + coordinate(lat) + "," + coordinate(lon) + "&format=json&num_of_days=14&tp=1&lang=" + lang
                + "&key=" + KEY);
    }

    /** Searches places by a keyword or a "lat,lon" text; apiIndex as above. */
    public static InputStream getWorldWeatherOnlineKeywordCity(String query, int apiIndex) {
        String q;
        try {
            q = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            q = query;
        }
        return WeatherRequests.openStream("https://api.worldweatheronline.com/premium/v1/search.ashx?q=" + q
                + "&format=json&timezone=yes&num_of_results=10&key=" + KEY);
    }
}
