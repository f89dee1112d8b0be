/*
 * Adds a city as the search screen does and returns the stored result. add calls
 * WeatherStandIn.shared() first and runs WeatherDataCallable on the query synchronously, taking
 * its first match. It then executes a WeatherDataManager request and idles the main looper so
 * posted work finishes before returning.
 */
package com.fenvaro.weather.widgets;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvaro.weather.home.FirstRunTest;

import java.util.List;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/** The user's cities, found and added as the search screen does it, their weather from the stand-in server. */
public final class Cities {
    private Cities() {
    }

    public static City add(String query) throws Exception {
        WeatherStandIn.shared();
        @SuppressWarnings("unchecked")
        app.weather.model.City found = ((List<app.weather.model.City>) new WeatherDataCallable(query, 0).call()).get(0);
        City added = WeatherDataManager.submitRequest(found, null, false, false, 0, FirstRunTest.NO_CALLBACK).execute();
        shadowOf(Looper.getMainLooper()).idle();
        return added;
    }
}
