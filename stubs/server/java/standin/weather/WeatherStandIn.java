/*
 * Stands in for the app's weather servers, which cannot be reached here: the weather proxy's config URL
 * (https://config.example/weather/url, which names the proxy host) and the weather proxy itself
 * (https://proxy.example, and https://primary.example for its retries), and the two public feeds the app reads
 * directly: the World Air Quality Index project's feed (https://api.waqi.info/feed/geo:lat;lon/) and its map's
 * stations (https://api.waqi.info/map/bounds/?latlng=...), and the USGS
 * earthquake feed (https://earthquake.usgs.gov/earthquakes/feed/v1.0/summary/2.5_week.geojson). It answers only
 * the paths that the code calls: the city search and the city-by-coordinates lookups; WorldWeatherOnline's
 * all-in-one forecast (the default data source); AccuWeather's hourly and daily forecasts (data source 1), its
 * alerts, life indexes and satellite images; OpenWeather's one-call, hourly and daily forecasts (data source 4)
 * and WeatherBit's hourly and daily forecasts (data source 3), each also as the "_nc" path that takes the
 * coordinates of a city without an AccuWeather key; the air quality and the week's earthquakes; all in the JSON
 * shapes of fenvaro.lib.weather.weather_data_api.bean. It holds a few Japanese cities (keys and coordinates
 * as in src/main/res/raw/top_city_list.json and japan_city_list.json) and computes every figure from the
 * city, the date and the hour (the temperature's season from the system property "standin.dayOfYear" when set, else
 * from the date), and every text in the language asked (Japanese for "ja", else English); an
 * unknown city, coordinates or path gets 404.
 *
 * JDK only (with the other areas' *Routes handlers of this folder), so it also runs on its own:
 *   javac -d target/standin stubs/server/java/standin/weather/*.java
 *   java -cp target/standin standin.weather.WeatherStandIn [port]
 * The app is pointed at it by the system property "weather.server" (see WeatherRequests.host).
 */
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherStandIn {

    /** One city the server knows. */
    public static final class Place {
        public final String key, name, englishName, admin, adminEnglish;
        public final double lat, lon;

        Place(String key, String name, String englishName, String admin, String adminEnglish, double lat, double lon) {
            this.key = key;
            this.name = name;
            this.englishName = englishName;
            this.admin = admin;
            this.adminEnglish = adminEnglish;
            this.lat = lat;
            this.lon = lon;
        }
    }

    public static final ZoneId ZONE = ZoneId.of("Asia/Tokyo");
    public static final List<Place> PLACES = List.of(
            new Place("226396", "東京", "Tokyo", "東京都", "Tokyo", 35.6895, 139.6917),
            new Place("208971", "大阪市", "Osaka", "大阪府", "Osaka", 34.6937, 135.5023),
            new Place("223955", "札幌市", "Sapporo", "北海道", "Hokkaido", 43.0618, 141.3545),
            new Place("224436", "京都市", "Kyoto", "京都府", "Kyoto", 35.0116, 135.7681),
            new Place("206974", "福岡市", "Fukuoka", "福岡県", "Fukuoka", 33.5904, 130.4017),
            new Place("224683", "那覇市", "Naha", "沖縄県", "Okinawa", 26.2124, 127.6809));
    /** Days of a WorldWeatherOnline answer: the num_of_days the app asks WorldWeatherOnline for (Api). */
    static final int DAYS = 14;

    private static WeatherStandIn shared;

    private final HttpServer server;
    /** The requests answered so far ("path?query"), oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public WeatherStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/V3", new PromoRoutes());
        server.createContext("/horoscope", new HoroscopeRoutes());
        server.createContext("/jma/press_list.js", new JapanRoutes());
        server.createContext("/developer/xml", new JapanRoutes());
        server.createContext("/v2/json", new JapanRoutes());
        server.createContext("/theme_icons", new ThemeRoutes());
        server.createContext("/weather_remote_views_api", new ThemeRoutes());
        server.createContext("/statistics", new StatisticsRoutes());
        // requests are answered in parallel, as the app's loaders send them
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "weather-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * The one server of this process, started on a free port on first use, with "weather.server" pointing the
     * app at it. The app stores the proxy host that the config URL names for three days, so a process keeps
     * one server.
     */
    public static synchronized WeatherStandIn shared() throws IOException {
        if (shared == null) {
            shared = new WeatherStandIn(0);
            System.setProperty("weather.server", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherStandIn s = new WeatherStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("weather stand-in at " + s.url() + "  (start the app with -Dweather.server=" + s.url() + ")");
    }

    // ---- the figures, from the city and the local date and hour ----

    /**
     * Temperature in °C at a local hour: latitude and season give the day's mean, the hour the daily swing. The season
     * is the date's day of the year, or the system property "standin.dayOfYear" when set (a test's fixed season).
     */
    public static double temperatureC(Place p, LocalDate date, int hour) {
        double season = Math.cos(2 * Math.PI * (Integer.getInteger("standin.dayOfYear", date.getDayOfYear()) - 205) / 365.0);
        double mean = 16.5 - 0.6 * (Math.abs(p.lat) - 35) + (9 + 0.3 * (Math.abs(p.lat) - 26)) * season;
        double swing = 4 * Math.cos(2 * Math.PI * (hour - 14) / 24.0);
        return Math.round((mean + swing + (noise(p, date, 0) - 0.5) * 3) * 10) / 10.0;
    }

    /** A repeatable number in [0,1) for a city, a date and a slot. */
    static double noise(Place p, LocalDate date, int slot) {
        long h = (p.key + "|" + date + "|" + slot).hashCode() * 2654435761L;
        return ((h >>> 8) & 0xFFFF) / 65536.0;
    }

    /** WorldWeatherOnline weather code and its text: the day's cloud and rain chance decide it. */
    static String[] weatherCode(Place p, LocalDate date, int hour) {
        double rain = rainChance(p, date, hour);
        if (rain >= 70) return new String[]{"296", "Light rain"};
        if (rain >= 50) return new String[]{"176", "Patchy rain possible"};
        double cloud = noise(p, date, 2) * 100;
        if (cloud >= 66) return new String[]{"119", "Cloudy"};
        if (cloud >= 33) return new String[]{"116", "Partly cloudy"};
        return new String[]{"113", hour >= 6 && hour < 18 ? "Sunny" : "Clear"};
    }

    static int rainChance(Place p, LocalDate date, int hour) {
        return (int) Math.round(Math.max(0, noise(p, date, 1) * 110 - 20 + 10 * Math.sin(hour / 4.0)));
    }

    // ---- the requests ----

    void handle(HttpExchange ex) throws IOException {
        String body;
        String path = ex.getRequestURI().getPath();
        requests.add(path + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : ""));
        byte[] image = null;
        try {
            if (path.startsWith("/accuweather/satellite/")) {
                image = satelliteImage(path);
            }
            body = image != null ? "" : answer(path, query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders().getFirst("Host"));
        } catch (RuntimeException e) {
            body = null;
        }
        System.out.println("weather stand-in: " + ex.getRequestURI() + " -> " + (body != null ? 200 : 404));
        byte[] bytes = image != null ? image : (body != null ? body : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer to a path, or null for 404. */
    static String answer(String path, Map<String, String> q, String host) {
        // The public WAQI geo feed needs a token and answers any coordinates with its nearest
        // station. This route reads no query, so the token is ignored, and it answers only a point
        // within 0.1° of one of the six held cities; any other point gets a 404.
        if (path.startsWith("/feed/geo:")) {
            // WAQI: /feed/geo:<lat>;<lon>/
            Place p = byLatLon(path.substring("/feed/geo:".length()).replace("/", "").replace(';', ','));
            return p == null ? null : waqi(p, ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS));
        }
        switch (path) {
            // The public map bounds call needs a token and lists every station inside the box.
            // Here the token is ignored and only one entry per held city is listed, carrying that
            // city's AQI for the current hour. A missing or short latlng throws, so that request
            // gets a 404 rather than an error status in the JSON.
            case "/map/bounds/":
                return waqiMap(q.get("latlng"), ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS));
            case "/earthquakes/feed/v1.0/summary/2.5_week.geojson":
                return earthquakes(ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS));
            case "/accuweather/alert": {
                Place p = byKey(q.get("citykey"));
                return p == null ? null : accuAlerts(p, LocalDate.now(ZONE), ja(q));
            }
            case "/accuweather/lifeindex": {
                Place p = byKey(q.get("citykey"));
                return p == null ? null : accuLifeIndex(p, LocalDate.now(ZONE), ja(q));
            }
            case "/accuweather/satellite": {
                Place p = byKey(q.get("citykey"));
                return p == null ? null : accuSatellite(p, ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS), "http://" + host);
            }
            case "/openweather/aio":
            case "/openweather/aio_nc": {
                Place p = path.endsWith("_nc") ? byLatLon(q.get("lat") + "," + q.get("lon")) : byKey(q.get("citykey"));
                return p == null ? null : openWeatherOneCall(p, ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS), ja(q));
            }
            case "/openweather/hourly":
            case "/openweather/hourly_nc": {
                Place p = path.endsWith("_nc") ? byLatLon(q.get("lat") + "," + q.get("lon")) : byKey(q.get("citykey"));
                return p == null ? null : openWeatherHourly(p, ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS), ja(q));
            }
            case "/openweather/daily":
            case "/openweather/daily_nc": {
                Place p = path.endsWith("_nc") ? byLatLon(q.get("lat") + "," + q.get("lon")) : byKey(q.get("citykey"));
                return p == null ? null : openWeatherDaily(p, LocalDate.now(ZONE), ja(q));
            }
            case "/weatherbit/hourly":
            case "/weatherbit/hourly_nc": {
                Place p = path.endsWith("_nc") ? byLatLon(q.get("lat") + "," + q.get("lon")) : byKey(q.get("citykey"));
                return p == null ? null : weatherBitHourly(p, ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS), ja(q));
            }
            case "/weatherbit/daily":
            case "/weatherbit/daily_nc": {
                Place p = path.endsWith("_nc") ? byLatLon(q.get("lat") + "," + q.get("lon")) : byKey(q.get("citykey"));
                return p == null ? null : weatherBitDaily(p, LocalDate.now(ZONE), ja(q));
            }
            case "/weather/url":
                return "{\"data\":{\"url\":" + str("http://" + host) + ",\"name\":\"stand-in\",\"timestamp\":"
                        + System.currentTimeMillis() + "}}";
            case "/accuweather/search": {
                String text = q.getOrDefault("query", "").replace('+', ' ').trim().toLowerCase(Locale.ROOT);
                StringBuilder sb = new StringBuilder("[");
                for (Place p : PLACES) {
                    if (!text.isEmpty() && (p.englishName.toLowerCase(Locale.ROOT).startsWith(text)
                            || p.name.startsWith(text) || p.key.equals(text))) {
                        sb.append(sb.length() > 1 ? "," : "").append(accuCity(p, q.get("lang")));
                    }
                }
                return sb.append(']').toString();
            }
            case "/accuweather/latlon": {
                Place p = byLatLon(q.get("latlon"));
                return p == null ? null : accuCity(p, q.get("lang"));
            }
            case "/worldweatheronline/latlon": {
                Place p = byLatLon(q.get("latlon"));
                return p == null ? null : "{\"search_api\":{\"result\":[{\"areaName\":[{\"value\":" + str(p.englishName)
                        + "}],\"region\":[{\"value\":" + str(p.adminEnglish) + "}],\"country\":[{\"value\":\"Japan\"}],"
                        + "\"latitude\":\"" + p.lat + "\",\"longitude\":\"" + p.lon + "\","
                        + "\"timezone\":{\"offset\":\"9.0\",\"zone\":\"Asia/Tokyo\"}}]}}";
            }
            case "/worldweatheronline/aio":
            case "/worldweatheronline/aio_nc": {
                Place p = path.endsWith("_nc") ? byLatLon(q.get("latlon")) : byKey(q.get("citykey"));
                return p == null ? null : worldWeatherOnline(p, LocalDate.now(ZONE));
            }
            case "/accuweather/hourly": {
                Place p = byKey(q.get("citykey"));
                return p == null ? null : accuHourly(p, ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS));
            }
            case "/accuweather/daily": {
                Place p = byKey(q.get("citykey"));
                return p == null ? null : accuDaily(p, LocalDate.now(ZONE));
            }
            default:
                return null;
        }
    }

    static final DateTimeFormatter ACCU_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** AccuWeather's icon for a WorldWeatherOnline code, by day or night. */
    static int accuIcon(String code, boolean day) {
        switch (code) {
            case "296": return 12;
            case "176": return day ? 14 : 39;
            case "119": return 7;
            case "116": return day ? 3 : 35;
            default: return day ? 1 : 33;
        }
    }

    static String value(double v, String unit) {
        return "{\"Value\":" + v + ",\"Unit\":\"" + unit + "\"}";
    }

    static String wind(int kmh, int deg) {
        String dir = COMPASS[(int) Math.round(deg / 22.5) % 16];
        return "{\"Speed\":" + value(kmh, "km/h") + ",\"Direction\":{\"Degrees\":" + deg + ",\"Localized\":\"" + dir
                + "\",\"English\":\"" + dir + "\"}}";
    }

    /** AccuWeather's 72-hour forecast from the city's current hour, metric. */
    static String accuHourly(Place p, ZonedDateTime from) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < 72; i++) {
            ZonedDateTime at = from.plusHours(i);
            LocalDate date = at.toLocalDate();
            int h = at.getHour();
            double t = temperatureC(p, date, h);
            boolean day = h >= 7 && h < 17;
            String[] code = weatherCode(p, date, h);
            int rain = rainChance(p, date, h);
            int wind = 5 + (int) (noise(p, date, 3) * 20) + h % 5;
            int cloud = (int) (noise(p, date, 2) * 100);
            int humidity = 45 + rain / 3 + (int) (10 * Math.cos(2 * Math.PI * (h - 4) / 24.0));
            sb.append(i > 0 ? "," : "").append("{\"DateTime\":\"").append(at.format(ACCU_TIME)).append('"')
                    .append(",\"EpochDateTime\":").append(at.toEpochSecond())
                    .append(",\"WeatherIcon\":").append(accuIcon(code[0], day))
                    .append(",\"IconPhrase\":").append(str(code[1])).append(",\"IsDaylight\":").append(day)
                    .append(",\"Temperature\":").append(value(t, "C"))
                    .append(",\"RealFeelTemperature\":").append(value(Math.round(t - wind / 10.0), "C"))
                    .append(",\"WetBulbTemperature\":").append(value(Math.round(t - 2), "C"))
                    .append(",\"DewPoint\":").append(value(Math.round(t - (100 - humidity) / 5.0), "C"))
                    .append(",\"Wind\":").append(wind(wind, (int) (noise(p, date, 4) * 360)))
                    .append(",\"WindGust\":").append(wind(wind + 8, (int) (noise(p, date, 4) * 360)))
                    .append(",\"RelativeHumidity\":").append(humidity)
                    .append(",\"Visibility\":").append(value(rain >= 50 ? 6 : 16, "km"))
                    .append(",\"Ceiling\":").append(value(cloud > 60 ? 1200 : 9100, "m"))
                    .append(",\"UVIndex\":").append(day ? Math.max(1, 5 - cloud / 25) : 0)
                    .append(",\"UVIndexText\":\"").append(day && cloud < 50 ? "Moderate" : "Low").append('"')
                    .append(",\"PrecipitationProbability\":").append(rain)
                    .append(",\"RainProbability\":").append(t < 1 ? 0 : rain)
                    .append(",\"SnowProbability\":").append(t < 1 ? rain : 0)
                    .append(",\"IceProbability\":0")
                    .append(",\"TotalLiquid\":").append(value(rain >= 50 ? (rain - 40) / 10.0 : 0, "mm"))
                    .append(",\"Rain\":").append(value(t >= 1 && rain >= 50 ? (rain - 40) / 10.0 : 0, "mm"))
                    .append(",\"Snow\":").append(value(t < 1 && rain >= 50 ? (rain - 40) / 10.0 : 0, "cm"))
                    .append(",\"Ice\":").append(value(0, "mm"))
                    .append(",\"CloudCover\":").append(cloud).append('}');
        }
        return sb.append(']').toString();
    }

    /** AccuWeather's 10-day forecast from the city's today, metric; each day's figures are its hours'. */
    static String accuDaily(Place p, LocalDate first) {
        StringBuilder sb = new StringBuilder("{\"Headline\":{\"Text\":");
        sb.append(str(weatherCode(p, first, 14)[1] + " today")).append("},\"DailyForecasts\":[");
        for (int d = 0; d < 10; d++) {
            LocalDate date = first.plusDays(d);
            double max = -99, min = 99;
            for (int h = 0; h < 24; h++) {
                max = Math.max(max, temperatureC(p, date, h));
                min = Math.min(min, temperatureC(p, date, h));
            }
            ZonedDateTime midnight = date.atStartOfDay(ZONE);
            double half = dayHalf(p, date);
            double noon = 12 + (135 - p.lon) / 15.0;
            long rise = midnight.toEpochSecond() + Math.round((noon - half) * 3600);
            long set = midnight.toEpochSecond() + Math.round((noon + half) * 3600);
            double mean = (max + min) / 2;
            sb.append(d > 0 ? "," : "").append("{\"Date\":\"").append(midnight.plusHours(7).format(ACCU_TIME)).append('"')
                    .append(",\"EpochDate\":").append(midnight.plusHours(7).toEpochSecond())
                    .append(",\"Sun\":{\"EpochRise\":").append(rise).append(",\"EpochSet\":").append(set).append('}')
                    .append(",\"Moon\":{\"EpochRise\":").append(midnight.toEpochSecond() + Math.round((date.getDayOfYear() * 0.8) % 24 * 3600))
                    .append(",\"EpochSet\":").append(midnight.toEpochSecond() + Math.round((date.getDayOfYear() * 0.8 + 12.4) % 24 * 3600)).append('}')
                    .append(",\"Temperature\":{\"Minimum\":").append(value(min, "C")).append(",\"Maximum\":").append(value(max, "C")).append('}')
                    .append(",\"RealFeelTemperature\":{\"Minimum\":").append(value(min - 2, "C")).append(",\"Maximum\":").append(value(max - 1, "C")).append('}')
                    .append(",\"RealFeelTemperatureShade\":{\"Minimum\":").append(value(min - 2, "C")).append(",\"Maximum\":").append(value(max - 2, "C")).append('}')
                    .append(",\"DegreeDaySummary\":{\"Heating\":").append(value(Math.max(0, Math.round(18 - mean)), "C"))
                    .append(",\"Cooling\":").append(value(Math.max(0, Math.round(mean - 18)), "C")).append('}')
                    .append(",\"AirAndPollen\":[{\"Name\":\"AirQuality\",\"Value\":").append(20 + (int) (noise(p, date, 6) * 60))
                    .append(",\"Category\":\"Good\"},{\"Name\":\"UVIndex\",\"Value\":").append(Math.max(1, (int) Math.round(half - 2)))
                    .append(",\"Category\":\"Low\"}]")
                    .append(",\"Day\":").append(accuHalfDay(p, date, 13, true))
                    .append(",\"Night\":").append(accuHalfDay(p, date, 1, false)).append('}');
        }
        return sb.append("]}").toString();
    }

    static String accuHalfDay(Place p, LocalDate date, int hour, boolean day) {
        String[] code = weatherCode(p, date, hour);
        int rain = rainChance(p, date, hour);
        int wind = 5 + (int) (noise(p, date, 3) * 20) + hour % 5;
        double liquid = rain >= 50 ? (rain - 40) / 5.0 : 0;
        return "{\"Icon\":" + accuIcon(code[0], day) + ",\"IconPhrase\":" + str(code[1]) + ",\"LongPhrase\":" + str(code[1])
                + ",\"PrecipitationProbability\":" + rain + ",\"ThunderstormProbability\":0,\"RainProbability\":" + rain
                + ",\"SnowProbability\":0,\"IceProbability\":0,\"Wind\":" + wind(wind, (int) (noise(p, date, 4) * 360))
                + ",\"WindGust\":" + wind(wind + 8, (int) (noise(p, date, 4) * 360))
                + ",\"TotalLiquid\":" + value(liquid, "mm") + ",\"Rain\":" + value(liquid, "mm")
                + ",\"Snow\":" + value(0, "cm") + ",\"Ice\":" + value(0, "mm")
                + ",\"HoursOfPrecipitation\":" + (liquid > 0 ? 3.0 : 0.0) + ",\"HoursOfRain\":" + (liquid > 0 ? 3.0 : 0.0)
                + ",\"HoursOfSnow\":0.0,\"HoursOfIce\":0.0,\"CloudCover\":" + (int) (noise(p, date, 2) * 100) + "}";
    }

    /** Half the day's length in hours, from the latitude and the season. */
    static double dayHalf(Place p, LocalDate date) {
        return 6 + (0.7 + (p.lat - 26) * 0.045) * Math.cos(2 * Math.PI * (date.getDayOfYear() - 172) / 365.0);
    }

    /** An AccuWeather location; its localized names are Japanese for lang "ja", else English. */
    static String accuCity(Place p, String lang) {
        boolean ja = lang != null && lang.startsWith("ja");
        return "{\"Key\":" + str(p.key) + ",\"LocalizedName\":" + str(ja ? p.name : p.englishName) + ",\"EnglishName\":" + str(p.englishName)
                + ",\"GeoPosition\":{\"Latitude\":" + p.lat + ",\"Longitude\":" + p.lon + "}"
                + ",\"TimeZone\":{\"GmtOffset\":9.0,\"Name\":\"Asia/Tokyo\"}"
                + ",\"Country\":{\"ID\":\"JP\",\"LocalizedName\":" + (ja ? "\"日本\"" : "\"Japan\"") + ",\"EnglishName\":\"Japan\"}"
                + ",\"Region\":{\"ID\":\"ASI\",\"LocalizedName\":" + (ja ? "\"アジア\"" : "\"Asia\"") + ",\"EnglishName\":\"Asia\"}"
                + ",\"AdministrativeArea\":{\"ID\":\"\",\"LocalizedName\":" + str(ja ? p.admin : p.adminEnglish) + ",\"EnglishName\":"
                + str(p.adminEnglish) + "}}";
    }

    /** WorldWeatherOnline's all-in-one answer: DAYS days from the city's today, each with 24 hours. */
    static String worldWeatherOnline(Place p, LocalDate first) {
        StringBuilder sb = new StringBuilder("{\"data\":{\"weather\":[");
        for (int d = 0; d < DAYS; d++) {
            LocalDate date = first.plusDays(d);
            double max = -99, min = 99;
            StringBuilder hours = new StringBuilder();
            for (int h = 0; h < 24; h++) {
                double t = temperatureC(p, date, h);
                max = Math.max(max, t);
                min = Math.min(min, t);
                String[] code = weatherCode(p, date, h);
                int rain = rainChance(p, date, h);
                int wind = 5 + (int) (noise(p, date, 3) * 20) + h % 5;
                int deg = (int) (noise(p, date, 4) * 360);
                int humidity = 45 + rain / 3 + (int) (10 * Math.cos(2 * Math.PI * (h - 4) / 24.0));
                hours.append(h > 0 ? "," : "").append("{\"time\":\"").append(h * 100).append('"')
                        .append(",\"tempC\":\"").append(t).append('"')
                        .append(",\"tempF\":\"").append(fahrenheit(t)).append('"')
                        .append(",\"FeelsLikeC\":\"").append(Math.round(t - wind / 10.0)).append('"')
                        .append(",\"DewPointC\":\"").append(Math.round(t - (100 - humidity) / 5.0)).append('"')
                        .append(",\"HeatIndexC\":\"").append(Math.round(t)).append('"')
                        .append(",\"WindChillC\":\"").append(Math.round(t - wind / 8.0)).append('"')
                        .append(",\"WindGustKmph\":\"").append(wind + 8).append('"')
                        .append(",\"windspeedKmph\":\"").append(wind).append('"')
                        .append(",\"winddirDegree\":\"").append(deg).append('"')
                        .append(",\"winddir16Point\":\"").append(COMPASS[(int) Math.round(deg / 22.5) % 16]).append('"')
                        .append(",\"weatherCode\":\"").append(code[0]).append('"')
                        .append(",\"weatherDesc\":[{\"value\":").append(str(code[1])).append("}]")
                        .append(",\"precipMM\":\"").append(rain >= 50 ? (rain - 40) / 10.0 : 0.0).append('"')
                        .append(",\"humidity\":\"").append(humidity).append('"')
                        .append(",\"visibility\":\"").append(rain >= 50 ? 6 : 10).append('"')
                        .append(",\"pressure\":\"").append(1000 + (int) (noise(p, date, 5) * 25)).append('"')
                        .append(",\"cloudcover\":\"").append((int) (noise(p, date, 2) * 100)).append('"')
                        .append(",\"chanceofrain\":\"").append(rain).append('"')
                        .append(",\"chanceofsnow\":\"").append(t < 1 ? rain : 0).append('"')
                        .append(",\"chanceoffog\":\"0\",\"chanceoffrost\":\"").append(t < 0 ? 50 : 0).append('"')
                        .append(",\"chanceofhightemp\":\"").append(t > 30 ? 60 : 0).append('"')
                        .append(",\"chanceofovercast\":\"").append((int) (noise(p, date, 2) * 100)).append('"')
                        .append(",\"chanceofsunshine\":\"").append(100 - (int) (noise(p, date, 2) * 100)).append('"')
                        .append(",\"chanceofthunder\":\"0\",\"chanceofwindy\":\"").append(wind > 20 ? 40 : 0).append("\"}");
            }
            // sunrise and sunset: a day's length from the latitude and the season
            double half = dayHalf(p, date);
            double noon = 12 + (135 - p.lon) / 15.0;
            sb.append(d > 0 ? "," : "").append("{\"date\":\"").append(date).append('"')
                    .append(",\"maxtempC\":\"").append(max).append("\",\"maxtempF\":\"").append(fahrenheit(max)).append('"')
                    .append(",\"mintempC\":\"").append(min).append("\",\"mintempF\":\"").append(fahrenheit(min)).append('"')
                    .append(",\"sunHour\":\"").append(Math.round(2 * half * (1 - noise(p, date, 2) * 0.7) * 10) / 10.0).append('"')
                    .append(",\"uvIndex\":\"").append(Math.max(1, (int) Math.round(half - 2 - noise(p, date, 2) * 3))).append('"')
                    .append(",\"astronomy\":[{\"sunrise\":\"").append(clock(noon - half)).append("\",\"sunset\":\"")
                    .append(clock(noon + half)).append("\",\"moonrise\":\"").append(clock((date.getDayOfYear() * 0.8) % 24))
                    .append("\",\"moonset\":\"").append(clock((date.getDayOfYear() * 0.8 + 12.4) % 24)).append("\"}]")
                    .append(",\"hourly\":[").append(hours).append("]}");
        }
        return sb.append("]}}").toString();
    }

    // ---- AccuWeather's alerts, life indexes and satellite images ----

    static boolean ja(Map<String, String> q) {
        String lang = q.get("lang");
        return lang != null && lang.startsWith("ja");
    }

    /** One hour's figures of a city, as every source reports them. */
    static final class Hour {
        final double t;
        final String[] code;
        final int rain, wind, deg, cloud, humidity, pressure;
        final boolean day;

        Hour(Place p, LocalDate date, int h) {
            t = temperatureC(p, date, h);
            code = weatherCode(p, date, h);
            rain = rainChance(p, date, h);
            wind = 5 + (int) (noise(p, date, 3) * 20) + h % 5;
            deg = (int) (noise(p, date, 4) * 360);
            cloud = (int) (noise(p, date, 2) * 100);
            humidity = 45 + rain / 3 + (int) (10 * Math.cos(2 * Math.PI * (h - 4) / 24.0));
            pressure = 1000 + (int) (noise(p, date, 5) * 25);
            day = h >= 7 && h < 17;
        }

        double precipMm() {
            return rain >= 50 ? (rain - 40) / 10.0 : 0;
        }
    }

    /** Sunrise, sunset, moonrise and moonset of a day, epoch seconds. */
    static long[] sunAndMoon(Place p, LocalDate date) {
        long midnight = date.atStartOfDay(ZONE).toEpochSecond();
        double half = dayHalf(p, date);
        double noon = 12 + (135 - p.lon) / 15.0;
        return new long[]{midnight + Math.round((noon - half) * 3600), midnight + Math.round((noon + half) * 3600),
                midnight + Math.round((date.getDayOfYear() * 0.8) % 24 * 3600),
                midnight + Math.round((date.getDayOfYear() * 0.8 + 12.4) % 24 * 3600)};
    }

    /** The day's advisories, as the Japan Meteorological Agency would issue them from its figures. */
    static String accuAlerts(Place p, LocalDate date, boolean ja) {
        int maxRain = 0, maxWind = 0;
        double minT = 99;
        for (int h = 0; h < 24; h++) {
            Hour hour = new Hour(p, date, h);
            maxRain = Math.max(maxRain, hour.rain);
            maxWind = Math.max(maxWind, hour.wind);
            minT = Math.min(minT, hour.t);
        }
        List<String[]> issued = new ArrayList<>();
        // {kind, Japanese, English, what it rests on}
        if (maxRain >= 50) {
            issued.add(new String[]{"1", "大雨注意報", "Heavy Rain Advisory", "降水確率" + maxRain + "%", "chance of rain " + maxRain + "%"});
        } else {
            issued.add(new String[]{"2", "乾燥注意報", "Dry Air Advisory", "降水確率" + maxRain + "%", "chance of rain " + maxRain + "%"});
        }
        if (maxWind >= 25) {
            issued.add(new String[]{"3", "強風注意報", "Strong Wind Advisory", "最大風速" + maxWind + "km/h", "wind up to " + maxWind + " km/h"});
        }
        if (minT < 0) {
            issued.add(new String[]{"4", "低温注意報", "Low Temperature Advisory", "最低気温" + minT + "℃", "low of " + minT + " °C"});
        }
        ZonedDateTime start = date.atStartOfDay(ZONE);
        ZonedDateTime end = start.plusDays(1);
        StringBuilder sb = new StringBuilder("[");
        for (String[] a : issued) {
            String title = ja ? a[1] : a[2];
            String area = ja ? p.admin + (p.admin.startsWith(p.name) ? "" : p.name) : p.englishName + ", " + p.adminEnglish;
            sb.append(sb.length() > 1 ? "," : "").append("{\"AlertID\":").append(Math.abs((p.key + date + a[0]).hashCode()))
                    .append(",\"Description\":{\"Localized\":").append(str(title)).append(",\"English\":").append(str(a[2])).append('}')
                    .append(",\"Category\":\"ADVISORY\",\"Priority\":").append(20 + Integer.parseInt(a[0]))
                    .append(",\"Color\":{\"Name\":\"Yellow\",\"Red\":255,\"Green\":235,\"Blue\":59,\"Hex\":\"#FFEB3B\"}")
                    .append(",\"Source\":").append(str(ja ? "気象庁" : "Japan Meteorological Agency"))
                    .append(",\"Area\":[{\"Name\":").append(str(area))
                    .append(",\"StartTime\":\"").append(start.format(ACCU_TIME)).append("\",\"EpochStartTime\":").append(start.toEpochSecond())
                    .append(",\"EndTime\":\"").append(end.format(ACCU_TIME)).append("\",\"EpochEndTime\":").append(end.toEpochSecond())
                    .append(",\"Summary\":").append(str(ja ? a[1] + "（" + a[3] + "）" : a[2] + " (" + a[4] + ")"))
                    .append(",\"Text\":").append(str(ja ? area + "に" + a[1] + "が発表されています。" + a[3] + "。"
                            : a[2] + " in effect for " + area + ": " + a[4] + "."))
                    .append(",\"LastAction\":{\"Localized\":").append(str(ja ? "発表" : "Issued")).append(",\"English\":\"Issued\"}}]}");
        }
        return sb.append(']').toString();
    }

    /** The life indexes served: id, Japanese name, English name, scale (0 activity, 1 health risk, 2 delays). */
    static final String[][] INDEXES = {
            {"1", "ランニング", "Running", "0"}, {"2", "ジョギング", "Jogging", "0"}, {"3", "ハイキング", "Hiking", "0"},
            {"4", "サイクリング", "Bicycling", "0"}, {"5", "ゴルフ", "Golf", "0"}, {"6", "テニス", "Tennis", "0"},
            {"13", "釣り", "Fishing", "0"}, {"29", "屋外活動", "Outdoor Activity", "0"}, {"43", "犬の散歩", "Dog Walking Comfort", "0"},
            {"33", "芝の生育", "Grass Growing", "0"}, {"21", "関節痛", "Arthritis Pain", "1"}, {"25", "風邪", "Common Cold", "1"},
            {"-2", "屋内活動", "Indoor Activity", "0"}, {"-3", "航空便の遅延", "Flight Delays", "2"}};
    static final String[][] CATEGORIES = {
            {"悪い", "やや悪い", "良い", "とても良い", "最高"}, {"Poor", "Fair", "Good", "Very Good", "Excellent"},
            {"良好", "普通", "注意", "警戒", "危険"}, {"Beneficial", "Neutral", "At Risk", "High Risk", "Extreme Risk"},
            {"ほぼなし", "少ない", "可能性あり", "多い", "非常に多い"}, {"Very Unlikely", "Unlikely", "Possibly Delayed", "Likely", "Very Likely"}};

    /** Five days of life indexes from the day's figures (10 best for activities, 10 worst for risks and delays). */
    static String accuLifeIndex(Place p, LocalDate first, boolean ja) {
        StringBuilder sb = new StringBuilder("[");
        for (int d = 0; d < 5; d++) {
            LocalDate date = first.plusDays(d);
            double max = -99, min = 99;
            int rain = 0, wind = 0;
            for (int h = 6; h < 19; h++) {
                Hour hour = new Hour(p, date, h);
                max = Math.max(max, hour.t);
                min = Math.min(min, hour.t);
                rain = Math.max(rain, hour.rain);
                wind = Math.max(wind, hour.wind);
            }
            double outdoor = clamp(10 - Math.abs(max - 20) / 2.5 - rain / 15.0 - Math.max(0, wind - 15) / 3.0);
            ZonedDateTime at = date.atStartOfDay(ZONE).plusHours(7);
            for (String[] index : INDEXES) {
                int id = Integer.parseInt(index[0]);
                int scale = Integer.parseInt(index[3]);
                double value = id == -2 ? 10 - outdoor : id == 33 ? clamp(((max + min) / 2 - 5) / 2)
                        : scale == 1 ? clamp((20 - min) / 3 + rain / 30.0) : scale == 2 ? clamp(rain / 12.0 + wind / 6.0) : outdoor;
                value = Math.round(value * 10) / 10.0;
                String category = CATEGORIES[scale * 2 + (ja ? 0 : 1)][Math.min(4, (int) (value / 2))];
                sb.append(sb.length() > 1 ? "," : "").append("{\"Name\":").append(str(ja ? index[1] : index[2]))
                        .append(",\"ID\":").append(id).append(",\"Ascending\":").append(scale == 0)
                        .append(",\"LocalDateTime\":\"").append(at.format(ACCU_TIME)).append("\",\"EpochDateTime\":").append(at.toEpochSecond())
                        .append(",\"Value\":").append(value).append(",\"Category\":").append(str(category))
                        .append(",\"CategoryValue\":").append(Math.min(4, (int) (value / 2)) + 1)
                        .append(",\"Text\":").append(str(ja ? index[1] + "は「" + category + "」です。" : category + " for " + index[2].toLowerCase(Locale.ROOT) + "."))
                        .append('}');
            }
        }
        return sb.append(']').toString();
    }

    static double clamp(double v) {
        return Math.max(0, Math.min(10, v));
    }

    static final DateTimeFormatter SATELLITE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    static final DateTimeFormatter IMAGE_STAMP = DateTimeFormatter.ofPattern("yyyyMMddHH");

    /** The last six hourly satellite images around the city; each image is served by {@link #satelliteImage}. */
    static String accuSatellite(Place p, ZonedDateTime now, String base) {
        StringBuilder sb = new StringBuilder("{\"Satellite\":{\"Size\":\"64x64\",\"Images\":[");
        for (int i = 5; i >= 0; i--) {
            ZonedDateTime at = now.minusHours(i);
            sb.append(i < 5 ? "," : "").append("{\"Date\":\"").append(at.format(SATELLITE_TIME)).append("\",\"Url\":")
                    .append(str(base + "/accuweather/satellite/" + p.key + "/" + at.format(IMAGE_STAMP) + ".png")).append('}');
        }
        return sb.append("]}}").toString();
    }

    /** A satellite image, /accuweather/satellite/{key}/{yyyyMMddHH}.png: the hour's cloud over the city. */
    static byte[] satelliteImage(String path) {
        String[] parts = path.split("/");
        Place p = parts.length == 5 && parts[4].endsWith(".png") ? byKey(parts[3]) : null;
        if (p == null) {
            return null;
        }
        ZonedDateTime at = java.time.LocalDateTime.parse(parts[4].replace(".png", ""), IMAGE_STAMP).atZone(ZONE);
        Hour hour = new Hour(p, at.toLocalDate(), at.getHour());
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                double wave = 0.5 + 0.5 * Math.sin((x + at.getHour() * 4) / 7.0) * Math.cos(y / 9.0);
                int alpha = (int) Math.min(255, hour.cloud * 2.55 * wave);
                image.setRGB(x, y, (alpha << 24) | 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- OpenWeather (metric: °C, m/s, metres) ----

    /** OpenWeather's condition for a WorldWeatherOnline code: id, group, description, icon. */
    static String openWeatherCondition(String code, boolean day, boolean ja) {
        String[] c;
        switch (code) {
            case "296": c = new String[]{"500", "Rain", ja ? "小雨" : "light rain", "10"}; break;
            case "176": c = new String[]{"520", "Rain", ja ? "弱いにわか雨" : "light intensity shower rain", "09"}; break;
            case "119": c = new String[]{"804", "Clouds", ja ? "厚い雲" : "overcast clouds", "04"}; break;
            case "116": c = new String[]{"802", "Clouds", ja ? "雲" : "scattered clouds", "03"}; break;
            default: c = new String[]{"800", "Clear", ja ? "晴天" : "clear sky", "01"}; break;
        }
        return "[{\"id\":" + c[0] + ",\"main\":\"" + c[1] + "\",\"description\":" + str(c[2]) + ",\"icon\":\"" + c[3] + (day ? "d" : "n") + "\"}]";
    }

    static double ms(int kmh) {
        return Math.round(kmh / 3.6 * 100) / 100.0;
    }

    static String openWeatherHourEntry(Place p, ZonedDateTime at, boolean ja, boolean oneCall) {
        Hour h = new Hour(p, at.toLocalDate(), at.getHour());
        StringBuilder sb = new StringBuilder("{\"dt\":").append(at.toEpochSecond());
        String feels = String.valueOf(Math.round((h.t - h.wind / 10.0) * 10) / 10.0);
        if (oneCall) {
            sb.append(",\"temp\":").append(h.t).append(",\"feels_like\":").append(feels)
                    .append(",\"pressure\":").append(h.pressure).append(",\"humidity\":").append(h.humidity)
                    .append(",\"dew_point\":").append(Math.round(h.t - (100 - h.humidity) / 5.0))
                    .append(",\"uvi\":").append(h.day ? Math.max(1, 5 - h.cloud / 25) : 0).append(",\"clouds\":").append(h.cloud)
                    .append(",\"visibility\":").append(h.rain >= 50 ? 6000 : 10000)
                    .append(",\"wind_speed\":").append(ms(h.wind)).append(",\"wind_deg\":").append(h.deg)
                    .append(",\"wind_gust\":").append(ms(h.wind + 8));
        } else {
            sb.append(",\"main\":{\"temp\":").append(h.t).append(",\"feels_like\":").append(feels)
                    .append(",\"pressure\":").append(h.pressure).append(",\"humidity\":").append(h.humidity).append('}')
                    .append(",\"clouds\":{\"all\":").append(h.cloud).append('}')
                    .append(",\"wind\":{\"speed\":").append(ms(h.wind)).append(",\"deg\":").append(h.deg)
                    .append(",\"gust\":").append(ms(h.wind + 8)).append('}')
                    .append(",\"visibility\":").append(h.rain >= 50 ? 6000 : 10000)
                    .append(",\"sys\":{\"pod\":\"").append(h.day ? 'd' : 'n').append("\"}")
                    .append(",\"dt_txt\":\"").append(at.withZoneSameInstant(ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).append('"');
        }
        sb.append(",\"pop\":").append(h.rain / 100.0).append(",\"weather\":").append(openWeatherCondition(h.code[0], h.day, ja));
        if (h.precipMm() > 0) {
            sb.append(h.t < 1 ? ",\"snow\":{\"1h\":" : ",\"rain\":{\"1h\":").append(h.precipMm()).append('}');
        }
        return sb.append('}').toString();
    }

    /** A day of OpenWeather's daily forecasts: dt at local noon, the day's temperatures from its hours. */
    static String openWeatherDayEntry(Place p, LocalDate date, boolean ja, boolean oneCall) {
        double max = -99, min = 99;
        int rain = 0;
        for (int h = 0; h < 24; h++) {
            double t = temperatureC(p, date, h);
            max = Math.max(max, t);
            min = Math.min(min, t);
            rain = Math.max(rain, rainChance(p, date, h));
        }
        Hour noon = new Hour(p, date, 13);
        long[] sun = sunAndMoon(p, date);
        double liquid = rain >= 50 ? (rain - 40) / 5.0 : 0;
        StringBuilder sb = new StringBuilder("{\"dt\":").append(date.atStartOfDay(ZONE).plusHours(12).toEpochSecond())
                .append(",\"sunrise\":").append(sun[0]).append(",\"sunset\":").append(sun[1]);
        if (oneCall) {
            sb.append(",\"moonrise\":").append(sun[2]).append(",\"moonset\":").append(sun[3]);
        }
        sb.append(",\"temp\":{\"day\":").append(temperatureC(p, date, 13)).append(",\"min\":").append(min).append(",\"max\":").append(max)
                .append(",\"night\":").append(temperatureC(p, date, 22)).append(",\"eve\":").append(temperatureC(p, date, 18))
                .append(",\"morn\":").append(temperatureC(p, date, 7)).append('}')
                .append(",\"feels_like\":{\"day\":").append(Math.round(temperatureC(p, date, 13) - noon.wind / 10.0))
                .append(",\"night\":").append(Math.round(temperatureC(p, date, 22) - noon.wind / 10.0))
                .append(",\"eve\":").append(Math.round(temperatureC(p, date, 18) - noon.wind / 10.0))
                .append(",\"morn\":").append(Math.round(temperatureC(p, date, 7) - noon.wind / 10.0)).append('}')
                .append(",\"pressure\":").append(noon.pressure).append(",\"humidity\":").append(noon.humidity);
        if (oneCall) {
            sb.append(",\"dew_point\":").append(Math.round(noon.t - (100 - noon.humidity) / 5.0))
                    .append(",\"wind_speed\":").append(ms(noon.wind)).append(",\"wind_deg\":").append(noon.deg)
                    .append(",\"wind_gust\":").append(ms(noon.wind + 8))
                    .append(",\"uvi\":").append(Math.max(1, (int) Math.round(dayHalf(p, date) - 2 - noon.cloud / 33.0)));
        } else {
            sb.append(",\"speed\":").append(ms(noon.wind)).append(",\"deg\":").append(noon.deg).append(",\"gust\":").append(ms(noon.wind + 8));
        }
        sb.append(",\"clouds\":").append(noon.cloud).append(",\"pop\":").append(rain / 100.0)
                .append(",\"weather\":").append(openWeatherCondition(weatherCode(p, date, 14)[0], true, ja));
        if (liquid > 0) {
            sb.append(max < 1 ? ",\"snow\":" : ",\"rain\":").append(liquid);
        }
        return sb.append('}').toString();
    }

    static String openWeatherCity(Place p, boolean ja) {
        return "{\"name\":" + str(ja ? p.name : p.englishName) + ",\"coord\":{\"lat\":" + p.lat + ",\"lon\":" + p.lon
                + "},\"country\":\"JP\",\"timezone\":32400}";
    }

    /** OpenWeather's one call: 48 hours from the city's current hour and 8 days from its today. */
    static String openWeatherOneCall(Place p, ZonedDateTime from, boolean ja) {
        StringBuilder sb = new StringBuilder("{\"lat\":").append(p.lat).append(",\"lon\":").append(p.lon)
                .append(",\"timezone\":\"Asia/Tokyo\",\"timezone_offset\":32400,\"hourly\":[");
        for (int i = 0; i < 48; i++) {
            sb.append(i > 0 ? "," : "").append(openWeatherHourEntry(p, from.plusHours(i), ja, true));
        }
        sb.append("],\"daily\":[");
        for (int d = 0; d < 8; d++) {
            sb.append(d > 0 ? "," : "").append(openWeatherDayEntry(p, from.toLocalDate().plusDays(d), ja, true));
        }
        return sb.append("]}").toString();
    }

    /** OpenWeather's hourly forecast: 96 hours from the city's current hour. */
    static String openWeatherHourly(Place p, ZonedDateTime from, boolean ja) {
        StringBuilder sb = new StringBuilder("{\"cod\":\"200\",\"message\":0,\"cnt\":96,\"list\":[");
        for (int i = 0; i < 96; i++) {
            sb.append(i > 0 ? "," : "").append(openWeatherHourEntry(p, from.plusHours(i), ja, false));
        }
        return sb.append("],\"city\":").append(openWeatherCity(p, ja)).append('}').toString();
    }

    /** OpenWeather's daily forecast: 16 days from the city's today. */
    static String openWeatherDaily(Place p, LocalDate first, boolean ja) {
        StringBuilder sb = new StringBuilder("{\"cod\":\"200\",\"message\":0,\"cnt\":16,\"list\":[");
        for (int d = 0; d < 16; d++) {
            sb.append(d > 0 ? "," : "").append(openWeatherDayEntry(p, first.plusDays(d), ja, false));
        }
        return sb.append("],\"city\":").append(openWeatherCity(p, ja)).append('}').toString();
    }

    // ---- WeatherBit (metric: °C, m/s, km; its texts are English, the app translates them) ----

    static String weatherBitCondition(String code, boolean day) {
        String[] c;
        switch (code) {
            case "296": c = new String[]{"500", "r01", "Light rain"}; break;
            case "176": c = new String[]{"520", "r04", "Light shower rain"}; break;
            case "119": c = new String[]{"804", "c04", "Overcast clouds"}; break;
            case "116": c = new String[]{"802", "c02", "Scattered clouds"}; break;
            default: c = new String[]{"800", "c01", "Clear sky"}; break;
        }
        return "{\"code\":" + c[0] + ",\"icon\":\"" + c[1] + (day ? "d" : "n") + "\",\"description\":\"" + c[2] + "\"}";
    }

    static String weatherBitHead(Place p, boolean ja) {
        return "{\"city_name\":" + str(ja ? p.name : p.englishName) + ",\"country_code\":\"JP\",\"state_code\":\"\""
                + ",\"lat\":" + p.lat + ",\"lon\":" + p.lon + ",\"timezone\":\"Asia/Tokyo\",\"data\":[";
    }

    /** WeatherBit's hourly forecast: 120 hours from the city's current hour. */
    static String weatherBitHourly(Place p, ZonedDateTime from, boolean ja) {
        StringBuilder sb = new StringBuilder(weatherBitHead(p, ja));
        DateTimeFormatter local = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        for (int i = 0; i < 120; i++) {
            ZonedDateTime at = from.plusHours(i);
            Hour h = new Hour(p, at.toLocalDate(), at.getHour());
            sb.append(i > 0 ? "," : "").append("{\"ts\":").append(at.toEpochSecond())
                    .append(",\"timestamp_local\":\"").append(at.format(local)).append('"')
                    .append(",\"timestamp_utc\":\"").append(at.withZoneSameInstant(ZoneId.of("UTC")).format(local)).append('"')
                    .append(",\"temp\":").append(h.t).append(",\"app_temp\":").append(Math.round((h.t - h.wind / 10.0) * 10) / 10.0)
                    .append(",\"rh\":").append(h.humidity).append(",\"dewpt\":").append(Math.round(h.t - (100 - h.humidity) / 5.0))
                    .append(",\"pres\":").append(h.pressure).append(",\"vis\":").append(h.rain >= 50 ? 6 : 16)
                    .append(",\"clouds\":").append(h.cloud).append(",\"pop\":").append(h.rain)
                    .append(",\"precip\":").append(h.t >= 1 ? h.precipMm() : 0).append(",\"snow\":").append(h.t < 1 ? h.precipMm() * 10 : 0)
                    .append(",\"uv\":").append(h.day ? Math.max(1, 5 - h.cloud / 25) : 0)
                    .append(",\"wind_spd\":").append(ms(h.wind)).append(",\"wind_gust_spd\":").append(ms(h.wind + 8))
                    .append(",\"wind_dir\":").append(h.deg).append(",\"wind_cdir\":\"").append(COMPASS[(int) Math.round(h.deg / 22.5) % 16]).append('"')
                    .append(",\"pod\":\"").append(h.day ? 'd' : 'n').append('"')
                    .append(",\"weather\":").append(weatherBitCondition(h.code[0], h.day)).append('}');
        }
        return sb.append("]}").toString();
    }

    /** WeatherBit's daily forecast: 16 days from the city's today. */
    static String weatherBitDaily(Place p, LocalDate first, boolean ja) {
        StringBuilder sb = new StringBuilder(weatherBitHead(p, ja));
        for (int d = 0; d < 16; d++) {
            LocalDate date = first.plusDays(d);
            double max = -99, min = 99, sum = 0;
            int rain = 0;
            for (int h = 0; h < 24; h++) {
                double t = temperatureC(p, date, h);
                max = Math.max(max, t);
                min = Math.min(min, t);
                sum += t;
                rain = Math.max(rain, rainChance(p, date, h));
            }
            Hour noon = new Hour(p, date, 13);
            long[] sun = sunAndMoon(p, date);
            double liquid = rain >= 50 ? (rain - 40) / 5.0 : 0;
            sb.append(d > 0 ? "," : "").append("{\"valid_date\":\"").append(date).append('"')
                    .append(",\"ts\":").append(date.atStartOfDay(ZONE).toEpochSecond())
                    .append(",\"sunrise_ts\":").append(sun[0]).append(",\"sunset_ts\":").append(sun[1])
                    .append(",\"moonrise_ts\":").append(sun[2]).append(",\"moonset_ts\":").append(sun[3])
                    .append(",\"temp\":").append(Math.round(sum / 24 * 10) / 10.0).append(",\"max_temp\":").append(max).append(",\"min_temp\":").append(min)
                    .append(",\"app_max_temp\":").append(Math.round(max - noon.wind / 10.0)).append(",\"app_min_temp\":").append(Math.round(min - noon.wind / 10.0))
                    .append(",\"rh\":").append(noon.humidity).append(",\"dewpt\":").append(Math.round(noon.t - (100 - noon.humidity) / 5.0))
                    .append(",\"pres\":").append(noon.pressure).append(",\"vis\":").append(rain >= 50 ? 6 : 16)
                    .append(",\"clouds\":").append(noon.cloud).append(",\"pop\":").append(rain)
                    .append(",\"precip\":").append(max >= 1 ? liquid : 0).append(",\"snow\":").append(max < 1 ? liquid * 10 : 0)
                    .append(",\"uv\":").append(Math.max(1, (int) Math.round(dayHalf(p, date) - 2 - noon.cloud / 33.0)))
                    .append(",\"wind_spd\":").append(ms(noon.wind)).append(",\"wind_gust_spd\":").append(ms(noon.wind + 8))
                    .append(",\"wind_dir\":").append(noon.deg).append(",\"wind_cdir\":\"").append(COMPASS[(int) Math.round(noon.deg / 22.5) % 16]).append('"')
                    .append(",\"weather\":").append(weatherBitCondition(weatherCode(p, date, 14)[0], true)).append('}');
        }
        return sb.append("]}").toString();
    }

    // ---- the World Air Quality Index project's feed ----

    /** A pollutant's index at a city and hour. */
    static int pollutant(Place p, LocalDate date, int hour, int slot, int base, int range) {
        return base + (int) (noise(p, date, 10 + slot) * range) + (int) (range / 6.0 * Math.sin(2 * Math.PI * (hour - 8) / 24.0));
    }

    /** The station feed nearest the coordinates: its indexes now and a week of daily forecasts. */
    static String waqi(Place p, ZonedDateTime now) {
        LocalDate today = now.toLocalDate();
        int h = now.getHour();
        int pm25 = pollutant(p, today, h, 0, 20, 60), pm10 = pollutant(p, today, h, 1, 10, 40), o3 = pollutant(p, today, h, 2, 15, 30);
        int no2 = pollutant(p, today, h, 3, 3, 20), so2 = pollutant(p, today, h, 4, 1, 6), co = pollutant(p, today, h, 5, 1, 5);
        int aqi = Math.max(pm25, Math.max(pm10, o3));
        StringBuilder sb = new StringBuilder("{\"status\":\"ok\",\"data\":{\"aqi\":").append(aqi)
                .append(",\"idx\":").append(Math.abs(p.key.hashCode() % 10000))
                .append(",\"city\":{\"geo\":[").append(p.lat).append(',').append(p.lon).append("],\"name\":")
                .append(str(p.englishName + ", Japan")).append("},\"dominentpol\":\"")
                .append(aqi == pm25 ? "pm25" : aqi == pm10 ? "pm10" : "o3").append('"')
                .append(",\"iaqi\":{\"pm25\":{\"v\":").append(pm25).append("},\"pm10\":{\"v\":").append(pm10)
                .append("},\"o3\":{\"v\":").append(o3).append("},\"no2\":{\"v\":").append(no2)
                .append("},\"so2\":{\"v\":").append(so2).append("},\"co\":{\"v\":").append(co).append("}}")
                .append(",\"time\":{\"s\":\"").append(now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .append("\",\"tz\":\"+09:00\",\"v\":").append(now.toEpochSecond())
                .append(",\"iso\":\"").append(now.format(SATELLITE_TIME)).append("\"},\"forecast\":{\"daily\":{");
        String[] names = {"o3", "pm10", "pm25"};
        int[][] scales = {{2, 15, 30}, {1, 10, 40}, {0, 20, 60}};
        for (int n = 0; n < 3; n++) {
            sb.append(n > 0 ? "," : "").append('"').append(names[n]).append("\":[");
            for (int d = -1; d < 6; d++) {
                LocalDate date = today.plusDays(d);
                int min = 999, max = 0, sum = 0;
                for (int hour = 0; hour < 24; hour++) {
                    int v = pollutant(p, date, hour, scales[n][0], scales[n][1], scales[n][2]);
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                    sum += v;
                }
                sb.append(d > -1 ? "," : "").append("{\"avg\":").append(Math.round(sum / 24.0)).append(",\"day\":\"").append(date)
                        .append("\",\"max\":").append(max).append(",\"min\":").append(min).append('}');
            }
            sb.append(']');
        }
        return sb.append("}}}}").toString();
    }

    /** The stations inside "lat1,lon1,lat2,lon2" (the map's visible corners): one per city held there, with its AQI now. */
    static String waqiMap(String latlng, ZonedDateTime now) {
        String[] c = latlng.split(",");
        double lat1 = Double.parseDouble(c[0]), lon1 = Double.parseDouble(c[1]);
        double lat2 = Double.parseDouble(c[2]), lon2 = Double.parseDouble(c[3]);
        StringBuilder sb = new StringBuilder("{\"status\":\"ok\",\"data\":[");
        for (Place p : PLACES) {
            if (p.lat >= Math.min(lat1, lat2) && p.lat <= Math.max(lat1, lat2) && p.lon >= Math.min(lon1, lon2) && p.lon <= Math.max(lon1, lon2)) {
                int h = now.getHour();
                int aqi = Math.max(pollutant(p, now.toLocalDate(), h, 0, 20, 60), Math.max(pollutant(p, now.toLocalDate(), h, 1, 10, 40),
                        pollutant(p, now.toLocalDate(), h, 2, 15, 30)));
                sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"lat\":").append(p.lat).append(",\"lon\":").append(p.lon)
                        .append(",\"uid\":").append(Math.abs(p.key.hashCode() % 10000)).append(",\"aqi\":\"").append(aqi)
                        .append("\",\"station\":{\"name\":").append(str(p.englishName + ", Japan")).append(",\"time\":\"")
                        .append(now.format(SATELLITE_TIME)).append("\"}}");
            }
        }
        return sb.append("]}").toString();
    }

    // ---- the USGS feed of the past week's earthquakes of magnitude 2.5 and more ----

    /** A repeatable number in [0,1) for a text. */
    static double noise(String seed) {
        long h = seed.hashCode() * 2654435761L;
        return ((h >>> 8) & 0xFFFF) / 65536.0;
    }

    /** The week's earthquakes around Japan, newest first: a few a day, each from its day and number. */
    static String earthquakes(ZonedDateTime now) {
        // The public USGS summary metadata also carries url, api and count. Here it holds only
        // generated, title and status, with generated set to the hour the request falls in rather
        // than the moment the feed was built.
        StringBuilder sb = new StringBuilder("{\"type\":\"FeatureCollection\",\"metadata\":{\"generated\":")
                .append(now.toEpochSecond() * 1000).append(",\"title\":\"USGS Magnitude 2.5+ Earthquakes, Past Week\",\"status\":200},\"features\":[");
        int count = 0;
        for (int d = 0; d < 7; d++) {
            LocalDate date = now.toLocalDate().minusDays(d);
            int perDay = 2 + (int) (noise("quakes|" + date) * 3);
            for (int i = 0; i < perDay; i++) {
                String seed = "quake|" + date + "|" + i;
                long time = date.atStartOfDay(ZONE).toEpochSecond() * 1000 + (long) (noise(seed + "t") * 86_400_000L);
                if (time > now.toEpochSecond() * 1000) {
                    continue;
                }
                // The public feed lists the week's quakes worldwide, marking each one automatic or
                // reviewed. Here every quake falls between 24° and 46° north and between 123° and
                // 146° east, and every one is marked reviewed. Only two to four quakes come from
                // each of today and the six days before, in Tokyo dates, and any whose time is
                // still ahead of now is skipped.
                double lat = Math.round((24 + noise(seed + "lat") * 22) * 1000) / 1000.0;
                double lon = Math.round((123 + noise(seed + "lon") * 23) * 1000) / 1000.0;
                double depth = Math.round((10 + noise(seed + "z") * 90) * 100) / 100.0;
                double mag = Math.round((2.5 + noise(seed + "m") * noise(seed + "m2") * 4.5) * 10) / 10.0;
                // the place: distance and bearing from the nearest city held
                Place near = PLACES.get(0);
                for (Place p : PLACES) {
                    if (km(p.lat, p.lon, lat, lon) < km(near.lat, near.lon, lat, lon)) {
                        near = p;
                    }
                }
                double bearing = Math.toDegrees(Math.atan2((lon - near.lon) * Math.cos(Math.toRadians(near.lat)), lat - near.lat));
                String place = Math.round(km(near.lat, near.lon, lat, lon)) + " km " + COMPASS[(int) Math.round(((bearing + 360) % 360) / 22.5) % 16]
                        + " of " + near.englishName + ", Japan";
                String id = "us" + date.toString().replace("-", "") + (char) ('a' + i);
                sb.append(count++ > 0 ? "," : "").append("{\"type\":\"Feature\",\"properties\":{\"mag\":").append(mag)
                        .append(",\"place\":").append(str(place)).append(",\"time\":").append(time)
                        .append(",\"updated\":").append(time + 600_000).append(",\"tz\":null,\"status\":\"reviewed\"")
                        .append(",\"magType\":\"").append(mag >= 4.5 ? "mww" : "mb").append('"')
                        .append(",\"type\":\"earthquake\",\"title\":").append(str("M " + mag + " - " + place))
                        .append("},\"geometry\":{\"type\":\"Point\",\"coordinates\":[").append(lon).append(',').append(lat).append(',').append(depth)
                        .append("]},\"id\":\"").append(id).append("\"}");
            }
        }
        return sb.append("]}").toString();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W",
            "WNW", "NW", "NNW"};

    static double fahrenheit(double c) {
        return Math.round((c * 1.8 + 32) * 100) / 100.0;
    }

    /** "hh:mm AM" as WorldWeatherOnline writes times. */
    static String clock(double hours) {
        int minutes = (int) Math.round(hours * 60) % (24 * 60);
        int h = minutes / 60;
        return String.format(Locale.US, "%02d:%02d %s", h % 12 == 0 ? 12 : h % 12, minutes % 60, h < 12 ? "AM" : "PM");
    }

    public static Place byKey(String key) {
        for (Place p : PLACES) {
            if (p.key.equals(key)) {
                return p;
            }
        }
        return null;
    }

    /** The city within about 10 km of "lat,lon". */
    public static Place byLatLon(String latlon) {
        if (latlon == null || latlon.indexOf(',') < 0) {
            return null;
        }
        String[] parts = latlon.split(",");
        double lat = Double.parseDouble(parts[0].trim());
        double lon = Double.parseDouble(parts[1].trim());
        for (Place p : PLACES) {
            if (Math.abs(p.lat - lat) < 0.1 && Math.abs(p.lon - lon) < 0.1) {
                return p;
            }
        }
        return null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
