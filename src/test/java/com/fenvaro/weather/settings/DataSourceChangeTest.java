package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.weather.model.City;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/** Job 5, from the home page's data-source card: the city's data-source screen stores the chosen source. */
@RunWith(AppTestRunner.class)
public class DataSourceChangeTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void chosenSourceIsStored() throws Exception {
        WeatherStandIn.shared();
        SettingsScreens.startProcess();
        City osaka = ((ArrayList<City>) new WeatherDataCallable("Osaka", 0).call()).get(0);
        fenvaro.lib.weather.weather_data.City added =
                WeatherDataManager.submitRequest(osaka, null, false, false, 0, null).execute();
        SettingsScreens.idle(1);
        // the home page shows this city (MainActivity keeps its id as the pager turns)
        WeatherApplication.cachedVersionCode = added.cityData.cityId;

        try {
            chooseOpenWeather();
        } finally {
            // the city is deleted as the city manager's delete does, so later tests start without it
            fenvaro.lib.weather.weather_data.City city = WeatherDataManager.findCityById(added.cityData.cityId);
            synchronized (WeatherDataManager.cityList) {
                WeatherDataManager.cityList.remove(city);
            }
            city.dispose();
            WeatherDataManager.scheduleCityUpdate(city.cityData);
            WeatherApplication.cachedVersionCode = -1;
        }
    }

    private static void chooseOpenWeather() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSourceChangeActivity.class);
        DataSourceChangeActivity screen = Robolectric.buildActivity(DataSourceChangeActivity.class, intent).setup().get();
        SettingsScreens.idle(2);
        // the Open Weather card
        SettingsScreens.idle(1);
        screen.findViewById(R.id.include_open_weather).findViewById(R.id.ds_click_view).performClick();
        SettingsScreens.tap(screen, R.id.btn_comfirm);
        SettingsScreens.waitUntilFinishing(screen);
        assertTrue(screen.isFinishing());
        assertEquals(4, WeatherDataManager.getDataSourceType());
    }
}
