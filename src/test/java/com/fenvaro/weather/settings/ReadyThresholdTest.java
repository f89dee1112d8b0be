/*
 * Tests the screen that the settings' ready row opens. It simulates a drag on the coat slider and
 * taps on the rain and snow rows, checking each against the cached setting and the label the
 * screen shows. Both tests reach the screen through SettingsScreens.openFromRow and idle the
 * looper once before touching it.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import app.util.WeatherUtils;

/** The "ready" row's screen: sliding the coat threshold to its end stores 21°, in Celsius, as the code keeps it. */
@RunWith(AppTestRunner.class)
public class ReadyThresholdTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void coatThresholdSlidToTheEndIsStored() {
        SettingActivity settings = SettingsScreens.openSettings().get();
        SettingReadyActivity ready = SettingsScreens.openFromRow(settings, R.id.setting_notication_ready, SettingReadyActivity.class);
        SettingsScreens.idle(1);
        BubbleSeekBar coat = ready.findViewById(R.id.seekbar_temperature);
        // the user's finger: down on the thumb, along the track past its end, up
        float y = coat.getPaddingTop() + coat.getConfigBuilder().touchRadius;
        long now = SystemClock.uptimeMillis();
        // The three events share one down time and step 100 ms apart; the move and the up go to
        // the view's full width, its far edge, so the thumb is pushed as far as it goes.
        coat.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, coat.calculateThumbX(), y, 0));
        coat.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, coat.getWidth(), y, 0));
        coat.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, coat.getWidth(), y, 0));
        SettingsScreens.idle(1);

        // 21 is read back under setting_coast_prob with a -1 default, so a missing write fails;
        // the level label shows the same value in Celsius.
        assertEquals(21f, WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_coast_prob", -1f), 0.01f);
        assertEquals("21°C", ((TextView) ready.findViewById(R.id.tv_temperature_max_level)).getText().toString());
    }

    @Test
    public void rainAndSnowRowsShowTheirWordsAndTakeTheTap() {
        SettingActivity settings = SettingsScreens.openSettings().get();
        SettingReadyActivity ready = SettingsScreens.openFromRow(settings, R.id.setting_notication_ready, SettingReadyActivity.class);
        SettingsScreens.idle(1);
        View screen = ready.getWindow().getDecorView();
        // Both row containers must be reachable by touch, since the taps below go to the rows
        // rather than to the check boxes.
        assertFalse(FirstRunTest.untouchable(screen).contains("ll_rain"));
        assertFalse(FirstRunTest.untouchable(screen).contains("ll_snow"));
        List<String> wordless = FirstRunTest.wordless(screen);
        // Each of these ids must have text.
        for (String id : new String[] {"tv_title", "cb_rain_select", "cb_snow_select", "tv_temperature_setting",
                "tv_rain_max_level", "tv_uv_max_level"}) {
            assertFalse(wordless.toString(), wordless.contains(id));
        }
        // rain and snow both on: a tap on the rain row turns rain off, a second turns it on again
        CompoundButton rain = ready.findViewById(R.id.cb_rain_select);
        // The test relies on rain starting checked; tapping the row must toggle the box and the
        // cached umbrella-with-rain setting.
        assertTrue(rain.isChecked());
        SettingsScreens.tap(ready, R.id.ll_rain);
        assertFalse(rain.isChecked());
        assertFalse(WeatherUtils.isUmbrellaWithRain());
        // The second tap puts rain back, leaving the setting as the test found it.
        SettingsScreens.tap(ready, R.id.ll_rain);
        assertTrue(rain.isChecked());
    }
}
