/*
 * Stands in for the Japan feeds that the app's loaders fetch and parse:
 *  - the JMA press-release list  https://www.jma.go.jp/jma/press_list.js  (TaskRunnable kind 8),
 *  - the JMA volcano/earthquake Atom feed  https://www.data.jma.go.jp/developer/xml/feed/eqvol.xml  (kind 9)
 *    and the report XML each entry links to (androidx.fragment.app.r1_2, the tapped entry's detail),
 *  - the WMO tropical-cyclone feed  https://severeweather.wmo.int/v2/json/tc_inforce.json  and
 *    .../tc_<code>.json  (TyphoonDataLoader, the radar screen's nearest storm).
 * Every answer is computed from the request's time (the releases of the last days, the reports of the
 * last hours, a storm's track up to the latest six-hourly analysis) and, for the entry links, from the
 * Host the request came to; unknown paths, files and storm codes get 404.
 * Registered in WeatherStandIn's constructor, one createContext line per path prefix.
 */
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public final class JapanRoutes implements HttpHandler {

    /** A volcano or earthquake report the feed carries: JMA's type code, the place and its texts. */
    static final String[][] REPORTS = {
            // type, area code, place, headline
            {"VFVO51", "506", "桜島", "桜島に噴火警報（火口周辺）を発表します。"},
            {"VFVO53", "305", "浅間山", "浅間山の降灰予報を発表します。"},
            {"VXSE53", "000", "千葉県東方沖", "震源・震度に関する情報です。"},
            {"VFVO99", "101", "十勝岳", "定期の火山活動解説です。"},
    };

    /** The storm in force: WMO code, name, the first analysed position and its move per six hours. */
    public static final String STORM_CODE = "WP282026", STORM_NAME = "KIRA";
    static final double START_LAT = 24.0, START_LNG = 133.0, STEP_LAT = 1.2, STEP_LNG = 0.8;
    static final int TRACK_POINTS = 5;

    static final DateTimeFormatter GMT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter FILE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        try {
            body = answer(path, ex.getRequestHeaders().getFirst("Host"), ZonedDateTime.now(WeatherStandIn.ZONE));
        } catch (RuntimeException e) {
            body = null;
        }
        System.out.println("japan stand-in: " + ex.getRequestURI() + " -> " + (body != null ? 200 : 404));
        byte[] bytes = (body != null ? body : "not found").getBytes(StandardCharsets.UTF_8);
        String type = path.endsWith(".xml") ? "application/xml" : path.endsWith(".js") ? "text/javascript" : "application/json";
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String path, String host, ZonedDateTime now) {
        if (path.equals("/jma/press_list.js")) return pressList(now);
        if (path.equals("/developer/xml/feed/eqvol.xml")) return volcanoFeed(host, now);
        if (path.startsWith("/developer/xml/data/") && path.endsWith(".xml")) {
            return report(path.substring("/developer/xml/data/".length(), path.length() - 4));
        }
        if (path.equals("/v2/json/tc_inforce.json")) return inForce(now);
        if (path.equals("/v2/json/tc_" + STORM_CODE + ".json")) return stormDetail(now);
        return null;
    }

    // ---- JMA press releases: one a day for the last five days, as one line of script ----

    /** The title of the release of a day. */
    public static String pressTitle(ZonedDateTime day) {
        return day.getMonthValue() + "月" + day.getDayOfMonth() + "日の天候の見通し";
    }

    /** The release page of a day, as the list names it (a path under www.jma.go.jp). */
    public static String pressPath(ZonedDateTime day) {
        return String.format(Locale.ROOT, "/jma/press/%02d%02d/%02da/tenkou%02d%02d.html",
                day.getYear() % 100, day.getMonthValue(), day.getDayOfMonth(), day.getMonthValue(), day.getDayOfMonth());
    }

    static String pressList(ZonedDateTime now) {
        StringBuilder js = new StringBuilder("var array=[];var num=0;");
        for (int back = 0; back < 5; back++) {
            ZonedDateTime day = now.minusDays(back);
            js.append("array[num++]=['1','").append(pressPath(day)).append("','").append(day.getYear() - 2018)
                    .append("','").append(day.getMonthValue()).append("','").append(day.getDayOfMonth())
                    .append("','").append(pressTitle(day)).append("'];");
        }
        // a row that is not a press release (first field other than 1)
        js.append("array[num++]=['0','/jma/menu/menureport.html','").append(now.getYear() - 2018).append("','")
                .append(now.getMonthValue()).append("','").append(now.getDayOfMonth()).append("','報道発表資料一覧'];");
        return js.toString();
    }

    // ---- JMA volcano/earthquake feed: each report issued the hour before, one hour apart ----

    /** The report file of REPORTS[i] as issued at a time (JMA's file naming: time, type, area). */
    public static String reportFile(int i, ZonedDateTime issued) {
        return issued.withZoneSameInstant(ZoneOffset.UTC).format(FILE_TIME) + "_0_" + REPORTS[i][0] + "_" + REPORTS[i][1];
    }

    static String volcanoFeed(String host, ZonedDateTime now) {
        ZonedDateTime top = now.truncatedTo(ChronoUnit.HOURS);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<feed xmlns=\"http://www.w3.org/2005/Atom\" lang=\"ja\">\n<title>高頻度（地震火山）</title>\n"
                + "<updated>" + DateTimeFormatter.ISO_INSTANT.format(top) + "</updated>\n");
        for (int i = 0; i < REPORTS.length; i++) {
            ZonedDateTime issued = top.minusHours(i + 1);
            String file = reportFile(i, issued);
            xml.append("<entry>\n<title>").append(REPORTS[i][2]).append("</title>\n<id>urn:uuid:").append(file)
                    .append("</id>\n<updated>").append(DateTimeFormatter.ISO_INSTANT.format(issued))
                    .append("</updated>\n<author><name>気象庁</name></author>\n")
                    .append("<link type=\"application/xml\" href=\"http://").append(host).append("/developer/xml/data/")
                    .append(file).append(".xml\"/>\n<content type=\"text\">").append(REPORTS[i][3])
                    .append("</content>\n</entry>\n");
        }
        return xml.append("</feed>\n").toString();
    }

    /** The report XML of a file the feed named; null for a file it did not. */
    static String report(String file) {
        for (int i = 0; i < REPORTS.length; i++) {
            if (file.matches("\\d{14}_0_" + REPORTS[i][0] + "_" + REPORTS[i][1])) {
                boolean quake = REPORTS[i][0].startsWith("VX");
                String title = quake ? "震源・震度情報" : "噴火警報・予報";
                return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Report>\n<Control><Title>" + title + "</Title></Control>\n"
                        + "<Head><Title>" + REPORTS[i][2] + " " + title + "</Title>\n"
                        + "<Headline><Text>" + REPORTS[i][3] + "</Text></Headline></Head>\n<Body>\n"
                        + (quake
                        ? "<Comments><ForecastComment><Text>この地震による津波の心配はありません。</Text></ForecastComment></Comments>\n"
                        : "<VolcanoInfoContent><VolcanoHeadline>" + REPORTS[i][2] + "では、噴火が発生しています。</VolcanoHeadline>\n"
                        + "<VolcanoActivity>" + REPORTS[i][2] + "の火口から概ね2kmの範囲では警戒してください。</VolcanoActivity>"
                        + "</VolcanoInfoContent>\n")
                        + "</Body>\n</Report>\n";
            }
        }
        return null;
    }

    // ---- WMO tropical cyclones: one storm, its track up to the latest six-hourly analysis ----

    /** The latest analysis time: the last full six hours (GMT). */
    static ZonedDateTime latestAnalysis(ZonedDateTime now) {
        ZonedDateTime gmt = now.withZoneSameInstant(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS);
        return gmt.minusHours(gmt.getHour() % 6);
    }

    /** Latitude and longitude of the storm's latest analysed position. */
    public static double[] latestPosition() {
        return new double[] {START_LAT + STEP_LAT * (TRACK_POINTS - 1), START_LNG + STEP_LNG * (TRACK_POINTS - 1)};
    }

    static String inForce(ZonedDateTime now) {
        return "{\"type\":\"tc_inforce\",\"fields\":[\"sys_id\",\"name\",\"intensity\",\"update\"],\"inforce\":[[\""
                + STORM_CODE + "\",\"" + STORM_NAME + "\",\"TY\",\"" + latestAnalysis(now).format(GMT_TIME) + "\"]],"
                + "\"update\":\"" + latestAnalysis(now).format(GMT_TIME) + "\"}";
    }

    static String stormDetail(ZonedDateTime now) {
        ZonedDateTime latest = latestAnalysis(now);
        StringBuilder json = new StringBuilder("{\"sys_id\":282026,\"gts\":\"RJTD\",\"forecast\":[],\"track\":[");
        for (int i = 0; i < TRACK_POINTS; i++) {
            ZonedDateTime at = latest.minusHours(6L * (TRACK_POINTS - 1 - i));
            json.append(i > 0 ? "," : "").append("{\"analysis_time\":\"").append(at.format(GMT_TIME))
                    .append("\",\"intensity\":\"TY\",\"tc_name\":\"").append(STORM_NAME).append("\",\"tc_id\":\"")
                    .append(STORM_CODE).append("\",\"lat\":\"").append(round(START_LAT + STEP_LAT * i))
                    .append("\",\"lng\":\"").append(round(START_LNG + STEP_LNG * i))
                    .append("\",\"speed_of_movement\":\"15\",\"movement_direction\":\"NNE\",\"pressure\":\"")
                    .append(985 - 5 * i).append("\",\"max_wind_speed\":\"").append(55 + 5 * i)
                    .append("\",\"gust\":\"").append(80 + 5 * i).append("\",\"center_id\":\"RSMC Tokyo\"}");
        }
        return json.append("]}").toString();
    }

    static String round(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }
}
