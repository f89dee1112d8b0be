/*
 * Checks the °C to °F switch from start to finish on a phone set up in Tokyo. The test reads the
 * first city's forecasts from WeatherDataManager, picks the second temperature option through the
 * settings helpers, and then compares the home page and the second day's detail with values
 * converted here. Native graphics mode lets the saved pictures be drawn. The helper waitForText is
 * also used by UnitFormatsTest.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.weather.model.DailyForecast;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/** As a new user in Tokyo: home menu → settings → temperature °F; the home page and the day's detail show °F. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TokyoDevice.class)
public class TemperatureUnitTest {

    @Before
    public void newProcess() throws Exception {
        WeatherStandIn.shared();
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    /**
     * Statics outlive the test in the sandbox, so the open screens are closed first and then
     * endProcess restores the default data source and empties the preference cache.
     */
    @After
    public void closeScreens() {
        new FirstRunTest().closeScreens();
        SettingsScreens.endProcess();
    }

    @Test
    public void fahrenheitOnHomeAndDetail() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        // The home page's values arrive from the app's threads, so the text can still be empty
        // right after the home page opens.
        TextView max = waitForText(home, R.id.tv_temp_max);
        // This is the same forecast the home card draws from, so the expected text is derived
        // rather than fixed: for example, 21.6 rounds to "22°".
        DailyForecast today = WeatherDataManager.copyCityList().get(0).getDailyForecasts().get(0);
        assertEquals(Math.round(today.maxTemperature) + "°", max.getText().toString());

        ActivityController<SettingActivity> settings = SettingsScreens.openFromMenu(home, R.id.nv_settings, SettingActivity.class);
        // Type 31 is the picker type the temperature row must start; position 1 is the option the
        // row then shows as temperature_unit_f.
        SettingsScreens.pick(settings.get(), R.id.setting_unit_temperature, 31, 1);
        // The row's value is read back only after this pause and resume, as happens when the
        // picker closes and the settings screen returns.
        settings.pause().resume();
        assertEquals(home.getString(R.string.temperature_unit_f), UnitFormatsTest.endContent(settings.get(), R.id.setting_unit_temperature));
        // a row's switch, and an arrow row's value, sit on the title's line at its end, not above it
        for (int[] row : new int[][] {{R.id.setting_notication_allow, R.id.setting_swich}, {R.id.setting_unit_temperature, R.id.setting_content}}) {
            // The title and the end view are looked up inside the row, because every row reuses
            // the same child ids.
            View title = settings.get().findViewById(row[0]).findViewById(R.id.setting_title);
            View end = settings.get().findViewById(row[0]).findViewById(row[1]);
            // The end view starts right of the title and their vertical ranges overlap, so it sits
            // on the title's line rather than above it.
            assertTrue(title.getRight() <= end.getLeft() && end.getTop() < title.getBottom() && title.getTop() < end.getBottom());
        }
        // back to the home page
        settings.pause().stop().destroy();
        // This gives the home page time to redraw in the new unit after settings closes.
        FirstRunTest.idle(2);

        // The same max as before, now converted: 20.0 °C becomes 20 × 1.8 + 32 = 68, shown as
        // "68°".
        assertEquals(fahrenheit(today.maxTemperature) + "°", max.getText().toString());
        SettingsScreens.picture(home, "home-fahrenheit");
        // The pause matches a user's pace, so the click debounce does not drop the tap.
        Thread.sleep(600);
        home.findViewById(R.id.cl_day2).performClick();
        FirstRunTest.idle(2);
        EveryDayWeatherDetail2Activity detail = FirstRunTest.next(home, EveryDayWeatherDetail2Activity.class);
        // Index 1 is the second day, which the cl_day2 card opens.
        DailyForecast tomorrow = WeatherDataManager.copyCityList().get(0).getDailyForecasts().get(1);
        String shown = SettingsScreens.texts(detail.getWindow().getDecorView());
        SettingsScreens.picture(detail, "day-detail-fahrenheit");
        // The detail writes max and min with a single unit mark, for example "77/59°F".
        assertTrue(shown, shown.contains(fahrenheit(tomorrow.maxTemperature) + "/" + fahrenheit(tomorrow.minTemperature) + "°F"));
    }

    private static long fahrenheit(double celsius) {
        // The value is rounded after conversion, half up: 21.5 gives 70.7 and then 71, and -40
        // stays -40.
        return Math.round(celsius * 1.8 + 32);
    }

    /** The home page's weather comes from the app's threads: waits (up to 30 s) until the view has its text. */
    static TextView waitForText(MainActivity home, int id) throws InterruptedException {
        // 300 rounds of 100 ms sleep plus one simulated second of main-looper time each give about
        // 30 s on the wall clock.
        for (int i = 0; i < 300; i++) {
            TextView view = home.findViewById(id);
            // The view may not be inflated yet, so null counts as "not ready" as well as empty
            // text.
            if (view != null && view.getText().length() > 0) {
                return view;
            }
            Thread.sleep(100);
            FirstRunTest.idle(1);
        }
        // The message names the view by its resource entry, for example "home shows no
        // tv_temp_max".
        throw new AssertionError("home shows no " + home.getResources().getResourceEntryName(id));
    }
}
