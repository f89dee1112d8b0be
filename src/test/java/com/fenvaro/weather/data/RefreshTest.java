package com.fenvaro.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvaro.weather.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;

import app.airquality.TypedItem;
import app.weather.model.City;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherUpdateRunnable;
import standin.weather.WeatherStandIn;

/**
 * A city's forecasts (WorldWeatherOnline, the default source) come from the cache file while it is fresh;
 * past its window the app asks the server again and the files rotate: the new download becomes the current file,
 * the current one the old one.
 */
@RunWith(AppTestRunner.class)
public class RefreshTest {

    @Test
    public void freshCacheAnswersWithoutRequestStaleOneIsDownloadedAndRotated() throws Exception {
        WeatherStandIn server = WeatherStandIn.shared();
        City found = ((ArrayList<City>) new WeatherDataCallable("Kyoto", 0).call()).get(0);
        fenvaro.lib.weather.weather_data.City kyoto = CityWeatherTest.add(found, false);
        String dir = TypedItem.cityCachePath(kyoto.cityData.cityKey, "WorldWeatherOnline");
        File current = new File(dir, "AllInOne.json");
        File old = new File(dir, "AllInOne.old.json");
        assertTrue(current.exists());
        assertFalse(old.exists());

        // within the window: nothing is stale, and a forced reload (the hourly tab's) reads the file.
        // The loads run here as the task runner runs them (setRequestState's WeatherUpdateRunnable); false reads
        // the cache only, true may ask the network.
        assertEquals(0, kyoto.getRequestState(8));
        int asked = forecastRequests(server);
        new WeatherUpdateRunnable(0, kyoto, true).run();
        assertEquals(asked, forecastRequests(server));

        // five hours later (the window is 4 h, 1 h with rain near): the file is stale, as is what is read from it
        long fiveHoursAgo = (System.currentTimeMillis() - 5 * 3_600_000L) / 1000 * 1000;
        assertTrue(current.setLastModified(fiveHoursAgo));
        new WeatherUpdateRunnable(0, kyoto, false).run();
        assertEquals(8, kyoto.getRequestState(8));
        new WeatherUpdateRunnable(0, kyoto, true).run();
        assertEquals(0, kyoto.getRequestState(8));
        assertEquals(asked + 1, forecastRequests(server));
        assertTrue(old.exists());
        assertEquals(fiveHoursAgo, old.lastModified());
        assertTrue(current.lastModified() > fiveHoursAgo + 4 * 3_600_000L);
        assertFalse(new File(dir, "AllInOne.new.json").exists());

        // a file stamped in the future (the clock was put back) counts as stale too
        assertTrue(current.setLastModified(System.currentTimeMillis() + 3_600_000L));
        new WeatherUpdateRunnable(0, kyoto, false).run();
        assertEquals(8, kyoto.getRequestState(8));
        new WeatherUpdateRunnable(0, kyoto, true).run();
        assertEquals(0, kyoto.getRequestState(8));
        assertEquals(asked + 2, forecastRequests(server));
    }

    static int forecastRequests(WeatherStandIn server) {
        int n = 0;
        synchronized (server.requests) {
            for (String request : server.requests) {
                n += request.startsWith("/worldweatheronline/aio") ? 1 : 0;
            }
        }
        return n;
    }
}
