/*
 * Snapshot of one hour's forecast that takes its ForecastItem list and prepares it at
 * construction. The constructor sorts the items, indexes them by type for getItem, and builds
 * filteredItems from those that pass the same test as ForecastItem.isValid, then removes
 * overlapping pairs. The forecast counts as expired one hour after its time, and equality rests on
 * type, time and version.
 */
package app.weather.model;

import android.util.SparseArray;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

public final class HourlyForecast implements Expirable, Stamped {
    public final int code;
    public final int type;
    /**
     * Built from type and time truncated to whole seconds, so two forecasts of the same type
     * within the same second share a key.
     */
    public final String cacheKey;
    public final long version;
    public final long time;
    public final int level;
    public final String label;
    public final boolean active;
    public final double temperature;
    public final double humidity;
    public final double windSpeed;
    public final ArrayList items;
    public final ArrayList filteredItems = new ArrayList<>();

    /**
     * Maps item type to item. When two items share a type, the later one in sort order wins,
     * because put overwrites.
     */
    public final SparseArray itemsByType = new SparseArray<>();

    public HourlyForecast(int type, long time, long version, int code, int level, String label,
                          boolean active, double temperature, double humidity,
                          double windSpeed, ArrayList<ForecastItem> items) {
        this.type = type;
        this.time = time;
        this.version = version;
        this.code = code;
        this.level = level;
        this.label = label;
        this.active = active;
        this.temperature = temperature;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.items = items;
        this.cacheKey = StringUtils.newBuilder(type, "Hourly-", "-").append(time / 1000).toString();
        // Sorts the caller's list in place; items refers to that same list, so the caller sees the
        // new order.
        Collections.sort(items, ForecastItem.SORT_ORDER);
        Iterator<ForecastItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ForecastItem item = iterator.next();
            this.itemsByType.put(item.type, item);
            // Same condition as ForecastItem.isValid, applied inline.
            if (item.rate != 0 && item.value != 0 && item.weight > 0) {
                this.filteredItems.add(item);
            }
        }
        // Pruning runs after filtering, so a type-16 item is dropped only if a type-15 item
        // survived the filter.
        ForecastItem.pruneOverlaps(this.filteredItems);
        Date date = new Date(time);
    }

    @Override
    public final boolean isExpired() {
        // Expires 3,600,000 ms after time; for example, time 0 stays current until the clock
        // passes 3,600,000.
        return System.currentTimeMillis() > time + 60 * 60 * 1000;
    }

    @Override
    public final long getVersion() {
        return version;
    }

    @Override
    public final long getTime() {
        return time;
    }

    public final ForecastItem getItem(int itemType) {
        return (ForecastItem) this.itemsByType.get(itemType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HourlyForecast hourlyForecast = (HourlyForecast) obj;
        // The items and the measured values play no part in equality.
        if (type != hourlyForecast.type || time != hourlyForecast.time || version != hourlyForecast.version) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(type, time, version);
    }
}
