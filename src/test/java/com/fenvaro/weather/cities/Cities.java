package com.fenvaro.weather.cities;

import static com.fenvaro.weather.home.FirstRunTest.idle;
import static com.fenvaro.weather.home.FirstRunTest.next;
import static com.fenvaro.weather.home.FirstRunTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.SearchCityActivity;

import java.util.Locale;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

/** The city screens' steps as a user takes them. */
final class Cities {
    private Cities() {
    }

    /** A tap at a user's pace: the app's click debounce (500 ms, on the real clock) lets it through. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        idle(1);
    }

    /** A tap on a view the user sees. */
    static void tap(Activity screen, int id) throws InterruptedException {
        assertTrue(screen.findViewById(id).isShown());
        tap(screen.findViewById(id));
    }

    /** The list's row that shows the text (any case), or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : texts(list.getChildAt(i))) {
                if (shown.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The city manager's search field opens the search screen. */
    static SearchCityActivity search(CityListManagerActivity manager) throws InterruptedException {
        tap(manager, R.id.cl_search_layout);
        return next(manager, SearchCityActivity.class);
    }

    static City withKey(String key) {
        for (City city : WeatherDataManager.copyCityList()) {
            if (key.equals(city.cityData.cityKey)) {
                return city;
            }
        }
        return null;
    }
}
