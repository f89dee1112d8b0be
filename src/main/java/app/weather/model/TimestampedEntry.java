/*
 * Holds a bare timestamp, which counts as expired once more than a day in milliseconds has passed
 * since it.
 */
package app.weather.model;

public final class TimestampedEntry implements Expirable {
    public final long timestamp;

    public TimestampedEntry(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() - timestamp > 86400000;
    }

    @Override
    public long getTime() {
        return timestamp;
    }
}
