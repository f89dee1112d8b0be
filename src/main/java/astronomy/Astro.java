package astronomy;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Low-precision positions of the sun and moon and the times they cross a given altitude, good to a
 * few minutes (the accuracy of the common almanac formulas).
 */
public final class Astro {
    public static final double RAD = Math.PI / 180.0;
    public static final double SYNODIC_MONTH = 29.530588853;
    /** Julian day of the new moon of 2000-01-06 18:14 UTC. */
    public static final double KNOWN_NEW_MOON = 2451550.1;
    private static final double OBLIQUITY = 23.4397 * RAD;

    private Astro() {
    }

    public static double julianDay(long timeMillis) {
        return timeMillis / 86400000.0 + 2440587.5;
    }

    /** Age of the moon in days since the last new moon, 0 up to one synodic month. */
    public static double moonAge(long timeMillis) {
        double age = (julianDay(timeMillis) - KNOWN_NEW_MOON) % SYNODIC_MONTH;
        return age < 0 ? age + SYNODIC_MONTH : age;
    }

    /** {right ascension, declination} in radians of the sun. */
    public static double[] sunPosition(long timeMillis) {
        double d = julianDay(timeMillis) - 2451545.0;
        double m = (357.5291 + 0.98560028 * d) * RAD;
        double c = (1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m)) * RAD;
        double lon = m + c + 102.9372 * RAD + Math.PI;
        return equatorial(lon, 0);
    }

    /** {right ascension, declination, distance in km} of the moon. */
    public static double[] moonPosition(long timeMillis) {
        double d = julianDay(timeMillis) - 2451545.0;
        double l = (218.316 + 13.176396 * d) * RAD;
        double m = (134.963 + 13.064993 * d) * RAD;
        double f = (93.272 + 13.229350 * d) * RAD;
        double lon = l + 6.289 * RAD * Math.sin(m);
        double lat = 5.128 * RAD * Math.sin(f);
        double[] eq = equatorial(lon, lat);
        return new double[]{eq[0], eq[1], 385001 - 20905 * Math.cos(m)};
    }

    private static double[] equatorial(double lon, double lat) {
        double ra = Math.atan2(Math.sin(lon) * Math.cos(OBLIQUITY) - Math.tan(lat) * Math.sin(OBLIQUITY), Math.cos(lon));
        double dec = Math.asin(Math.sin(lat) * Math.cos(OBLIQUITY) + Math.cos(lat) * Math.sin(OBLIQUITY) * Math.sin(lon));
        return new double[]{ra, dec};
    }

    /** Altitude in degrees of a body at {ra, dec} seen from the place at the instant. */
    public static double altitude(long timeMillis, double latitude, double longitude, double ra, double dec) {
        double d = julianDay(timeMillis) - 2451545.0;
        double siderealTime = (280.16 + 360.9856235 * d) * RAD + longitude * RAD;
        double hourAngle = siderealTime - ra;
        double phi = latitude * RAD;
        return Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(hourAngle)) / RAD;
    }

    public static double sunAltitude(long timeMillis, double latitude, double longitude) {
        double[] pos = sunPosition(timeMillis);
        return altitude(timeMillis, latitude, longitude, pos[0], pos[1]);
    }

    public static double moonAltitude(long timeMillis, double latitude, double longitude) {
        double[] pos = moonPosition(timeMillis);
        return altitude(timeMillis, latitude, longitude, pos[0], pos[1]);
    }

    /** Local midnight of the day that holds timeMillis. */
    public static long startOfDay(long timeMillis, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone == null ? TimeZone.getDefault() : zone);
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Scans the local day in 10-minute steps for the moments the body (true: moon, false: sun)
     * crosses the altitude h0. Returns {rise, set, state}: 0 where the crossing does not happen
     * that day; state is 1 if the body stays above h0 all day, -1 if it stays below, else 0.
     */
    public static long[] riseAndSet(long dayStart, double latitude, double longitude, boolean moon, double h0) {
        long rise = 0;
        long set = 0;
        long step = 600000L;
        long previousTime = dayStart;
        double previous = (moon ? moonAltitude(dayStart, latitude, longitude) : sunAltitude(dayStart, latitude, longitude)) - h0;
        boolean alwaysAbove = previous > 0;
        boolean alwaysBelow = previous <= 0;
        for (long t = dayStart + step; t <= dayStart + 86400000L; t += step) {
            double current = (moon ? moonAltitude(t, latitude, longitude) : sunAltitude(t, latitude, longitude)) - h0;
            if (current > 0) {
                alwaysBelow = false;
            } else {
                alwaysAbove = false;
            }
            if (previous <= 0 && current > 0 && rise == 0) {
                rise = previousTime + (long) (step * (-previous / (current - previous)));
            } else if (previous > 0 && current <= 0 && set == 0) {
                set = previousTime + (long) (step * (previous / (previous - current)));
            }
            previous = current;
            previousTime = t;
        }
        return new long[]{rise, set, alwaysAbove ? 1 : (alwaysBelow ? -1 : 0)};
    }
}
