package astronomy;

import java.util.TimeZone;

/**
 * Day of the lunar month: 1 on the day of the new moon, about 15 at full moon, up to 30.
 */
public final class LunarDayCalculator {

    /** The zone is not needed for the moon's age; null is accepted. */
    public int getLunarDay(long timeMillis, TimeZone zone) {
        return (int) Astro.moonAge(timeMillis) + 1;
    }
}
