/*
 * Stands in for the promotion statistics service (https://service.example/, StatisticsApi's base URL), which
 * cannot be reached here. It answers the two form posts of StatisticsEventWorker2: /statistics/event (one event
 * name "evn" with its count "val") and /statistics/event_list (the counts of several names as JSON in "data"),
 * each for the user "uu", the app "ii" and its version "app_ver". An upload with these fields is taken (code 200,
 * with the number of events it counted) and kept in `received`; one that lacks a field gets code 400; any other
 * path is 404.
 */
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StatisticsRoutes implements HttpHandler {

    /** The uploads taken, each as its path and form fields, in the order they came. */
    public static final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new TreeMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String body = null;
        if ("POST".equals(ex.getRequestMethod()) && (path.equals("/statistics/event") || path.equals("/statistics/event_list"))) {
            int count = count(path, form);
            if (count > 0 && form.get("uu") != null && form.get("ii") != null && form.get("app_ver") != null) {
                form.put("path", path);
                received.add(form);
                body = "{\"apiCode\":{\"code\":200},\"count\":" + count + "}";
            } else {
                body = "{\"apiCode\":{\"code\":400},\"count\":0}";
            }
        }
        System.out.println("statistics stand-in: " + path + " " + form + " -> " + (body != null ? 200 : 404));
        byte[] bytes = (body != null ? body : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The events an upload counts: "val" for one name, the sum of the JSON counts for several; 0 if malformed. */
    static int count(String path, Map<String, String> form) {
        try {
            if (path.endsWith("/event")) {
                return form.get("evn") == null ? 0 : Integer.parseInt(form.get("val"));
            }
            int sum = 0;
            Matcher m = Pattern.compile("\"[^\"]*\"\\s*:\\s*(\\d+)").matcher(form.getOrDefault("data", ""));
            while (m.find()) {
                sum += Integer.parseInt(m.group(1));
            }
            return sum;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
