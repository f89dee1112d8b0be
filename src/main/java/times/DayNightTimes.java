package times;

/**
 * The day of a daily forecast: sunrise and sunset in epoch milliseconds; the night is the rest of
 * the 24 hours.
 */
public final class DayNightTimes {
    public final long sunrise;
    public final long sunset;

    public DayNightTimes(long sunrise, long sunset) {
        this.sunrise = sunrise;
        this.sunset = sunset;
    }
}
