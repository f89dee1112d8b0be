/*
 * Runs the settings rows that toggle a switch or open another screen, and checks the title bars
 * those screens share. switchAndScreenRows taps each screen row and rebuilds the started activity
 * from the intent the settings screen sent. For the style and reminders screens it also makes a
 * choice and checks that the choice was stored. titleBarsAndRowTitles matches each row's text and
 * checks each opened screen's title bar through titleBarCloses; firstList finds the reminders list
 * by walking the view tree.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.NotificationStyleActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.activity.SmartSettingInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.IconLoader;
import app.settings.SettingsRegistry;
import app.widget.WidgetTheme;
import app.widget.theme.NotificationThemeProvider;
import net.fenvaro.android.xmlparser.PrivacyActivity;

/** The notification switch, the rows that open a screen (the style screen sets the style, the reminders screen its switches), and the update check. */
@RunWith(AppTestRunner.class)
public class OtherRowsTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void switchAndScreenRows() throws InterruptedException {
        // The notification permission is granted before the settings screen is built, so the rows
        // run with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingActivity settings = SettingsScreens.openSettings().get();

        assertTrue(FirstRunTest.shown(settings.findViewById(R.id.setting_notication_allow)).contains("Weather notification"));
        // The switch is checked against its state before the tap, so the test holds whichever way
        // it starts.
        boolean on = IconLoader.isNotificationEnabled();
        SettingsScreens.tap(settings, R.id.setting_notication_allow);
        assertEquals(!on, IconLoader.isNotificationEnabled());

        // Each pair is a row id and the activity that row must start; the loop casts the two cells
        // back to Integer and Class.
        Object[][] rows = {
                {R.id.setting_notication_style, NotificationStyleActivity.class},
                {R.id.setting_notication_ready, SettingReadyActivity.class},
                {R.id.setting_notication_tips, SmartSettingInfoActivity.class},
                {R.id.setting_display_privacy_policy, PrivacyActivity.class},
        };
        for (Object[] row : rows) {
            SettingsScreens.tap(settings, (Integer) row[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) row[1];
            // started() gives the intent the tap sent; building the activity from that intent runs
            // it with whatever the row put in it, not a bare intent.
            Intent intent = SettingsScreens.started(settings, type);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            SettingsScreens.idle(1);
            assertFalse(type.getSimpleName(), screen.get().isFinishing());
            SettingsScreens.texts(screen.get().getWindow().getDecorView());
            if (type == NotificationStyleActivity.class) {
                // the style screen: a tap on another style makes it the notification's
                NotificationThemeProvider styles = (NotificationThemeProvider) ((NotificationStyleActivity) screen.get())
                        .getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
                RecyclerView grid = (RecyclerView) styles.rootView;
                // The hourly theme's position is looked up by name and then scrolled to, so the
                // grid binds a view holder there; findViewHolderForAdapterPosition returns null
                // for positions that are not laid out.
                int hourly = styles.adapter.indexOfTheme(WidgetTheme.notificationBackgroundHourly.name);
                grid.scrollToPosition(hourly);
                SettingsScreens.idle(1);
                ImageView picture = grid.findViewHolderForAdapterPosition(hourly).itemView.findViewById(R.id.wrv_fg_theme_item_icon);
                // Waits up to 50 rounds of 100 ms, about five seconds, idling the looper each
                // round so a finished picture can be set on the view.
                for (int wait = 0; wait < 50 && picture.getDrawable() == null; wait++) { // Glide decodes off the main thread
                    Thread.sleep(100);
                    SettingsScreens.idle(1);
                }
                assertNotNull("the style's picture shows", picture.getDrawable());
                grid.findViewHolderForAdapterPosition(hourly).itemView.performClick();
                SettingsScreens.idle(1);
                assertEquals(WidgetTheme.notificationBackgroundHourly, styles.getTheme());
                // The holder is fetched afresh after the click, so the check reads the view bound
                // now; its background's current state drawable must be the framing blue.
                View picked = grid.findViewHolderForAdapterPosition(hourly).itemView; // the picked style is framed
                assertEquals(screen.get().getColor(R.color.blue_4C75E0), ((ColorDrawable) picked.getBackground().getCurrent()).getColor());
            }
            if (type == SmartSettingInfoActivity.class) {
                // the reminders screen: a tap on the full-moon reminder switches it, and it is stored
                RecyclerView list = firstList(screen.get().getWindow().getDecorView());
                boolean moon = SettingsRegistry.INSTANCE.isEnabled("setting_moon");
                list.findViewHolderForAdapterPosition(2).itemView.performClick();
                SettingsScreens.idle(1);
                assertEquals(!moon, SettingsRegistry.INSTANCE.isEnabled("setting_moon"));
                // The default passed to getBoolean is the old value, so this fails unless the tap
                // wrote the flipped value to the sp_smart_setting file.
                assertEquals(!moon, screen.get().getSharedPreferences("sp_smart_setting", 0).getBoolean("setting_moon", moon));
            }
            // Each screen is taken down before the next row is tapped, so only one opened screen
            // is live at a time.
            screen.pause().stop().destroy();
        }

        // "check for update": the store's page of the app
        SettingsScreens.tap(settings, R.id.setting_display_check_for_update);
        // The check-for-update row must start an intent whose data is the market details URI for
        // this app's own package.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    /**
     * The rows name what they do; the settings screen and the screens its rows open show their title in the
     * title bar and a back arrow a finger can press, which closes the screen.
     */
    @Test
    public void titleBarsAndRowTitles() {
        SettingActivity settings = SettingsScreens.openSettings().get();
        // Each pair is a row id and the string resource its title must show.
        int[][] rows = {{R.id.setting_notication_style, R.string.co_notification_style},
                {R.id.setting_notication_ready, R.string.Accu_PrepareForDay},
                {R.id.setting_display_use_24_hour, R.string.Accu_TwentyFourHour},
                {R.id.setting_display_check_for_update, R.string.fenvaro_check_update}};
        for (int[] row : rows) {
            String shown = SettingsScreens.texts(settings.findViewById(row[0]));
            // The joined text must hold the title followed by " | ", so a row text that only
            // begins with the title does not pass.
            assertTrue(shown, shown.contains(settings.getString(row[1]) + " | "));
        }
        Object[][] screens = {
                {R.id.setting_notication_style, NotificationStyleActivity.class, R.string.co_notification_style},
                {R.id.setting_notication_tips, SmartSettingInfoActivity.class, R.string.w_smart_common_setting_title},
        };
        for (Object[] screen : screens) {
            SettingsScreens.tap(settings, (Integer) screen[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[1];
            Activity opened = Robolectric.buildActivity(type, SettingsScreens.started(settings, type)).setup().get();
            SettingsScreens.idle(1);
            titleBarCloses(opened, opened.getString((Integer) screen[2]));
        }
        // The settings screen is checked last: pressing its back arrow finishes it, and the loop
        // above still needed it to tap the rows.
        titleBarCloses(settings, settings.getString(R.string.co_settings));
    }

    private static void titleBarCloses(Activity screen, String title) {
        View root = screen.getWindow().getDecorView();
        assertEquals(title, ((TextView) screen.findViewById(R.id.bar_title)).getText().toString());
        // untouchable and wordless return view id names, as the contains checks use them; the back
        // arrow must not be among the untouchable ones, nor the title among the wordless ones.
        assertFalse(FirstRunTest.untouchable(root).contains("iv_back"));
        assertFalse(FirstRunTest.wordless(root).contains("bar_title"));
        screen.findViewById(R.id.iv_back).performClick();
        // Pressing the back arrow must finish the screen; the class name labels the failure.
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    private static RecyclerView firstList(View view) {
        // A RecyclerView is returned at once without looking inside it; other groups have their
        // children searched in order, the first hit wins, and a leaf that is not a list gives
        // null.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
