package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import app.util.WeatherUtils;

/** Job 2: the wind, precipitation, visibility, date and pressure rows store their choice, and the values shown change. */
@RunWith(AppTestRunner.class)
public class UnitFormatsTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void eachFormatRowChangesWhatIsShown() {
        ActivityController<SettingActivity> controller = SettingsScreens.openSettings();
        SettingActivity settings = controller.get();
        SettingsScreens.pick(settings, R.id.setting_unit_wind_speed, 32, 2);
        SettingsScreens.pick(settings, R.id.setting_unit_precipitation, 33, 2);
        SettingsScreens.pick(settings, R.id.setting_unit_visibility, 34, 1);
        SettingsScreens.pick(settings, R.id.setting_unit_date_format, 35, 1);
        SettingsScreens.pick(settings, R.id.setting_unit_pressure, 36, 1);

        assertEquals("10 m/s", WeatherUtils.formatWindSpeed(36));
        assertEquals("1.0 in", WeatherUtils.formatPrecipitation(25.4));
        assertEquals("16 km", WeatherUtils.formatDistance(16.09));
        assertEquals("29.9 inHg", WeatherUtils.formatPressure(1013));
        assertEquals("dd/MM", WeatherUtils.getDatePattern());

        controller.pause().resume();
        assertEquals(settings.getString(R.string.wind_unit_m_s), endContent(settings, R.id.setting_unit_wind_speed));
        assertEquals(settings.getString(R.string.rain_unit_in), endContent(settings, R.id.setting_unit_precipitation));
        assertEquals(settings.getString(R.string.common_unit_km), endContent(settings, R.id.setting_unit_visibility));
        assertEquals(WeatherUtils.formatCurrentTime("dd/MM/yyyy"), endContent(settings, R.id.setting_unit_date_format));
        assertEquals("inHg", endContent(settings, R.id.setting_unit_pressure));
    }

    static String endContent(SettingActivity settings, int rowId) {
        TextView content = settings.findViewById(rowId).findViewById(R.id.setting_content);
        return content.getText().toString();
    }
}
