package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

/** Job 5: the data-source row stores the chosen source, and the next load is built for it. */
@RunWith(AppTestRunner.class)
public class DataSourceSettingTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void chosenSourceIsStoredAndUsedByTheNextLoad() {
        SettingActivity settings = SettingsScreens.openSettings().get();
        // "Weather Bit", the second option
        SettingSelectDialogActivity dialog = SettingsScreens.pick(settings, R.id.setting_display_datasource, 42, 1);
        SettingsScreens.waitUntilFinishing(dialog);
        assertTrue(dialog.isFinishing());
        assertEquals(3, WeatherDataManager.getDataSourceType());
        assertEquals(3, WeatherDataManager.dataService.type);
    }
}
