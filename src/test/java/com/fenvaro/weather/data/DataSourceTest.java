package com.fenvaro.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvaro.weather.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import app.weather.model.City;
import fenvaro.lib.weather.weather_data.CityLookup;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherStats;
import standin.weather.WeatherStandIn;
import weather.util.WeatherUtils;

/**
 * The settings' data-source row switches the source of every city (WeatherUtils.setDataSource, in the
 * background as DataSourceSetting runs it); each city's forecasts then come from the new source, by its
 * AccuWeather key, or by its coordinates (the "_nc" paths) for a city that has no such key.
 */
@RunWith(AppTestRunner.class)
public class DataSourceTest {

    @Test
    public void eachSourceLoadsBothCitiesByKeyOrByCoordinates() throws Exception {
        WeatherStandIn server = WeatherStandIn.shared();
        // Sapporo by its key (a search result), Fukuoka by coordinates: WorldWeatherOnline's place, no AccuWeather key
        City sapporoFound = ((ArrayList<City>) new WeatherDataCallable("Sapporo", 0).call()).get(0);
        City fukuokaFound = CityLookup.getCityByLatLon(33.5904, 130.4017);
        int sapporo = CityWeatherTest.add(sapporoFound, false).cityData.cityId;
        int fukuoka = CityWeatherTest.add(fukuokaFound, true).cityData.cityId;
        assertTrue(WeatherDataManager.findCityById(fukuoka).cityData.accuWeatherKey == null
                || WeatherDataManager.findCityById(fukuoka).cityData.accuWeatherKey.isEmpty());

        // OpenWeather
        List<String> asked = switchTo(server, 4, sapporo, fukuoka);
        assertAsked(asked, "/openweather/aio?", "citykey=223955");
        assertAsked(asked, "/openweather/hourly?", "citykey=223955");
        assertAsked(asked, "/openweather/daily?", "citykey=223955");
        assertAsked(asked, "/openweather/aio_nc?", "lat=33.5904");
        assertAsked(asked, "/openweather/hourly_nc?", "lat=33.5904");
        assertAsked(asked, "/openweather/daily_nc?", "lat=33.5904");
        assertNoneAsked(asked, "/worldweatheronline/");

        // WeatherBit
        asked = switchTo(server, 3, sapporo, fukuoka);
        assertAsked(asked, "/weatherbit/hourly?", "citykey=223955");
        assertAsked(asked, "/weatherbit/daily?", "citykey=223955");
        assertAsked(asked, "/weatherbit/hourly_nc?", "lon=130.4017");
        assertAsked(asked, "/weatherbit/daily_nc?", "lon=130.4017");
        assertNoneAsked(asked, "/openweather/");

        // AccuWeather: Fukuoka's key is looked up by its coordinates first
        asked = switchTo(server, 1, sapporo, fukuoka);
        assertAsked(asked, "/accuweather/latlon?", "latlon=33.5904");
        assertAsked(asked, "/accuweather/hourly?", "citykey=223955");
        assertAsked(asked, "/accuweather/daily?", "citykey=206974");
        assertNoneAsked(asked, "/weatherbit/");
        assertEquals("206974", WeatherDataManager.findCityById(fukuoka).cityData.accuWeatherKey);

        // back to WorldWeatherOnline: its files from the cities' adding are still fresh, so nothing is asked
        asked = switchTo(server, 2, sapporo, fukuoka);
        assertTrue(asked.toString(), asked.isEmpty());
    }

    /** Switches the source, loads both cities' forecasts; gives the requests made and checks the figures. */
    static List<String> switchTo(WeatherStandIn server, int source, int... cityIds) throws Exception {
        int mark = server.requests.size();
        WeatherStats.taskRunner.pool.submit(() -> WeatherUtils.setDataSource(source)).get();
        assertEquals(source, WeatherDataManager.getDataSourceType());
        ArrayList<fenvaro.lib.weather.weather_data.City> cities = new ArrayList<>();
        for (int id : cityIds) {
            fenvaro.lib.weather.weather_data.City city = WeatherDataManager.findCityById(id);
            assertEquals(source, city.dataProvider.type);
            // as the home page does on showing the city (WeatherFragment.loadWeatherData): only stale data is asked for
            int stale = city.getRequestState(8);
            assertEquals(source == 2 ? 0 : 8, stale);
            if (stale != 0) {
                city.setRequestState(new int[0], stale, true);
            }
            cities.add(city);
        }
        for (fenvaro.lib.weather.weather_data.City city : cities) {
            CityWeatherTest.awaitLoads(city, 8);
            assertEquals(CityWeatherTest.serverTemperature(city), CityWeatherTest.currentTemperature(city), 0.01);
            assertFalse(city.getDailyForecasts().isEmpty());
        }
        synchronized (server.requests) {
            return new ArrayList<>(server.requests.subList(mark, server.requests.size()));
        }
    }

    static void assertAsked(List<String> asked, String path, String part) {
        for (String request : asked) {
            if (request.startsWith(path) && request.contains(part)) {
                return;
            }
        }
        throw new AssertionError("no " + path + " with " + part + " in " + asked);
    }

    static void assertNoneAsked(List<String> asked, String path) {
        for (String request : asked) {
            assertFalse(request, request.startsWith(path));
        }
    }
}
