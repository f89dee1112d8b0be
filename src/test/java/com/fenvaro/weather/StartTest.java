/*
 * Robolectric tests of the app's start, run under AppTestRunner. One checks what the Application
 * sets up when it is created. One runs the androidx.startup provider and checks WorkManager and
 * VipConfig. One follows the package's launch intent to LaunchActivity, taps start and expects
 * ActivityLocalGuide to open next.
 */
package com.fenvaro.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.fenvaro.weather.ui.activity.ActivityLocalGuide;
import com.fenvaro.weather.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.WeatherUtils;
import fenvaro.iab.lib.vip.VipConfig;
import fenvaro.lib.weather.weather_data.WeatherStats;

/** The program starts: the Application from the manifest, then the launcher hands on to the first-run guide. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void applicationSetsItsHoldersAndChannels() {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        // assertSame compares identity, so WeatherUtils.application must be this very instance,
        // not merely some WeatherApplication.
        assertSame(app, WeatherUtils.application);
        // set once per process (the code keeps the first one), so an earlier test's application may hold it
        assertTrue(WeatherStats.application instanceof WeatherApplication);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Each channel id is the package name followed by the number, for example the package name
        // then 4113; a channel never created comes back null and fails the check.
        for (int id : new int[] {4113, 4114, 4116}) {
            assertNotNull(manager.getNotificationChannel(app.getPackageName() + id));
        }
    }

    /** The manifest's androidx.startup initializers (a phone runs them as the process starts; Robolectric on demand). */
    @Test
    public void startupProviderInitializesWorkManagerAndVip() {
        // The authority is written out in full here; the checks below expect the initializers this
        // provider runs to have set up WorkManager and VipConfig.instance.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fenvaro.weather.androidx-startup");
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()));
        assertNotNull(VipConfig.instance);
    }

    @Test
    public void launcherShowsTermsThenOpensTheGuide() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early, before any activity is built, if the launch intent does not point at
        // LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // try-with-resources closes the controller, so the activity is torn down even when an
        // assertion fails.
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launch)) {
            LaunchActivity activity = controller.setup().get();
            View start = activity.findViewById(R.id.start_button);
            start.performClick();
            // Ten simulated seconds on the main looper let delayed posts from the tap run;
            // getNextStartedActivity then takes the first intent that was started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityLocalGuide.class.getName(), next.getComponent().getClassName());
        }
    }
}
