/*
 * Checks WeatherUtils' formatters against fixed inputs after writing each unit setting straight
 * into the cached preferences, skipping the settings screens. store() is the one write path. Each
 * test stores the unit it needs before formatting, since the same input gives different text under
 * each stored value.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;

import com.fenvaro.weather.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.util.WeatherUtils;

/** The unit conversions and formats the settings rows switch between, with the values each unit gives. */
@RunWith(AppTestRunner.class)
public class FormatterRulesTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    private static void store(String key, int value) {
        WeatherUtils.putCachedInt(WeatherUtils.application, value, key);
    }

    @Test
    public void temperatureRoundsToTheNearestDegreeInEitherUnit() {
        store("setting_temperature_unit", 0);
        // 21.5 rounds up to 22 in Celsius; the same 21.5 °C is 70.7 °F, shown as 71° once unit 1
        // is stored.
        assertEquals("22°", WeatherUtils.formatTemperature(21.5));
        assertEquals("-3°C", WeatherUtils.formatTemperatureWithUnit(-3.4));
        store("setting_temperature_unit", 1);
        assertEquals("71°", WeatherUtils.formatTemperature(21.5));
        assertEquals("-40°F", WeatherUtils.formatTemperatureWithUnit(-40));
        // convertTemperature gives whole degrees: 100 °C is 212 °F.
        assertEquals(212, WeatherUtils.convertTemperature(100));
    }

    @Test
    public void windSpeedInEachUnit() {
        int[] units = {0, 1, 2, 3};
        String[] shown = {"100 km/h", "62 miles/h", "28 m/s", "54 kt"};
        for (int i = 0; i < units.length; i++) {
            store("setting_wind_unit", units[i]);
            // 100 km/h is 62.1 miles/h, 27.8 m/s and 54.0 kt, each shown rounded to a whole
            // number.
            assertEquals(shown[i], WeatherUtils.formatWindSpeed(100));
        }
    }

    @Test
    public void pressureDropsOnlyATrailingZeroDecimal() {
        store("setting_pressure_unit", 0);
        // 1010.0 loses its zero decimal, while 1013.24 keeps one place as 1013.2.
        assertEquals("1010 mb", WeatherUtils.formatPressure(1010.0));
        assertEquals("1013.2 mb", WeatherUtils.formatPressure(1013.24));
        store("setting_pressure_unit", 2);
        // 1013.3333 mb at about 0.75006 mmHg per mb is 760.0, so no decimal shows; in Pa, 1013 mb
        // is 101300.
        assertEquals("760 mmHg", WeatherUtils.formatPressure(1013.3333));
        store("setting_pressure_unit", 3);
        assertEquals("101300 Pa", WeatherUtils.formatPressure(1013));
    }

    @Test
    public void precipitationAndVisibility() {
        store("setting_rainfall_unit", 1);
        // 12.7 mm is 1.27 cm, shown as 1.3; 0.5 mm is about 0.02 in, which rounds to 0.0 yet keeps
        // its one decimal.
        assertEquals("1.3 cm", WeatherUtils.formatPrecipitation(12.7));
        store("setting_rainfall_unit", 2);
        assertEquals("0.0 in", WeatherUtils.formatPrecipitation(0.5));
        store("setting_visibility_unit", 0);
        // 10 km is about 6.2 miles, shown whole.
        assertEquals("6 miles", WeatherUtils.formatDistance(10));
    }

    @Test
    public void datePatternLosesItsYearAndClockLabelsFollowTheFormat() {
        WeatherUtils.putCachedString(WeatherUtils.application, "setting_date_format", "MM/dd/yyyy");
        // getDatePattern drops the year from the stored format, leaving MM/dd.
        assertEquals("MM/dd", WeatherUtils.getDatePattern());
        // With false the label uses a 12-hour clock: 13:05 becomes 1:05 PM, noon stays 12:00 PM,
        // and 7:30 gets no leading zero; true leaves 13:05 as it is.
        assertEquals("1:05 PM", WeatherUtils.formatHourLabel(WeatherUtils.application, "13:05", false));
        assertEquals("12:00 PM", WeatherUtils.formatHourLabel(WeatherUtils.application, "12:00", false));
        assertEquals("7:30 AM", WeatherUtils.formatHourLabel(WeatherUtils.application, "7:30", false));
        assertEquals("13:05", WeatherUtils.formatHourLabel(WeatherUtils.application, "13:05", true));
    }
}
