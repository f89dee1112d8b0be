package util;

import java.util.ArrayList;
import java.util.List;

import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;

import id.Callback;

/**
 * Helpers the tip rules use to read one forecast item per hour and to keep the values a condition
 * accepts.
 */
public final class ForecastUtils {

    /**
     * The label of item {@code itemType} of every hour, in hour order; an hour without that item
     * (or without a label) gives "0", so positions match the hours.
     */
    public static List<String> getItemValues(int itemType, List<HourlyForecast> hours) {
        List<String> values = new ArrayList<>(hours.size());
        for (HourlyForecast hourly : hours) {
            ForecastItem item = hourly.getItem(itemType);
            String label = item != null ? item.label : null;
            values.add(label != null ? label : "0");
        }
        return values;
    }

    /**
     * The values for which {@code condition} answers true, in their order.
     */
    public static List<String> filter(List<String> values, Callback condition) {
        List<String> kept = new ArrayList<>();
        for (String value : values) {
            if (Boolean.TRUE.equals(condition.invoke(value))) {
                kept.add(value);
            }
        }
        return kept;
    }
}
