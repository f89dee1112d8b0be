package com.fenvaro.weather.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;

import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.TimeZone;

import app.core.IconLoader;
import app.download2.WeatherRemoteUtil;
import app.notify.NotificationWeatherUpdater;
import app.util.WeatherUtils;
import app.weather.model.City;
import app.weather.model.DailyForecast;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/**
 * The notification workers, run by WorkManager's test builder (work-testing) as WorkManager runs them, with Tokyo
 * loaded from the stand-in server as the notification city.
 */
@RunWith(AppTestRunner.class)
public class NotifyWorkTest {
    private Application app;
    private NotificationManager manager;
    private fenvaro.lib.weather.weather_data.City tokyo;
    private TimeZone zone;

    @Before
    public void loadTheNotificationCity() throws Exception {
        WeatherStandIn.shared();
        zone = TimeZone.getDefault();
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        // WorkManager as the manifest's androidx.startup provider sets it up
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fenvaro.weather.androidx-startup");
        tokyo = load("Tokyo");
        // choosing the notification city refreshes the notification in the background: let it end, then clear
        settle();
        manager.cancelAll();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the notification draws its figures into bitmaps
    public void mainWorkPostsTheOngoingNotification() throws Exception {
        atLocalHour(12);
        assertEquals(ListenableWorker.Result.success(), run(_NotifyMainPeriodicWork.class, Data.EMPTY));
        Notification posted = awaitNotification(4113);
        assertEquals(app.getPackageName() + 4113, posted.getChannelId());
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(app.getString(R.string.app_name), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(posted.contentView);
        // its tap opens the notification city
        Intent open = shadowOf(posted.contentIntent).getSavedIntents()[0];
        assertEquals(tokyo.cityData.cityId, open.getBundleExtra("main_activity_intent_data").getInt("city_id"));
        // its status-bar icon is the city's temperature (today's high, as the server gives it), drawn as text
        double high = todaysHigh();
        Bitmap icon = ((BitmapDrawable) posted.getSmallIcon().loadDrawable(app)).getBitmap();
        assertTrue(icon.sameAs(drawnText(WeatherUtils.formatTemperature(high))));
        assertFalse(icon.sameAs(drawnText(WeatherUtils.formatTemperature(high + 5))));
    }

    @Test
    public void mainWorkSkipsInTheQuietHours() throws Exception {
        atLocalHour(2);
        run(_NotifyMainPeriodicWork.class, Data.EMPTY);
        settle();
        assertNull(find(4113));
    }

    @Test
    public void mainWorkSwitchedOffPostsNothing() throws Exception {
        atLocalHour(12);
        IconLoader.getPreferences().edit().putBoolean("key_enable_notification_main_bar", false).commit();
        run(_NotifyMainPeriodicWork.class, Data.EMPTY);
        settle();
        assertNull(find(4113));
    }

    @Test
    public void dailyWorkShowsTheDaysFiguresAndComesBackNextDay() throws Exception {
        IconLoader.getPreferences().edit().putString("key_data_daily_weather_push_hh_mm", "07:30").commit();
        run(_NotifyDailyWeatherWork.class, Data.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(tokyo.cityData.displayName, ((TextView) dialog.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals(WeatherUtils.formatTemperature(todaysHigh()),
                ((TextView) dialog.findViewById(R.id.tv_max_temp)).getText().toString());
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_daily_weather").get();
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }

    @Test
    public void temperatureChangeOverTheThresholdPostsTheWarning() throws Exception {
        // a city whose tomorrow differs from today (the server's figures change by the date)
        fenvaro.lib.weather.weather_data.City city = tokyo;
        for (WeatherStandIn.Place place : WeatherStandIn.PLACES) {
            if (change(city) != 0) {
                break;
            }
            city = load(place.englishName);
        }
        int change = change(city);
        thresholds(Math.abs(change));
        run(_NotifyTemperatureChangeWork.class, Data.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = find(4114);
        assertNotNull(posted);
        assertEquals(app.getPackageName() + 4114, posted.getChannelId());
        assertEquals(city.cityData.displayName + ": "
                        + app.getString(change > 0 ? R.string.co_heating_remind : R.string.co_cooling_remind),
                posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                .endsWith(" " + change + WeatherUtils.getTemperatureUnitText()));
    }

    @Test
    public void temperatureChangeUnderTheThresholdPostsNothing() {
        thresholds(Math.abs(change(tokyo)) + 1);
        run(_NotifyTemperatureChangeWork.class, Data.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(4114));
    }

    @Test
    public void temperatureWorkComesBackAt20OnlyWhileSwitchedOn() throws Exception {
        WorkManager work = WorkManager.getInstance(app);
        run(_NotifyTemperatureChangeWork.class, Data.EMPTY);
        assertTrue(work.getWorkInfosForUniqueWork("tag_temperature").get().isEmpty());
        IconLoader.getPreferences().edit().putBoolean("key_enable_notification_temperature", true).commit();
        run(_NotifyTemperatureChangeWork.class, Data.EMPTY);
        List<WorkInfo> next = work.getWorkInfosForUniqueWork("tag_temperature").get();
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }

    // ---- helpers

    /** Searches and adds the city as the search screen does, loads its weather and makes it the notification city. */
    private static fenvaro.lib.weather.weather_data.City load(String name) {
        City found = ((List<City>) new WeatherDataCallable(name, 0).call()).get(0);
        fenvaro.lib.weather.weather_data.City city =
                WeatherDataManager.submitRequest(found, null, false, false, 0, null).execute();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherUtils.saveNotifyCityId(city.cityData.cityId);
        return city;
    }

    private ListenableWorker.Result run(Class<? extends Worker> type, Data input) {
        Worker worker = TestWorkerBuilder.from(app, type, new SynchronousExecutor()).setInputData(input).build();
        return worker.doWork();
    }

    /** Moves the default time zone so that it is now about this hour there (the quiet hours are local). */
    private static void atLocalHour(int hour) {
        long minutes = System.currentTimeMillis() / 60_000L % (24 * 60);
        int offset = (int) (((hour * 60 + 30 - minutes) % (24 * 60) + 24 * 60 + 12 * 60) % (24 * 60) - 12 * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(
                String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** Tokyo's high today, as the stand-in server computes it. */
    private static double todaysHigh() {
        LocalDate today = LocalDate.now(WeatherStandIn.ZONE);
        double high = -99;
        for (int hour = 0; hour < 24; hour++) {
            high = Math.max(high, WeatherStandIn.temperatureC(WeatherStandIn.byKey("226396"), today, hour));
        }
        return high;
    }

    private void thresholds(int degrees) {
        IconLoader.getPreferences().edit().putInt("key_data_temp_range_max", degrees)
                .putInt("key_data_temp_range_min", degrees).commit();
    }

    /** Tomorrow against today, as the warning compares them. */
    private static int change(fenvaro.lib.weather.weather_data.City city) {
        List<DailyForecast> days = city.records.getUnflaggedList();
        int max = WeatherUtils.convertTemperature(days.get(1).maxTemperature) - WeatherUtils.convertTemperature(days.get(0).maxTemperature);
        int min = WeatherUtils.convertTemperature(days.get(1).minTemperature) - WeatherUtils.convertTemperature(days.get(0).minTemperature);
        return Math.abs(max) <= Math.abs(min) ? min : max;
    }

    /** Waits until the notification's background drawing (NotificationWeatherUpdater) has ended. */
    private static void settle() throws InterruptedException {
        Thread.sleep(200);
        for (int i = 0; i < 100 && (NotificationWeatherUpdater.runningTask != null || NotificationWeatherUpdater.pendingTask != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** A text drawn as the notification draws its status-bar icon (24dp). */
    private Bitmap drawnText(String text) {
        View layout = LayoutInflater.from(app).inflate(R.layout.widget_remote_string_bitmap, null);
        ((TextView) layout.findViewById(R.id.wrv_remote_string_bitmap)).setText(text);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, app.getResources().getDisplayMetrics());
        WeatherRemoteUtil.measureAndLayout(layout, size, size);
        return WeatherRemoteUtil.viewToBitmap(layout);
    }

    private Notification find(int id) {
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            if (posted.getId() == id) {
                return posted.getNotification();
            }
        }
        return null;
    }

    private Notification awaitNotification(int id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Notification posted = find(id);
            if (posted != null) {
                return posted;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("notification " + id + " not posted");
    }
}
