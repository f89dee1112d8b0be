package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import app.util.WeatherUtils;

/** Job 1: the temperature row's picker stores Fahrenheit, and the code's formatters then give °F. */
@RunWith(AppTestRunner.class)
public class TemperatureUnitTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void fahrenheitIsStoredAndShown() {
        ActivityController<SettingActivity> controller = SettingsScreens.openSettings();
        SettingActivity settings = controller.get();
        SettingSelectDialogActivity dialog = SettingsScreens.pick(settings, R.id.setting_unit_temperature, 31, 1);
        assertTrue(dialog.isFinishing());
        assertEquals(1, WeatherUtils.getTemperatureUnit());
        assertEquals("°F", WeatherUtils.getTemperatureUnitText());
        assertEquals("68°F", WeatherUtils.formatTemperatureWithUnit(20.0));
        assertEquals("-4°", WeatherUtils.formatTemperature(-20.0));
        controller.pause().resume();
        TextView content = settings.findViewById(R.id.setting_unit_temperature).findViewById(R.id.setting_content);
        assertEquals(settings.getString(R.string.temperature_unit_f), content.getText().toString());
    }
}
