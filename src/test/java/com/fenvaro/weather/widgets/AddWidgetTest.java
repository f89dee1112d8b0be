package com.fenvaro.weather.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget5x2;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.IntentStationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.download2.WeatherUtils;
import app.weather.model.HourlyForecast;
import fenvaro.lib.weather.weather_data.City;

/** Each home-screen widget, once added, shows the city's temperature, condition and place. */
@RunWith(AppTestRunner.class)
@Config(shadows = {HomeScreen.class, PictureText.class, WidgetLayouts.class})
public class AddWidgetTest {

    @Before
    public void newProcess() {
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachWidgetShowsTheCitysWeather() throws Exception {
        City tokyo = Cities.add("Tokyo");
        // the hour now, as the app's own screens take it (the city's list starts at the day's first hour)
        HourlyForecast now = app.util.WeatherUtils.subListFromNow(0, tokyo.getHourlyForecasts()).get(0);
        for (Class<? extends AppWidgetProvider> provider : List.of(WeatherWidget.class, WeatherWidget5x2.class)) {
            int id = HomeScreen.add(provider, 400, 200);
            // the widget is the picture of its theme's layout, filled from the data layer
            String drawn = shadowOf(HomeScreen.awaitPicture(id, null)).getDescription();
            assertTrue(drawn, drawn.contains("text:" + tokyo.cityData.displayName));
            assertTrue(drawn, drawn.contains("text:" + WeatherUtils.formatTemperature(now.temperature)));
            assertTrue(drawn, drawn.contains("text:" + now.label));
            // under the words, the theme's pictures: its background and the weather icons
            assertTrue(drawn, drawn.split("Bitmap for ").length > 2);
            if (provider == WeatherWidget5x2.class) {
                // its days: the first one's icon is its weather's, and the fifth lies inside the widget
                assertNotEquals("ic_weather_code_00_unknown", WeatherUtils.getWeatherIconName(tokyo.getDailyForecasts().get(0).precipitationProbability));
                ViewGroup widget = (ViewGroup) WidgetLayouts.drawn.get(R.layout.widget_5x2_metal);
                View day5 = widget.findViewById(R.id.wrv_daily_item_4);
                Rect bounds = new Rect(0, 0, day5.getWidth(), day5.getHeight());
                widget.offsetDescendantRectToMyCoords(day5, bounds);
                assertTrue(bounds.toString(), day5.getVisibility() == View.VISIBLE && new Rect(0, 0, widget.getWidth(), widget.getHeight()).contains(bounds));
            }
            // a tap on it opens the city
            HomeScreen.tap(id, R.id.wrv_remote_ImageView);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(IntentStationActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(tokyo.cityData.cityId, open.getBundleExtra("main_activity_intent_data").getInt("city_id"));
        }
    }
}
