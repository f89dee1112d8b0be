package com.fenvaro.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvaro.weather.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import app.weather.model.City;
import app.weather.model.HourlyForecast;
import fenvaro.lib.weather.weather_data.CityLookup;
import fenvaro.lib.weather.weather_data.CompleteCallback;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherTask;
import standin.weather.WeatherStandIn;

/** A city is found and added as the app does it, and its weather loads from the stand-in server (stubs/server). */
@RunWith(AppTestRunner.class)
public class CityWeatherTest {

    @Before
    public void startServer() throws Exception {
        WeatherStandIn.shared();
    }

    @Test
    public void searchedCityLoadsTheServersWeather() {
        // the search screen's lookup, then its add
        ArrayList<City> found = (ArrayList<City>) new WeatherDataCallable("Tokyo", 0).call();
        City tokyo = found.get(0);
        assertEquals("226396", tokyo.cityKey);
        Result result = new Result();
        WeatherTask task = WeatherDataManager.submitRequest(tokyo, null, false, false, 0, result);
        fenvaro.lib.weather.weather_data.City added = task.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", result.end);

        // the hour now, as the server computed it for Tokyo
        long now = System.currentTimeMillis();
        HourlyForecast current = null;
        for (HourlyForecast hour : added.getHourlyForecasts()) {
            if (hour.time <= now && now < hour.time + 3_600_000L) {
                current = hour;
            }
        }
        assertNotNull(current);
        ZonedDateTime at = Instant.ofEpochMilli(current.time).atZone(WeatherStandIn.ZONE);
        double expected = WeatherStandIn.temperatureC(WeatherStandIn.byKey("226396"), at.toLocalDate(), at.getHour());
        assertEquals(expected, current.temperature, 0.01);
    }

    @Test
    public void placeTheServerDoesNotKnowEndsInTheLoadError() {
        // located in the open sea: the lookup gives the code's placeholder city, whose weather cannot load
        City somewhere = CityLookup.getCityByLatLon(30.0, 150.0);
        assertTrue(somewhere.cityKey.startsWith("FAKE-"));
        Result result = new Result();
        fenvaro.lib.weather.weather_data.City added =
                WeatherDataManager.submitRequest(somewhere, null, false, true, 0, result).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", result.end);
        assertTrue(added.getHourlyForecasts().isEmpty());
    }

    static final class Result implements CompleteCallback {
        String end;

        @Override
        public void onSuccess(City city) {
            end = "success";
        }

        @Override
        public void onError(City city) {
            end = "error";
        }

        @Override
        public void onFailure(City city) {
            end = "failure";
        }
    }
}
