/*
 * Stands in for the promotion server (https://app.vendor.example/, PricingPhaseParser.serverUrl), which cannot be
 * reached here. The app calls one path of it: the list of promoted apps of the user's region,
 * /V3/ToolAppList.xml (no region), /V3/eu/ToolAppList.xml (the EU) or /V3/<country>/ToolAppList.xml (a target
 * country, two lowercase letters), read by com.google.firebase.crashlytics.internal.common.e into the gift apps
 * of the home drawer and the exit dialog. Each list names the maker's apps, the weather app itself among them,
 * each with a store link of its package and a description naming the list's region; anything else gets 404.
 */
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PromoRoutes implements HttpHandler {
    private static final Pattern LIST = Pattern.compile("/V3(?:/(eu|[a-z]{2}))?/ToolAppList\\.xml");

    /** The promoted apps: id, package, title. */
    static final String[][] APPS = {
            {"1", "com.fenvaro.weather", "Weather"},
            {"2", "com.fenvaro.tide", "Tide Table"},
            {"3", "com.fenvaro.calendar", "Calendar"},
    };

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher list = LIST.matcher(exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !list.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String region = list.group(1) == null ? "all regions" : list.group(1).toUpperCase();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<apps>\n");
        for (String[] app : APPS) {
            xml.append("  <app id=\"").append(app[0]).append("\" packageName=\"").append(app[1])
                    .append("\" downloadUrl=\"market://details?id=").append(app[1])
                    .append("\" title=\"").append(app[2])
                    .append("\" desc=\"").append(app[2]).append(" for ").append(region).append("\"/>\n");
        }
        byte[] body = xml.append("</apps>\n").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
