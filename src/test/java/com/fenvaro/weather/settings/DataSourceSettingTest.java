package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/** From the home menu: the data-source row stores the chosen source, and the next load comes from it. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class DataSourceSettingTest {

    @Before
    public void newProcess() throws Exception {
        WeatherStandIn.shared();
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void endProcess() {
        new FirstRunTest().closeScreens();
        SettingsScreens.endProcess();
    }

    @Test
    public void chosenSourceIsStoredAndUsedByTheNextLoad() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        // Waiting for the max temperature means home's first load has finished, so its requests
        // are already in the log and before excludes them.
        TemperatureUnitTest.waitForText(home, R.id.tv_temp_max);
        List<String> served = WeatherStandIn.shared().requests;
        int before = served.size();
        SettingActivity settings = SettingsScreens.openFromMenu(home, R.id.nv_settings, SettingActivity.class).get();
        // "Weather Bit", the second option
        SettingSelectDialogActivity dialog = SettingsScreens.pick(settings, R.id.setting_display_datasource, 42, 1);
        SettingsScreens.waitUntilFinishing(dialog);
        assertTrue(dialog.isFinishing());
        // Both the stored type and the live service's type must read 3, so picking option 1
        // changes the setting and also the service that loads actually use.
        assertEquals(3, WeatherDataManager.getDataSourceType());
        assertEquals(3, WeatherDataManager.dataService.type);
        // the next load, a city the user adds, comes from WeatherBit's forecasts
        app.weather.model.City osaka = ((ArrayList<app.weather.model.City>) new WeatherDataCallable("Osaka", 0).call()).get(0);
        WeatherDataManager.submitRequest(osaka, null, false, false, 0, null).execute();
        List<String> since;
        // The tail is copied while holding the list's lock, so the checks read a fixed snapshot
        // rather than a subList view of a list that may still grow.
        synchronized (served) {
            since = new ArrayList<>(served.subList(before, served.size()));
        }
        assertTrue(since.toString(), since.stream().anyMatch(r -> r.startsWith("/weatherbit/hourly")));
        assertTrue(since.toString(), since.stream().anyMatch(r -> r.startsWith("/weatherbit/daily")));
        // The none-match check rules out the new city's load also going to the World Weather
        // Online path.
        assertTrue(since.toString(), since.stream().noneMatch(r -> r.startsWith("/worldweatheronline/aio")));
    }

    /** After the switch home's page is rebuilt for the city list's new city, which loads from the new source. */
    @Test
    public void homeShowsTheChosenSourcesCity() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        TemperatureUnitTest.waitForText(home, R.id.tv_temp_max);
        List<String> served = WeatherStandIn.shared().requests;
        int sent = served.size();
        SettingActivity settings = SettingsScreens.openFromMenu(home, R.id.nv_settings, SettingActivity.class).get();
        // "Accu Weather", the fourth option
        SettingsScreens.waitUntilFinishing(SettingsScreens.pick(settings, R.id.setting_display_datasource, 42, 3));
        // the pager's pages are the city list's new cities
        assertTrue(FirstRunTest.waitUntil(() -> home.pagerAdapter.items.get(0) == WeatherDataManager.copyCityList().get(0), 30));
        // The request log is read under its lock on every poll, because loads keep adding to it
        // while the wait runs.
        assertTrue(FirstRunTest.waitUntil(() -> {
            synchronized (served) {
                return served.subList(sent, served.size()).stream().anyMatch(r -> r.startsWith("/accuweather/hourly"));
            }
        }, 60));
        // A second wait on the max temperature shows that the rebuilt page finished its load from
        // the new source, not only that the request went out.
        TemperatureUnitTest.waitForText(home, R.id.tv_temp_max);
    }
}
