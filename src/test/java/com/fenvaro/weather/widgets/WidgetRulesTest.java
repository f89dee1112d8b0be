package com.fenvaro.weather.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.IntentStationNoBackAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The widget's rules with one city or none: it leads to the city manager (through the router). */
@RunWith(AppTestRunner.class)
@Config(shadows = {HomeScreen.class, PictureText.class})
public class WidgetRulesTest {

    @Before
    public void newProcess() {
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutAnotherCityTheWidgetLeadsToTheCityManager() throws Exception {
        // no city yet: the widget says so, and its tap opens the city manager
        int empty = HomeScreen.add(WeatherWidget.class, 400, 200);
        for (int i = 0; i < 100 && (HomeScreen.view(empty) == null || HomeScreen.view(empty).findViewById(R.id.wrv_remote_Root) == null); i++) {
            FirstRunTest.idle(1);
            Thread.sleep(100);
        }
        HomeScreen.tap(empty, R.id.wrv_remote_Root);
        assertOpensTheManager();

        // one city: the location button has no next city, so it opens the manager too
        Cities.add("Tokyo");
        int id = HomeScreen.add(WeatherWidget.class, 400, 200);
        HomeScreen.awaitPicture(id, null);
        HomeScreen.tapButton(id, 0);
        assertOpensTheManager();
    }

    private static void assertOpensTheManager() {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(IntentStationNoBackAdActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBundleExtra("main_activity_intent_data").getBoolean("to_manager_activity"));
    }
}
