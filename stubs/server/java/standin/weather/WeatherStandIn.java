/*
 * Stands in for the app's weather servers, which cannot be reached here: the weather proxy's config URL
 * (https://config.example/weather/url, which names the proxy host) and the weather proxy itself
 * (https://proxy.example, and https://primary.example for its retries). It answers only the paths that the
 * code calls to find a city and load its hourly and daily weather: the city search and the city-by-coordinates
 * lookups, WorldWeatherOnline's all-in-one forecast (the default data source) and AccuWeather's hourly and
 * daily forecasts (data source 1), in the JSON shapes of fenvaro.lib.weather.weather_data_api.bean. It holds a few Japanese cities (keys and coordinates
 * as in src/main/res/raw/top_city_list.json and japan_city_list.json) and computes every figure from the
 * city and the date; an unknown city, coordinates or path gets 404.
 *
 * JDK only, so it also runs on its own:  java stubs/server/java/standin/weather/WeatherStandIn.java [port]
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
    static final int DAYS = 7;

    private static WeatherStandIn shared;

    private final HttpServer server;

    public WeatherStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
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

    /** Temperature in °C at a local hour: latitude and season give the day's mean, the hour the daily swing. */
    public static double temperatureC(Place p, LocalDate date, int hour) {
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 205) / 365.0);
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
        try {
            body = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders().getFirst("Host"));
        } catch (RuntimeException e) {
            body = null;
        }
        System.out.println("weather stand-in: " + ex.getRequestURI() + " -> " + (body != null ? 200 : 404));
        byte[] bytes = (body != null ? body : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer to a path, or null for 404. */
    static String answer(String path, Map<String, String> q, String host) {
        switch (path) {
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
    static Place byLatLon(String latlon) {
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
