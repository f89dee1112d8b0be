/*
 * Opens twelve detail activities with an emptied shared city list and a "position" extra of 0,
 * then asserts that every one is already finishing once Robolectric has taken it through setup.
 */
package com.fenvaro.weather.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

/** With no current city (a new user's empty list) each detail screen takes the code's own path: it closes. */
@RunWith(AppTestRunner.class)
public class NoCityTest {

    @Test
    public void detailScreensCloseWithoutACity() {
        // The list is a static shared by the whole test process, so it is cleared inside a block
        // locked on the list itself; the clear cannot interleave with any other block locked on
        // the same object.
        synchronized (WeatherDataManager.cityList) {
            WeatherDataManager.cityList.clear(); // a city another test class left in this process
        }
        Class<?>[] screens = {CurrentWeatherActivity.class, EveryHourWeatherDetailActivity.class,
                EveryDayWeatherDetail2Activity.class, AqiDetailActivity.class, HealthActivitiesActivity.class,
                ReadyDetailActivity.class, AlertListActivity.class, EarthQuakeDetailActivity.class,
                ShareActivity.class, ClothRecommendActivity.class, HealthActivitiesExplainActivity.class,
                AirQualityMapActivity.class};
        for (Class<?> screen : screens) {
            // Even the lowest position, 0, names no city once the list is empty.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("position", 0);
            // setup() runs create, start, postCreate, resume and visible, so a screen that
            // finishes in any of those steps counts; the unchecked cast is needed because
            // buildActivity takes a Class of an Activity subtype.
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            assertTrue(screen.getSimpleName() + " stays open", activity.isFinishing());
        }
    }
}
