/*
 * Checks that five settings rows each store a unit or date format and that the home page and
 * current-weather screen follow it. The test records the current-weather texts with the defaults,
 * picks one option in each row through SettingsScreens.pick, and reads the rows back with
 * endContent. It then closes settings and compares the next-day date and the current-weather texts
 * again. endContent is shared with TemperatureUnitTest.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.CurrentWeatherActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.format.DateTimeFormatter;

import app.util.WeatherUtils;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/**
 * From the home menu: the wind, precipitation, visibility, date and pressure rows store their choice, and the
 * home page and the current-weather screen then show their values in those units and that date format.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class UnitFormatsTest {

    @Before
    public void newProcess() throws Exception {
        WeatherStandIn.shared();
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    /**
     * Screens are closed before endProcess resets the shared statics, matching the other settings
     * tests.
     */
    @After
    public void endProcess() {
        new FirstRunTest().closeScreens();
        SettingsScreens.endProcess();
    }

    @Test
    public void eachFormatRowChangesWhatIsShown() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        // The current-weather screen needs loaded data, so the test waits until the home card
        // shows a temperature.
        TemperatureUnitTest.waitForText(home, R.id.tv_temp_max);
        String before = currentWeather(home);
        // The defaults: wind in km/h, pressure in mb and visibility in miles, each matched with
        // its " | " separator so a unit is not found inside another word.
        assertTrue(before, before.contains(" km/h | ") && before.contains(" mb | ") && before.contains(" miles | "));

        ActivityController<SettingActivity> controller = SettingsScreens.openFromMenu(home, R.id.nv_settings, SettingActivity.class);
        SettingActivity settings = controller.get();
        // Picker types 32 to 36 belong to the wind, precipitation, visibility, date and pressure
        // rows in that order; the positions choose m/s, in, km, dd/MM/yyyy and inHg.
        SettingsScreens.pick(settings, R.id.setting_unit_wind_speed, 32, 2);
        SettingsScreens.pick(settings, R.id.setting_unit_precipitation, 33, 2);
        SettingsScreens.pick(settings, R.id.setting_unit_visibility, 34, 1);
        SettingsScreens.pick(settings, R.id.setting_unit_date_format, 35, 1);
        SettingsScreens.pick(settings, R.id.setting_unit_pressure, 36, 1);
        // Pause and resume make the rows show the stored choices.
        controller.pause().resume();
        assertEquals(settings.getString(R.string.wind_unit_m_s), endContent(settings, R.id.setting_unit_wind_speed));
        assertEquals(settings.getString(R.string.rain_unit_in), endContent(settings, R.id.setting_unit_precipitation));
        assertEquals(settings.getString(R.string.common_unit_km), endContent(settings, R.id.setting_unit_visibility));
        // The date row shows today in the chosen pattern, so the expected text is built from the
        // same pattern.
        assertEquals(WeatherUtils.formatCurrentTime("dd/MM/yyyy"), endContent(settings, R.id.setting_unit_date_format));
        assertEquals("inHg", endContent(settings, R.id.setting_unit_pressure));
        // precipitation is shown by the hourly pages; its format
        assertEquals("1.0 in", WeatherUtils.formatPrecipitation(25.4));
        // Destroying settings returns to the home page, which gets two simulated seconds to
        // refresh.
        controller.pause().stop().destroy();
        FirstRunTest.idle(2);

        // the home page's next days are dated day first
        long tomorrow = WeatherDataManager.copyCityList().get(0).getDailyForecasts().get(1).timestamp;
        String dayFirst = DateTimeFormatter.ofPattern("dd/MM").format(Instant.ofEpochMilli(tomorrow).atZone(WeatherStandIn.ZONE));
        String nextDay = ((TextView) home.findViewById(R.id.tv_next_day_date)).getText().toString();
        // The next-day label ends with the date in brackets after its other words.
        assertTrue(nextDay, nextDay.endsWith("(" + dayFirst + ")"));
        String after = currentWeather(home);
        assertTrue(after, after.contains(" m/s | ") && after.contains(" inHg | ") && after.contains(" km | "));
        // The old units must be gone, not just joined by the new ones.
        assertFalse(after, after.contains(" km/h | ") || after.contains(" mb | ") || after.contains(" miles | "));
    }

    /** Taps the home page's overview card and returns what the current-weather screen shows. */
    private static String currentWeather(MainActivity home) throws InterruptedException {
        // The pause lets the debounce window from the last tap pass.
        Thread.sleep(600);
        ((View) home.findViewById(R.id.tv_temp_max).getParent()).performClick();
        FirstRunTest.idle(2);
        // next checks that the tap started the current-weather screen and returns it set up; the
        // extra idle lets its values fill in.
        CurrentWeatherActivity screen = FirstRunTest.next(home, CurrentWeatherActivity.class);
        FirstRunTest.idle(2);
        return SettingsScreens.texts(screen.getWindow().getDecorView());
    }

    /**
     * Reads the setting_content text inside a row, the value an arrow row shows at its end.
     */
    static String endContent(SettingActivity settings, int rowId) {
        TextView content = settings.findViewById(rowId).findViewById(R.id.setting_content);
        return content.getText().toString();
    }
}
