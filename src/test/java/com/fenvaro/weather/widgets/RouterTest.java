/*
 * A Robolectric test that follows launch intents end to end. A tap on a home-screen widget, and
 * each of the launcher's dynamic shortcuts, goes to a router activity. The router's splash starts
 * MainActivity with the tap's extras, and the test checks which screen home then opens. through()
 * builds the router and then home from the intent the router started. started() drains the
 * application's queue of started activities, so each check sees only the launches since the
 * previous drain.
 */
package com.fenvaro.weather.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.TextView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.CurrentWeatherActivity;
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.ui.activity.IntentStationNoBackAdActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/**
 * A tap on the widget, or on one of the four launcher shortcuts the home screen adds, goes
 * through the router (IntentStation*: the splash, then home with the tap's extras) to the screen it names.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {TokyoDevice.class, HomeScreen.class})
public class RouterTest {

    @Before
    public void newProcess() throws Exception {
        WeatherStandIn.shared();
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @Test
    public void widgetAndShortcutTapsOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirstRunTest.homeInTokyo();
        FirstRunTest.idle(2);

        // the widget: home on its city
        int id = HomeScreen.add(WeatherWidget.class, 400, 200);
        HomeScreen.awaitPicture(id, null);
        // Called only to drain the launches queued so far, so the next getNextStartedActivity
        // returns the widget tap's intent.
        started();
        HomeScreen.tap(id, R.id.wrv_remote_ImageView);
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(IntentStationActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity home = through(IntentStationActivity.class, tap);
        assertEquals(WeatherDataManager.copyCityList().get(0).cityData.displayName,
                ((TextView) home.findViewById(R.id.tv_city_name)).getText().toString());

        // the shortcuts
        Map<String, Class<?>> named = Map.of("hourly_weather", EveryHourWeatherDetailActivity.class,
                "day_weather", EveryDayWeatherDetail2Activity.class, "today_detail", CurrentWeatherActivity.class,
                "widgets", ThemeActivity.class);
        // The shortcuts are read from ShortcutManager's dynamic list. Each id must be a key of
        // named; otherwise named.get gives null and the assert below throws a
        // NullPointerException.
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(4, shortcuts.size());
        for (ShortcutInfo shortcut : shortcuts) {
            // a user's taps come further apart than the app's 500 ms debounce (its clock is the real one)
            Thread.sleep(600);
            // Shortcut intents go to IntentStationNoBackAdActivity rather than the widget's
            // router. The returned home is not kept, because the check is on what home starts
            // next.
            through(IntentStationNoBackAdActivity.class, shortcut.getIntent());
            FirstRunTest.idle(1);
            // The assert only needs the expected class among all launches since the last drain, so
            // extra launches do not fail it.
            List<String> opened = started();
            assertTrue(shortcut.getId() + " opened " + opened, opened.contains(named.get(shortcut.getId()).getName()));
        }
    }

    /** The router's splash hands on to home with the tap's extras; home routes them. */
    private static MainActivity through(Class<? extends Activity> router, Intent intent) {
        // Clears launches made before the router is built, so none can be mistaken for the
        // router's hand-off.
        started();
        Activity splash = Robolectric.buildActivity(router, intent).setup().get();
        // If the splash has started nothing by the end of this idle, next is null and getComponent
        // throws, failing the test.
        FirstRunTest.idle(10);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FirstRunTest.idle(1);
        return home;
    }

    /** The screens started since the last call. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // Takes intents off the queue until getNextStartedActivity returns null. An intent with no
        // component is recorded by its toString, so it still shows in the failure message.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName());
        }
        return names;
    }
}
