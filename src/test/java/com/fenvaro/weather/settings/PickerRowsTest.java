/*
 * Opens the settings screen, chooses an option in several picker dialogs through
 * SettingsScreens.pick, and reads back the stores the app reads: the icon loader's preferences and
 * WeatherUtils' cached values. The dialog that pick returns is also used to check the wording of
 * other options in the same radio group.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.core.IconLoader;
import app.util.WeatherUtils;

/** The other picker rows (types 21, 22, 41) and the 24-hour switch store what the code reads. */
@RunWith(AppTestRunner.class)
public class PickerRowsTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void pushFontAndClockRowsStoreTheirChoice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingActivity settings = SettingsScreens.openSettings().get();

        // Option index 3 is 7 degrees; choosing it must both turn the temperature reminder on and
        // store 7 as the range, and each is read with a default that fails if nothing was written.
        SettingSelectDialogActivity change = SettingsScreens.pick(settings, R.id.setting_push_temp_change, 21, 3);
        // the options are the change in degrees that sends the reminder
        assertEquals("7 degrees", ((RadioButton) ((RadioGroup) change.findViewById(R.id.radio_group)).getChildAt(3)).getText().toString());
        SharedPreferences prefs = IconLoader.getPreferences();
        assertTrue(prefs.getBoolean("key_enable_notification_temperature", false));
        assertEquals(7, prefs.getInt("key_data_temp_range_max", 0));

        SettingSelectDialogActivity severe = SettingsScreens.pick(settings, R.id.setting_push_severe_alters, 22, 0);
        assertEquals("As a notification", ((RadioButton) ((RadioGroup) severe.findViewById(R.id.radio_group)).getChildAt(1)).getText().toString());
        // Choosing option 0 stores type 0 and turns the alert flag off; the defaults of 1 and true
        // make both checks fail if nothing changed.
        assertEquals(0, WeatherUtils.getCachedInt(WeatherUtils.application, 1, "setting_severe_weahter_type"));
        assertFalse(prefs.getBoolean("key_enable_notificaiton_alert", true));

        // The 24-hour switch is tapped twice so the stored clock setting ends as it began; after
        // the first tap a clock that was 24-hour formats hours as h a, and one that was 12-hour as
        // HH:mm.
        boolean clock24 = WeatherUtils.isTimeFormat24();
        SettingsScreens.tap(settings, R.id.setting_display_use_24_hour);
        assertEquals(!clock24, WeatherUtils.isTimeFormat24());
        assertEquals(clock24 ? "h a" : "HH:mm", WeatherUtils.getHourlyTimeFormat().toPattern());
        SettingsScreens.tap(settings, R.id.setting_display_use_24_hour);
        assertEquals(clock24, WeatherUtils.isTimeFormat24());

        SettingSelectDialogActivity font = SettingsScreens.pick(settings, R.id.setting_display_font_size, 41, 3);
        assertEquals("Small", ((RadioButton) ((RadioGroup) font.findViewById(R.id.radio_group)).getChildAt(1)).getText().toString());
        // Option 3 of the font picker stores a scale of 1.15; the -1 default catches a missing
        // write.
        assertEquals(1.15f, WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_font_scale", -1f), 0.001f);
    }
}
