/*
 * Holds one day's forecast: scalar readings plus two ForecastItem lists that the constructor
 * sorts, indexes by type and filters. Each given list is sorted in place and every item in it is
 * stored in a SparseArray by type. Only items with non-zero rate and value and positive weight
 * reach the filtered list, which pruneOverlaps then processes. The key combines a version-based
 * prefix with the timestamp in seconds, and entries expire a day after their timestamp.
 */
package app.weather.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import util.StringUtils;

public final class DailyForecast implements Expirable, Stamped {
    public final int version;
    public final long timestamp;
    public final long id;
    public final long sunrise;
    public final long sunset;
    public final long moonrise;
    public final long moonset;
    public final double minTemperature;
    public final double maxTemperature;
    public final boolean isDaily;
    public final int precipitationProbability;
    public final int windDirection;
    public final String summary;
    public final String icon;
    public final double precipitation;
    public final double snow;
    public final String timeZoneName;
    public final String dailyKey;
    public final ArrayList<ForecastItem> primaryItems = new ArrayList<>();
    public final ArrayList<ForecastItem> secondaryItems = new ArrayList<>();
    public final SparseArray<ForecastItem> primaryById = new SparseArray<>();
    public final SparseArray<ForecastItem> secondaryById = new SparseArray<>();

    public DailyForecast(int version, long timestamp, long id, long sunrise, long sunset,
                         long moonrise, long moonset, double minTemperature, double maxTemperature,
                         boolean isDaily, int precipitationProbability, int windDirection,
                         String summary, String icon, double precipitation, double snow,
                         String timeZoneName, ArrayList<ForecastItem> primaryItems,
                         ArrayList<ForecastItem> secondaryItems) {
        this.version = version;
        this.timestamp = timestamp;
        this.id = id;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.isDaily = isDaily;
        this.precipitationProbability = precipitationProbability;
        this.windDirection = windDirection;
        this.summary = summary;
        this.icon = icon;
        this.precipitation = precipitation;
        this.snow = snow;
        this.timeZoneName = timeZoneName;
        // The key is the buildPrefix output followed by timestamp/1000; a timestamp of 86400123
        // appends 86400, so timestamps within the same second share a key.
        StringBuilder sb = StringUtils.buildPrefix(version, "Daily-", "-");
        sb.append(this.timestamp / 1000L);
        this.dailyKey = sb.toString();
        // Collections.sort reorders the caller's list; primaryItems must not be null, while
        // secondaryItems may be.
        Collections.sort(primaryItems, ForecastItem.SORT_ORDER);
        for (ForecastItem it : primaryItems) {
            // Indexing happens before the filter, so the by-type maps also hold items the lists
            // drop; when two items share a type, the later one in sort order replaces the earlier.
            this.primaryById.put(it.type, it);
            if (it.rate != 0 && it.value != 0)
                if (it.weight > 0) this.primaryItems.add(it);
        }
        // Runs on the filtered list held here, not on the caller's list.
        ForecastItem.pruneOverlaps(this.primaryItems);
        if (secondaryItems != null) {
            Collections.sort(secondaryItems, ForecastItem.SORT_ORDER);
            for (ForecastItem it : secondaryItems) {
                this.secondaryById.put(it.type, it);
                if (it.rate != 0 && it.value != 0)
                    if (it.weight > 0) this.secondaryItems.add(it);
            }
            ForecastItem.pruneOverlaps(this.secondaryItems);
        }
        Date dt = new Date(timestamp);
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() > timestamp + 86400000L;// 24 hours
    }

    @Override
    public long getVersion() {
        return id;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DailyForecast.class != o.getClass()) return false;
        DailyForecast that = (DailyForecast) o;
        // Readings don't take part; only version, timestamp and id decide equality and the hash.
        return version == that.version && timestamp == that.timestamp && id == that.id;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(version, timestamp, id);
    }
}
