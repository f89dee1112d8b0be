/*
 * Stands in for the theme download hosts, which cannot be reached here: the icon-theme host
 * (https://assets.example/theme_icons/style_<id>.zip, IconStyleDownloadListener) and the widget-theme host
 * (https://cdn.example/weather_remote_views_api/widget_themes/<name>.zip, WidgetTheme and the download task of
 * DownloadManager). Registered on WeatherStandIn under "/theme_icons" and "/weather_remote_views_api"; the app
 * reaches it through the same "weather.server" setting.
 *
 * Each zip is assembled from the request: an icon style's zip holds the 15 weather-code icons the app reads
 * (ic_weather_code_NN_<name>.webp; each a plain one-shape placeholder, a disc whose colour comes from the style
 * and the code, written as PNG, which Android's decoder reads whatever the name); a widget theme's zip holds a
 * placeholder preview named after the theme. The app checks a widget zip against the MD5 recorded in its code,
 * which a zip assembled here cannot match. Unknown styles, themes or paths get 404.
 */
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ThemeRoutes implements HttpHandler {
    /** The downloadable icon styles of IconThemeFragment (style 0 is built in). */
    static final List<Integer> ICON_STYLES = List.of(9, 10, 11, 13, 14, 15, 17);
    /** The icon names WeatherIconLoader reads, by weather code 0-14. */
    static final String[] ICON_NAMES = {"00_unknown", "01_sunny_day", "02_sunny_night", "03_partly_cloudy_day",
            "04_partly_cloudy_night", "05_overcast", "06_rainy", "07_thundery_rainy", "08_snowy", "09_thundery_snowy",
            "10_haily", "11_foggy", "12_hot", "13_cold", "14_windy"};
    /** The downloadable widget themes of WidgetTheme. */
    static final List<String> WIDGET_THEMES = List.of("wrv_5x2_stamp", "wrv_5x2_25d", "wrv_5x2_black_calendar",
            "wrv_5x2_colorful_calendar_2", "wrv_5x2_colorful_calendar_3", "wrv_5x2_notebook", "wrv_5x2_illustration2",
            "wrv_5x2_tech2", "wrv_5x2_summer", "wrv_5x2_flat_landscape", "wrv_5x2_cute_3d", "wrv_5x2_warm_cabin",
            "wrv_5x2_green_city", "wrv_5x2_tech", "wrv_5x2_illustration", "wrv_5x2_wafu", "wrv_5x2_realistic",
            "wrv_5x2_nature");
    static final Pattern ICON_ZIP = Pattern.compile("/theme_icons/style_(\\d+)\\.zip");
    static final Pattern WIDGET_ZIP = Pattern.compile("/weather_remote_views_api/widget_themes/(\\w+)\\.zip");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        Matcher icon = ICON_ZIP.matcher(path);
        Matcher widget = WIDGET_ZIP.matcher(path);
        if (icon.matches() && ICON_STYLES.contains(Integer.parseInt(icon.group(1)))) {
            int style = Integer.parseInt(icon.group(1));
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                for (int code = 0; code < ICON_NAMES.length; code++) {
                    out.putNextEntry(new ZipEntry("ic_weather_code_" + ICON_NAMES[code] + ".webp"));
                    out.write(disc(48, 0xFF000000 | (style * 0x1F3D5B + code * 0x0B1E37) & 0xFFFFFF));
                    out.closeEntry();
                }
            }
            body = zip.toByteArray();
        } else if (widget.matches() && WIDGET_THEMES.contains(widget.group(1))) {
            String name = widget.group(1);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(name + "/preview.png"));
                out.write(disc(96, 0xFF000000 | name.hashCode() & 0xFFFFFF));
                out.closeEntry();
            }
            body = zip.toByteArray();
        }
        if (body == null) {
            byte[] text = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, text.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(text);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A size×size PNG: a disc of the colour on a transparent ground. */
    static byte[] disc(int size, int argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double r = size / 2.0;
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                double dx = x + 0.5 - r, dy = y + 0.5 - r;
                boolean in = dx * dx + dy * dy <= r * r;
                raw.write(argb >> 16 & 0xFF);
                raw.write(argb >> 8 & 0xFF);
                raw.write(argb & 0xFF);
                raw.write(in ? argb >>> 24 : 0);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(9))) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, size);
        int32(ihdr, size);
        ihdr.write(new byte[] {8, 6, 0, 0, 0}); // 8 bits, RGBA
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        int32(png, data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        png.write(name);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        int32(png, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }
}
