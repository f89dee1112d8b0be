/*
 * Read-only queries over a Pair of cached forecast lists, where first holds HourlyForecast entries
 * and second holds DailyForecast entries. Each query finds the first entry that is not expired and
 * returns either that entry or a copied slice starting from it. If the store or the list is
 * missing, the result is null or an empty list rather than an exception. Only leading expired
 * entries are skipped; expired entries after the start are returned along with the rest.
 */
package app.weather.model;

import android.util.Pair;

import java.util.ArrayList;

public final class ForecastCache {
    public final int limit;
    public final Pair store;

    public ForecastCache(int limit, Pair store) {
        this.limit = limit;
        this.store = store;
    }

    /**
     * startIndex <= 0 means no limit; otherwise at most startIndex entries are returned.
     */
    public final ArrayList getFrom(int startIndex) {
        if (this.store == null) {
            return new ArrayList(0);
        }
        Object cached = this.store.second;
        if (cached == null) {
            return new ArrayList(0);
        }
        ArrayList forecasts = (ArrayList) cached;

        // Find first non-expired forecast
        int start = -1;
        // Only the first unexpired index matters, and everything after it is kept whether expired
        // or not.
        for (int i = 0; i < forecasts.size(); i++) {
            if (!((DailyForecast) forecasts.get(i)).isExpired()) {
                start = i;
                break;
            }
        }

        // An empty list, or one whose entries are all expired, gives an empty result.
        if (start < 0) {
            return new ArrayList(0);
        }

        int end;
        if (startIndex <= 0) {
            end = forecasts.size();
        } else {
            // E.g. start 2, startIndex 5, size 10 gives end 7 and returns indices 2 to 6.
            end = Math.min(startIndex + start, forecasts.size());
        }

        // Copies the subList view, so changes to the result do not reach the cached list.
        return new ArrayList(forecasts.subList(start, end));
    }

    /**
     * Returns the first DailyForecast that is not expired, or null when the store or the daily
     * list is missing or every entry has expired.
     */
    public final DailyForecast getCurrent() {
        if (this.store == null) {
            return null;
        }
        Object cached = this.store.second;
        if (cached == null) {
            return null;
        }
        ArrayList forecasts = (ArrayList) cached;
        for (Object obj : forecasts) {
            DailyForecast forecast = (DailyForecast) obj;
            if (!forecast.isExpired()) {
                return forecast;
            }
        }
        return null;
    }

    /**
     * Same search as getCurrent, but over the hourly list in store.first.
     */
    public final HourlyForecast getCurrentHourly() {
        if (this.store == null) {
            return null;
        }
        Object cached = this.store.first;
        if (cached == null) {
            return null;
        }
        ArrayList forecasts = (ArrayList) cached;
        for (Object obj : forecasts) {
            HourlyForecast forecast = (HourlyForecast) obj;
            if (!forecast.isExpired()) {
                return forecast;
            }
        }
        return null;
    }

    /**
     * Same slicing as getFrom, but over the hourly list; startIndex is a count from the first
     * unexpired entry, and 0 or less means all remaining entries.
     */
    public final ArrayList getHourlyRange(int startIndex) {
        if (this.store == null) {
            return new ArrayList(0);
        }
        Object cached = this.store.first;
        if (cached == null) {
            return new ArrayList(0);
        }
        ArrayList forecasts = (ArrayList) cached;

        int start = -1;
        for (int i = 0; i < forecasts.size(); i++) {
            if (!((HourlyForecast) forecasts.get(i)).isExpired()) {
                start = i;
                break;
            }
        }

        if (start < 0) {
            return new ArrayList(0);
        }

        int end;
        if (startIndex <= 0) {
            end = forecasts.size();
        } else {
            // For example, start 0, startIndex 24 and size 10 clamp end to 10, so all ten entries
            // are returned.
            end = Math.min(startIndex + start, forecasts.size());
        }

        return new ArrayList(forecasts.subList(start, end));
    }
}
