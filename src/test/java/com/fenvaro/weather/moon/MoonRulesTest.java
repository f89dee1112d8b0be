package com.fenvaro.weather.moon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

import app.util2.ObjectPool;
import astronomy.Astro;
import astronomy.LunarDayCalculator;
import astronomy.MoonCalculator;

/** The rules the moon page's figures rest on. */
public class MoonRulesTest {

    private static final double MONTH = Astro.SYNODIC_MONTH;
    private static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

    private static long utc(String time) {
        return Instant.parse(time).toEpochMilli();
    }

    /** Each phase spans an eighth of the month centred on its point; the last sixteenth wraps to new moon. */
    @Test
    public void phaseBoundaries() {
        double eighth = MONTH / 8;
        assertEquals(1, MoonCalculator.phaseOf(0));
        assertEquals(1, MoonCalculator.phaseOf(eighth / 2 - 0.01));
        assertEquals(2, MoonCalculator.phaseOf(eighth / 2 + 0.01));
        assertEquals(3, MoonCalculator.phaseOf(2 * eighth));
        assertEquals(4, MoonCalculator.phaseOf(3.5 * eighth - 0.01));
        assertEquals(5, MoonCalculator.phaseOf(3.5 * eighth + 0.01));
        assertEquals(5, MoonCalculator.phaseOf(MONTH / 2));
        assertEquals(8, MoonCalculator.phaseOf(7.5 * eighth - 0.01));
        assertEquals(1, MoonCalculator.phaseOf(7.5 * eighth + 0.01));
        assertEquals(1, MoonCalculator.phaseOf(MONTH - 0.001));
    }

    /** The age stays in [0, month) before and after the reference new moon, and known new and full moons fall in phase. */
    @Test
    public void ageWrapsAndKnownDatesFallInTheirPhase() {
        for (String time : new String[] {"1990-01-26T19:20:00Z", "1999-12-07T22:32:00Z", "2024-01-11T11:57:00Z"}) {
            double age = Astro.moonAge(utc(time));
            assertTrue(time + " age " + age, age >= 0 && age < MONTH);
            assertEquals(time, 1, MoonCalculator.phaseOf(age)); // new moons
        }
        for (String time : new String[] {"1990-01-11T04:57:00Z", "2024-01-25T17:54:00Z", "2025-01-13T22:27:00Z"}) {
            assertEquals(time, 5, MoonCalculator.phaseOf(Astro.moonAge(utc(time)))); // full moons
        }
        // one month on, the same age again (the wrap)
        long start = utc("2024-01-11T11:57:00Z");
        assertEquals(Astro.moonAge(start), Astro.moonAge(start + (long) (MONTH * 86400000L * 3)), 1e-6);
    }

    /** Lunar day 1 at new moon, 15 at full moon (the page's "next full moon" looks for day 15). */
    @Test
    public void lunarDayOfNewAndFullMoon() {
        LunarDayCalculator days = new LunarDayCalculator();
        assertEquals(1, days.getLunarDay(utc("2024-01-11T12:30:00Z"), TOKYO));
        assertEquals(15, days.getLunarDay(utc("2024-01-25T17:54:00Z"), TOKYO));
    }

    /** Home's moon card counts the lunar day from the date in the city's zone, whatever the phone's zone. */
    @Test
    public void lunarDayOfTheCitysDate() {
        TimeZone phone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // 01:00 on 11 January 2024 in Tokyo, the first day of the lunar month, is still the 10th in UTC
            assertEquals(1, new ObjectPool(20).sample(utc("2024-01-10T16:00:00Z"), TOKYO));
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    /** Tokyo's sunrise and sunset on the June solstice (04:25 and 19:00 JST), and no sunset at 80° N then. */
    @Test
    public void sunRiseAndSetInTokyoAndPolarDay() {
        long day = LocalDateTime.of(2024, 6, 21, 0, 0).atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli();
        long[] times = Astro.riseAndSet(day, 35.68, 139.77, false, -0.833);
        assertEquals(utc("2024-06-20T19:25:00Z"), times[0], 5 * 60000);
        assertEquals(utc("2024-06-21T10:00:00Z"), times[1], 5 * 60000);
        assertEquals(1, Astro.riseAndSet(day, 80, 15, false, -0.833)[2]);
    }

    /** A full moon rises near sunset (within two hours) and sets near sunrise. */
    @Test
    public void fullMoonRisesAtSunset() {
        long day = LocalDateTime.of(2024, 1, 26, 0, 0).atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli();
        long[] moon = Astro.riseAndSet(day, 35.68, 139.77, true, 0.133);
        long[] sun = Astro.riseAndSet(day, 35.68, 139.77, false, -0.833);
        assertEquals(sun[1], moon[0], 2 * 3600000L);
        assertEquals(sun[0], moon[1], 2 * 3600000L);
    }
}
