/*
 * Holds the minimum, maximum and average temperature for one timestamp in read-only fields.
 */
package app.weather.model;

public final class DailyTemperatureEntry implements Expirable {
    public final double minTemperature;
    public final double maxTemperature;
    public final double averageTemperature;
    public final long timestamp;

    public DailyTemperatureEntry(double minTemperature, double maxTemperature, double averageTemperature, long timestamp) {
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.averageTemperature = averageTemperature;
        this.timestamp = timestamp;
    }

    @Override
    public boolean isExpired() {
        // Stale once more than 86,400,000 ms have passed since timestamp; the int literal is
        // widened to long for the comparison.
        return System.currentTimeMillis() - timestamp > 86400000;
    }

    @Override
    public long getTime() {
        return timestamp;
    }
}
