package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import app.binding.HomeDrawerBinding;

import androidx.startup.InitializationProvider;

import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.R;
import app.util.ClickDebounce;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The settings screen as the home menu opens it, and its rows' pickers as the rows open them. */
public final class SettingsScreens {
    private SettingsScreens() {
    }

    /** The home menu's "settings" entry: {@code new Intent(activity, SettingActivity.class)}. */
    static ActivityController<SettingActivity> openSettings() {
        startProcess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    /** On the home page: opens the drawer and taps its item; the screen it starts, set up (the test closes it). */
    static <T extends Activity> ActivityController<T> openFromMenu(MainActivity home, int itemId, Class<T> type)
            throws InterruptedException {
        home.findViewById(R.id.iv_open_drawer).performClick();
        idle(1);
        Thread.sleep(ClickDebounce.debounceInterval + 20);
        home.findViewById(itemId).performClick();
        idle(2);
        ((HomeDrawerBinding) home.binding).drawer.closeDrawers();
        return Robolectric.buildActivity(type, started(home, type)).setup();
    }

    /** On the settings screen: taps the row; the screen it starts, set up. */
    static <T extends Activity> T openFromRow(SettingActivity settings, int rowId, Class<T> type) {
        tap(settings, rowId);
        return Robolectric.buildActivity(type, started(settings, type)).setup().get();
    }

    /**
     * Saves a picture of the screen as target/screens/settings/NAME.png (drawn when the test runs in Robolectric's
     * native graphics mode).
     */
    static void picture(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens/settings");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows, in order, each followed by " | ". */
    static String texts(View view) {
        String shown = FirstRunTest.shown(view);
        System.out.println(shown);
        return shown;
    }

    /** What a phone does as the process starts: the manifest's androidx.startup initializers (WorkManager, VIP). */
    static void startProcess() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fenvaro.weather.androidx-startup");
    }

    /**
     * Run after each test: the sandbox keeps the app's statics for the next test while Robolectric clears the
     * preferences, so the data source goes back to the default (renewing the load service) and the preference
     * memory cache is emptied, as in a new process.
     */
    static void endProcess() {
        if (WeatherDataManager.getDataSourceType() != 2) {
            weather.util.WeatherUtils.setDataSource(2);
            // the city-list event it posts is delivered now: a post left queued as the test ends would keep that
            // LiveData from posting again in the next test
            idle(0);
        }
        app.util.CacheHolder.cache.values.clear();
    }

    /** Taps a view as a user would, after the debounce window of the last tap has passed. */
    static void tap(Activity activity, int viewId) {
        // ClickDebounce drops taps closer than its interval, on the wall clock
        try {
            Thread.sleep(ClickDebounce.debounceInterval + 20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(1);
        activity.findViewById(viewId).performClick();
        idle(1);
    }

    /** Lets the main thread run while background work (the code's io threads) finishes, up to 30 s on the wall clock. */
    static void waitUntilFinishing(Activity activity) {
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(1);
        }
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The activity the screen started last; it must be of the given type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps a settings row, checks the picker type it opens, picks the option at a position and confirms. */
    public static SettingSelectDialogActivity pick(SettingActivity settings, int rowId, int type, int position) {
        tap(settings, rowId);
        Intent intent = started(settings, SettingSelectDialogActivity.class);
        assertEquals(type, intent.getIntExtra("type", -1));
        ActivityController<SettingSelectDialogActivity> controller =
                Robolectric.buildActivity(SettingSelectDialogActivity.class, intent).setup();
        SettingSelectDialogActivity dialog = controller.get();
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        group.getChildAt(position).performClick();
        idle(1);
        dialog.findViewById(R.id.tv_comfirm).performClick();
        if (dialog.isFinishing()) {
            // as the system does with a finished activity, before the events the choice posted arrive
            controller.pause().stop().destroy();
        }
        return dialog;
    }
}
