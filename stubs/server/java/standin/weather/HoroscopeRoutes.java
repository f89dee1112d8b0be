/*
 * Stands in for the horoscope service that the app's horoscope pages call (HoroscopeApiService: Retrofit base
 * https://weather.forecast.example/, each request moved by HostFallbackInterceptor onto https://api.forecast.example/
 * or https://assets.forecast.example/; the system property "weather.server" points it here instead):
 *   GET /horoscope/day?sign=leo&lang=ja&date=2026-12-14    -> {"data":"<horoscope JSON as text>","daystr":"2026-12-14"}
 *   GET /horoscope/week?sign=..&lang=..&date=yyyy-MM-dd     -> {"data":"..","weekstr":".."}
 *   GET /horoscope/month?sign=..&lang=..&date=yyyy-MM       -> {"data":"..","monthstr":".."}
 *   GET /horoscope/year?sign=..&lang=..&date=yyyy           -> {"data":"..","yearstr":".."}
 * "data" holds the HoroscopeBean JSON (prediction or weekly_/monthly_/yearly_horoscope, its luck, special colour codes).
 * Every text is computed from the sign, the period and the date; an unknown sign or period, or no date, gets 404.
 * Registered in WeatherStandIn's constructor.
 */
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class HoroscopeRoutes implements HttpHandler {

    public static final List<String> SIGNS = Arrays.asList("aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
            "scorpio", "sagittarius", "capricorn", "aquarius", "pisces");
    static final String[] PERIODS = {"day", "week", "month", "year"};
    static final String[] COLORS = {"Red", "Orange", "Yellow", "Green", "Blue", "Indigo", "Violet", "White"};
    static final String[] CODES = {"#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#3949AB", "#8E24AA", "#FFFFFF"};
    static final String[] MOODS = {"a calm start pays off", "an old friend brings news", "patience wins the argument",
            "a small risk turns out well", "rest comes before the next push", "a new idea deserves a first try",
            "listening helps more than speaking"};

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = WeatherStandIn.query(ex.getRequestURI().getRawQuery());
        String period = path.startsWith("/horoscope/") ? path.substring("/horoscope/".length()) : "";
        String body = answer(period, q.get("sign"), q.get("date"));
        System.out.println("horoscope stand-in: " + ex.getRequestURI() + " -> " + (body != null ? 200 : 404));
        byte[] bytes = (body != null ? body : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for a period ("day", "week", "month", "year"), or null for 404. */
    static String answer(String period, String sign, String date) {
        if (!Arrays.asList(PERIODS).contains(period) || sign == null || !SIGNS.contains(sign) || date == null || date.isEmpty()) {
            return null;
        }
        String suffix = period.equals("day") ? "day" : period;
        String predictionKey = period.equals("day") ? "prediction" : period + "ly_horoscope";
        int seed = Math.abs((sign + "|" + period + "|" + date).hashCode());
        String first = COLORS[seed % COLORS.length], second = COLORS[(seed / 8 + 3) % COLORS.length];
        StringBuilder data = new StringBuilder("{\"sign\":").append(WeatherStandIn.str(sign))
                .append(",\"").append(predictionKey).append("\":{");
        for (String field : new String[] {"emotions", "health", "personal", "profession", "travel"}) {
            data.append(WeatherStandIn.str(field)).append(':').append(WeatherStandIn.str(text(sign, period, date, field))).append(',');
        }
        data.append("\"luck\":{\"colors_of_the_").append(suffix).append("\":").append(WeatherStandIn.str(first + ", " + second))
                .append(",\"lucky_numbers_of_the_").append(suffix).append("\":\"").append(seed % 9 + 1).append(", ").append(seed % 31 + 10).append('"')
                .append(",\"lucky_alphabets_you_will_be_in_sync_with\":\"").append((char) ('A' + seed % 26)).append(", ")
                .append((char) ('A' + (seed / 26) % 26)).append('"')
                .append(",\"cosmic_tip\":").append(WeatherStandIn.str(text(sign, period, date, "cosmic tip")))
                .append(",\"tips_for_singles\":").append(WeatherStandIn.str(text(sign, period, date, "singles")))
                .append(",\"tips_for_couples\":").append(WeatherStandIn.str(text(sign, period, date, "couples"))).append("}}")
                .append(",\"special\":{\"lucky_color_codes\":[\"").append(CODES[seed % COLORS.length]).append("\",\"")
                .append(CODES[(seed / 8 + 3) % COLORS.length]).append("\"]}}");
        return "{\"data\":" + WeatherStandIn.str(data.toString()) + ",\"" + period + "str\":" + WeatherStandIn.str(date) + "}";
    }

    /** One text of a sign's horoscope: "Leo, week of 2026-12-14, emotions: a calm start pays off." */
    public static String text(String sign, String period, String date, String field) {
        String name = Character.toUpperCase(sign.charAt(0)) + sign.substring(1);
        String mood = MOODS[Math.abs((sign + "|" + period + "|" + date + "|" + field).hashCode()) % MOODS.length];
        return name + ", " + period + " of " + date + ", " + field + ": " + mood + ".";
    }
}
