package com.fenvaro.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import app.weather.model.LifeIndex;
import app.weather.model.WeatherAlert;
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

    /**
     * Tokyo is added by its key (a search result), Osaka by the phone's coordinates; each loads its forecasts,
     * then, as the detail cards ask for them, its life indexes, alerts, air quality, satellite images (downloaded as
     * the cloud card shows them) and the nearby earthquakes.
     */
    @Test
    public void cityAddedByKeyOrCoordinatesLoadsItsWeatherAndDetails() {
        City tokyoFound = ((ArrayList<City>) new WeatherDataCallable("Tokyo", 0).call()).get(0);
        City osakaFound = CityLookup.getCityByLatLon(34.6937, 135.5023);
        assertTrue(osakaFound.cityKey.startsWith("Wwo-"));
        fenvaro.lib.weather.weather_data.City tokyo = add(tokyoFound, false);
        fenvaro.lib.weather.weather_data.City osaka = add(osakaFound, true);
        // the detail cards' loads (WeatherCardHolder, WelviNoHolder, WeatherCardBinder, HealthActivitiesActivity)
        int details = 16 | 32 | 64 | 128 | 256;
        for (fenvaro.lib.weather.weather_data.City city : new fenvaro.lib.weather.weather_data.City[]{tokyo, osaka}) {
            assertEquals(details, city.getRequestState(16, 32, 64, 128, 256));
            city.setRequestState(new int[0], details, true);
        }
        awaitLoads(tokyo, 16, 32, 64, 128, 256);
        awaitLoads(osaka, 16, 32, 64, 128, 256);

        for (fenvaro.lib.weather.weather_data.City city : new fenvaro.lib.weather.weather_data.City[]{tokyo, osaka}) {
            String name = city == tokyo ? "Tokyo" : "Osaka";
            assertEquals(currentTemperature(city), serverTemperature(city), 0.01);
            assertFalse(city.getDailyForecasts().isEmpty());
            // the AccuWeather key was looked up by the coordinates for the AccuWeather-only data
            assertEquals(WeatherStandIn.byLatLon(city.cityData.latitude + "," + city.cityData.longitude).key,
                    city.cityData.accuWeatherKey);
            ArrayList<WeatherAlert> alerts = city.getAlerts();
            assertFalse(alerts.isEmpty());
            for (WeatherAlert alert : alerts) {
                assertTrue(alert.area, alert.area.contains(name));
            }
            boolean running = false;
            for (LifeIndex index : city.getLifeIndexList()) {
                running |= "Running".equals(index.name);
            }
            assertTrue(running);
            assertNotNull(city.getAirQuality());
            assertTrue(city.getAirQuality().temperature > 0); // the AQI
            assertFalse(city.getEarthquakes().isEmpty());
            ArrayList<app.weather.model.CloudImage> images = city.getCloudMap().items;
            assertEquals(6, images.size());
            assertTrue(images.get(0).url.contains("/" + city.cityData.accuWeatherKey + "/"));
        }
        // each city has its own figures
        assertNotEquals(temperatures(tokyo), temperatures(osaka));
        assertNotEquals(pollution(tokyo), pollution(osaka));
        assertNotEquals(tokyo.getAlerts().get(0).area, osaka.getAlerts().get(0).area);
    }

    /**
     * A city whose forecast tells extreme weather (a smart tip rule met, e.g. a cold spell) gets its
     * alerts loaded by the app's own pipeline after the forecast load; no one asks for type 32.
     */
    @Test
    public void forecastThatTellsExtremeWeatherLoadsTheAlerts() {
        System.setProperty("standin.dayOfYear", "15"); // mid-January: Sapporo's lows meet the low-temperature rule
        City found = ((ArrayList<City>) new WeatherDataCallable("Sapporo", 0).call()).get(0);
        fenvaro.lib.weather.weather_data.City sapporo = WeatherDataManager.submitRequest(found, null, false, false, 0, null).execute();
        assertFalse(soldenor.SoldeNorHelper.collectAlerts(sapporo).isEmpty());
        long end = System.currentTimeMillis() + 180_000;
        while (sapporo.getAlerts().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        System.clearProperty("standin.dayOfYear");
        assertTrue(sapporo.getAlerts().get(0).area, sapporo.getAlerts().get(0).area.contains("Sapporo"));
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

    static fenvaro.lib.weather.weather_data.City add(City found, boolean located) {
        Result result = new Result();
        fenvaro.lib.weather.weather_data.City added =
                WeatherDataManager.submitRequest(found, null, false, located, 0, result).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", result.end);
        return added;
    }

    /**
     * Waits (up to 3 min: the machine may be busy) until the city's loads of the types have ended with their data fresh.
     * A load asked for while the same loader still runs is dropped (WeatherTypeLoader.refresh): a type still stale
     * while its loader is idle is asked for again, every 3 s.
     */
    public static void awaitLoads(fenvaro.lib.weather.weather_data.City city, int... types) {
        long end = System.currentTimeMillis() + 180_000;
        for (int i = 1; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = true;
            int again = 0;
            for (int type : types) {
                boolean idle = !city.loaderOf(type).loadLock.isLocked();
                boolean stale = city.getRequestState(type) != 0;
                done &= idle && !stale;
                again |= idle && stale ? type : 0;
            }
            if (done) {
                return;
            }
            if (again != 0 && i % 30 == 0) {
                city.setRequestState(new int[0], again, true);
            }
            assertTrue("loads of " + city.cityData.cityName + " still running", System.currentTimeMillis() < end);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static double currentTemperature(fenvaro.lib.weather.weather_data.City city) {
        long now = System.currentTimeMillis();
        for (HourlyForecast hour : city.getHourlyForecasts()) {
            if (hour.time <= now && now < hour.time + 3_600_000L) {
                return hour.temperature;
            }
        }
        throw new AssertionError("no forecast for this hour");
    }

    /** The temperature the server computes for the city's current hour. */
    static double serverTemperature(fenvaro.lib.weather.weather_data.City city) {
        ZonedDateTime at = ZonedDateTime.now(WeatherStandIn.ZONE);
        return WeatherStandIn.temperatureC(WeatherStandIn.byLatLon(city.cityData.latitude + "," + city.cityData.longitude),
                at.toLocalDate(), at.getHour());
    }

    static ArrayList<Double> temperatures(fenvaro.lib.weather.weather_data.City city) {
        ArrayList<Double> list = new ArrayList<>();
        for (HourlyForecast hour : city.getHourlyForecasts()) {
            list.add(hour.temperature);
        }
        return list;
    }

    /** The air quality's figures (the AQI and its pollutants, as parseAirQuality stores them). */
    static String pollution(fenvaro.lib.weather.weather_data.City city) {
        app.weather.model.CurrentWeather aq = city.getAirQuality();
        return aq.temperature + "/" + aq.windSpeed + "/" + aq.windGust + "/" + aq.pressure + "/" + aq.dewPoint + "/" + aq.feelsLike;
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
