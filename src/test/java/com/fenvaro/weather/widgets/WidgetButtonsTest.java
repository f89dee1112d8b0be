/*
 * A Robolectric test of a weather widget's refresh and location buttons, using two cities and one
 * widget. The test reads the text in each picture from PictureText's bitmap description. It plays
 * the system's part by taking each started service intent off the application's queue and feeding
 * it to WeatherWidgetService. One ServiceController is reused, so the second command reaches the
 * same service instance, and the last check is that this instance stopped itself.
 */
package com.fenvaro.weather.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget;
import com.fenvaro.weather.home.FirstRunTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import fenvaro.lib.weather.weather_data.City;

/**
 * The widget's refresh button has WeatherWidgetService reload the city and redraw the widget;
 * its location button moves it to the next city; the service stops itself 10 s after its last start.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {HomeScreen.class, PictureText.class})
public class WidgetButtonsTest {

    @Before
    public void newProcess() {
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @Test
    public void refreshRedrawsAndChangeLocationShowsTheNextCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        City tokyo = Cities.add("Tokyo");
        City osaka = Cities.add("Osaka");
        int id = HomeScreen.add(WeatherWidget.class, 400, 200);
        // Each later awaitPicture call is given the bitmap from the step before (first, then
        // again).
        Bitmap first = HomeScreen.awaitPicture(id, null);
        assertTrue(shadowOf(first).getDescription().contains("text:" + tokyo.cityData.displayName));

        // refresh: the system starts the service with the button's intent; the widget is drawn again
        HomeScreen.tapButton(id, 1);
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA", refresh.getAction());
        ServiceController<WeatherWidgetService> service =
                Robolectric.buildService(WeatherWidgetService.class, refresh).create().startCommand(0, 1);
        Bitmap again = HomeScreen.awaitPicture(id, first);
        assertTrue(shadowOf(again).getDescription().contains("text:" + tokyo.cityData.displayName));

        // change location: the next city
        HomeScreen.tapButton(id, 0);
        Intent change = shadowOf(app).getNextStartedService();
        assertEquals("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION", change.getAction());
        // The same service instance receives the change intent as start id 2, its last start.
        service.withIntent(change).startCommand(0, 2);
        Bitmap next = HomeScreen.awaitPicture(id, again);
        // Tokyo was added before Osaka, so after one move the widget must show Osaka's display
        // name.
        assertTrue(shadowOf(next).getDescription().contains("text:" + osaka.cityData.displayName));

        // isStoppedBySelf only becomes true once the service has called stopSelf, so the idle must
        // run past its delay after start id 2.
        FirstRunTest.idle(10);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
