package com.fenvaro.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.impl.model.MultiRoleHolder;

import com.fenvaro.weather.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.presenter.SearchCityPresenter;
import app.weather.model.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import io.reactivex.rxjava3.core.Observable;
import standin.weather.WeatherStandIn;

/**
 * The search screen's lookup (SearchCityPresenter.searchCity's source): the server's cities matching the
 * text, after the app's own top cities that match; an empty text lists the top cities without asking the server.
 */
@RunWith(AppTestRunner.class)
public class CitySearchTest {
    WeatherStandIn server;

    @Before
    public void startServer() throws Exception {
        server = WeatherStandIn.shared();
    }

    @Test
    public void searchByTextFindsTheServersCities() {
        ArrayList<City> found = search("sap");
        assertEquals(1, found.size());
        assertEquals("223955", found.get(0).cityKey);
        assertEquals("Sapporo", found.get(0).cityName);
        assertTrue(asked("/accuweather/search?lang=en-us&query=sap"));

        // Osaka is also one of the app's top cities: it is listed once
        found = search("Osaka");
        assertEquals(1, found.size());
        assertEquals("208971", found.get(0).cityKey);

        // Japanese text, sent as it is typed
        found = search("那覇");
        assertEquals(1, found.size());
        assertEquals("224683", found.get(0).cityKey);
    }

    /** On a Japanese phone the search asks in Japanese (lang) and the server names the city in Japanese. */
    @Test
    @Config(qualifiers = "ja-rJP")
    public void japanesePhoneGetsJapaneseNames() {
        ArrayList<City> found = search("fuk");
        assertEquals(1, found.size());
        assertEquals("206974", found.get(0).cityKey);
        assertEquals("福岡市", found.get(0).cityName);
        assertEquals("日本", found.get(0).countryName);
        assertTrue(asked("/accuweather/search?lang=ja-jp&query=fuk"));
    }

    @Test
    public void textNothingMatchesFindsNoCity() {
        // asked in the app's language, then (plain Latin letters) in English
        assertTrue(search("Atlantis").isEmpty());
        assertTrue(asked("/accuweather/search?lang=en-us&query=Atlantis"));
        assertTrue(asked("/accuweather/search?lang=en&query=Atlantis"));
    }

    @Test
    public void emptyTextListsTheTopCitiesWithoutAsking() {
        int before = server.requests.size();
        SearchCityPresenter presenter = new SearchCityPresenter(null, 4);
        ArrayList<City> found = (ArrayList<City>) Observable.create(new MultiRoleHolder(1, presenter, "")).blockingFirst();
        assertEquals(10, found.size());
        // the device's country's cities first (CountryFirstComparator: here the US), then the others in list order;
        // the screen keeps the list as it was read
        assertEquals(java.util.Locale.getDefault().getCountry(), found.get(0).countryCode);
        assertEquals("Tokyo", found.get(2).cityName);
        assertNotNull(presenter.searchResults);
        assertEquals(10, presenter.searchResults.size());
        assertEquals(before, server.requests.size());
    }

    /** A top city the server holds no weather for (London): adding it ends in the load error, with no forecast. */
    @Test
    public void cityTheServerDoesNotKnowEndsInTheLoadError() {
        ArrayList<City> found = search("London");
        assertEquals(1, found.size());
        City london = found.get(0);
        assertEquals("328328", london.cityKey);
        CityWeatherTest.Result result = new CityWeatherTest.Result();
        fenvaro.lib.weather.weather_data.City added =
                WeatherDataManager.submitRequest(london, null, false, false, 0, result).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", result.end);
        assertTrue(added.getHourlyForecasts().isEmpty());
        assertTrue(asked("/worldweatheronline/aio"));
        assertFalse(added.isDeleted());
    }

    ArrayList<City> search(String text) {
        return (ArrayList<City>) Observable.create(new MultiRoleHolder(1, new SearchCityPresenter(null, 4), text)).blockingFirst();
    }

    boolean asked(String request) {
        synchronized (server.requests) {
            for (String r : server.requests) {
                if (r.startsWith(request)) {
                    return true;
                }
            }
        }
        return false;
    }
}
