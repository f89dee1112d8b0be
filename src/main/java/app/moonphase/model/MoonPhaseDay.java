package app.moonphase.model;

/**
 * One day of the moon-phase calendar, by the time (milliseconds) it stands for.
 */
public final class MoonPhaseDay {
    public final long timeMillis;

    public MoonPhaseDay(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
