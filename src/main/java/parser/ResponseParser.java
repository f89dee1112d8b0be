package parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.airquality.AqiPoint;

/**
 * Reads the stations of a WAQI map request ({"status":"ok","data":[{"lat","lon","aqi",
 * "station":{"name"}}]}) into AqiPoints. A reading that is not a number ("-") becomes -1, so the
 * map skips it. A reply whose status is not "ok" gives an empty list.
 */
public final class ResponseParser {
    private ResponseParser() {
    }

    public static ArrayList parse(InputStream inputStream) {
        ArrayList<AqiPoint> points = new ArrayList<>();
        JsonObject root = JsonParser.parseReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!root.has("status") || !"ok".equals(root.get("status").getAsString()) || !root.has("data")
                || !root.get("data").isJsonArray()) {
            return points;
        }
        JsonArray data = root.getAsJsonArray("data");
        for (JsonElement element : data) {
            JsonObject item = element.getAsJsonObject();
            AqiPoint point = new AqiPoint();
            point.latitude = item.get("lat").getAsDouble();
            point.longitude = item.get("lon").getAsDouble();
            try {
                point.aqi = Double.parseDouble(item.get("aqi").getAsString());
            } catch (RuntimeException e) {
                point.aqi = -1;
            }
            JsonElement station = item.get("station");
            if (station != null && station.isJsonObject() && station.getAsJsonObject().has("name")) {
                point.label = station.getAsJsonObject().get("name").getAsString();
            } else {
                point.label = "";
            }
            points.add(point);
        }
        return points;
    }
}
