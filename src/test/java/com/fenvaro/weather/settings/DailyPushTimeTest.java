/*
 * Robolectric tests of the daily push time picker opened from the settings screen's daily push
 * row. The first test turns the hour wheel to 7 and the minute wheel to 30, taps OK, and expects
 * "7:30" stored, one enqueued unique work named "tag_daily_weather" whose next run falls at 7:30
 * local time, and the settings row showing 7:30 once resumed. The second test starts with a stored
 * time, checks the "Don't remind" row is shown, touchable and worded, and expects its tap to store
 * an empty string and finish the picker. turn stands in for a user's scroll and release of one
 * wheel.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.fenvaro.common.component.widgets.view.WheelView;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingSelectTimeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.Executors;

import app.core.IconLoader;

/** The daily push row's time wheels store the time, and the daily push is scheduled for it. */
@RunWith(AppTestRunner.class)
public class DailyPushTimeTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void pickedTimeIsStoredAndScheduled() throws Exception {
        // Robolectric's settings shadow reports the draw-over-other-apps permission as granted for
        // this test.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<SettingActivity> controller = SettingsScreens.openSettings();
        SettingActivity settings = controller.get();
        SettingsScreens.tap(settings, R.id.setting_push_daily);
        // The picker is built from the very intent the settings screen started, so it gets
        // whatever that intent carries.
        ActivityController<SettingSelectTimeActivity> pickerController = Robolectric.buildActivity(
                SettingSelectTimeActivity.class, SettingsScreens.started(settings, SettingSelectTimeActivity.class)).setup();
        SettingSelectTimeActivity picker = pickerController.get();
        SettingsScreens.idle(1);
        // the wheels' white text stands on a dark ground; the buttons say what they do
        View ground = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // A luminance under 0.2 means a dark ground; the cast holds only while the background is a
        // plain ColorDrawable.
        assertTrue(Color.luminance(((ColorDrawable) ground.getBackground()).getColor()) < 0.2f);
        assertEquals("OK", ((TextView) picker.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals("Cancel", ((TextView) picker.findViewById(R.id.btn_cancel)).getText().toString());
        turn(picker.findViewById(R.id.hour_wheel_view), 7);
        turn(picker.findViewById(R.id.minu_wheel_view), 30);
        SettingsScreens.tap(picker, R.id.btn_ok);

        // The stored form has no leading zero on the hour: 7 and 30 give "7:30".
        assertEquals("7:30", IconLoader.getPreferences().getString("key_data_daily_weather_push_hh_mm", null));
        assertTrue(picker.isFinishing());
        pickerController.pause().stop().destroy();
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("tag_daily_weather").get();
        // One entry, since the work is looked up under its unique name.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // the daily push is due next at 7:30
        String id = work.get(0).getId().toString();
        // The query runs on another thread because Room, which backs WorkManager's database,
        // rejects queries on the main thread unless allowed.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(
                RuntimeEnvironment.getApplication()).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        ZonedDateTime due = Instant.ofEpochMilli(spec.calculateNextRunTime()).atZone(ZoneId.systemDefault());
        // Cut to whole minutes so the seconds at which the work was scheduled do not matter.
        assertEquals(LocalTime.of(7, 30), due.toLocalTime().truncatedTo(ChronoUnit.MINUTES));
        // Pausing and resuming the settings screen lets its push row show the newly stored time.
        controller.pause().resume();
        assertEquals("7:30", UnitFormatsTest.endContent(settings, R.id.setting_push_daily));
    }

    /**
     * The picker's "Don't remind" row holds its icon and words, has room on the screen (measured with
     * a device's font metrics), and clears the time.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dontRemindClearsTheTime() throws Exception {
        // A time is stored first so the "Don't remind" tap has something to clear.
        IconLoader.getPreferences().edit().putString("key_data_daily_weather_push_hh_mm", "7:30").commit();
        SettingActivity settings = SettingsScreens.openSettings().get();
        SettingSelectTimeActivity picker = SettingsScreens.openFromRow(settings, R.id.setting_push_daily, SettingSelectTimeActivity.class);
        SettingsScreens.idle(1);
        FirstRunTest.underTitle(picker.findViewById(R.id.tv_title), picker.findViewById(R.id.hour_wheel_view));
        View row = picker.findViewById(R.id.ll_dont_remind);
        assertTrue(row.isShown());
        assertFalse(FirstRunTest.untouchable(picker.getWindow().getDecorView()).contains("ll_dont_remind"));
        assertTrue(FirstRunTest.shown(row).contains(picker.getString(R.string.co_dont_remind)));
        SettingsScreens.tap(picker, R.id.ll_dont_remind);
        // The key is kept with an empty string, not removed, so the default null would not be
        // returned.
        assertEquals("", IconLoader.getPreferences().getString("key_data_daily_weather_push_hh_mm", null));
        assertTrue(picker.isFinishing());
    }

    /** Scrolls a wheel so the item at the index is in the middle row, and lets go. */
    private static void turn(WheelView wheel, int index) {
        // The scroll offset is index times item height: index 7 with an item height of 40 gives a
        // scroll of 280.
        wheel.scrollTo(0, index * wheel.itemHeight);
        long now = SystemClock.uptimeMillis();
        // The ACTION_UP is the let-go; the idle after it lets the wheel's posted work run and
        // settle on the item.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        SettingsScreens.idle(1);
    }
}
