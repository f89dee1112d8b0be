package com.fenvaro.weather.notify;

import static com.fenvaro.weather.data.CityWeatherTest.awaitLoads;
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
import android.graphics.Canvas;
import android.graphics.Rect;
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
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import com.fenvaro.notification.work._NotifyAlertWeatherWork;
import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.settings.SettingsScreens;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.binding.SettingsBinding;
import app.core.IconLoader;
import app.util.ClickDebounce;
import app.download2.WeatherRemoteUtil;
import app.notify.NotificationWeatherUpdater;
import app.util.WeatherUtils;
import app.weather.model.City;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.model.WeatherAlert;
import app.weather.smart.SoldeNorSummary;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;
import weather.alert.SoldeNorHelper;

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
        // (the queue too: it outlives a test)
        settle();
        manager.cancelAll();
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the popup's picture
    public void dailyWorkShowsTheDaysFiguresAndComesBackNextDay() throws Exception {
        IconLoader.getPreferences().edit().putString("key_data_daily_weather_push_hh_mm", "07:30").commit();
        run(_NotifyDailyWeatherWork.class, Data.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(tokyo.cityData.displayName, ((TextView) dialog.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals(WeatherUtils.formatTemperature(todaysHigh()),
                ((TextView) dialog.findViewById(R.id.tv_max_temp)).getText().toString());
        // each figure has its own place on the screen, and the button its word
        List<Rect> places = new ArrayList<>();
        Rect screen = new Rect(0, 0, app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels);
        for (int id : new int[] {R.id.tv_city_name, R.id.tv_weather_desc, R.id.tv_max_temp, R.id.tv_min_temp,
                R.id.tv_wind, R.id.tv_rain_prob, R.id.tv_date, R.id.btn_detail}) {
            Rect place = new Rect();
            assertTrue(dialog.findViewById(id).getGlobalVisibleRect(place) && screen.contains(place));
            for (Rect other : places) {
                assertFalse(Rect.intersects(place, other));
            }
            places.add(place);
        }
        assertEquals("Details", ((TextView) dialog.findViewById(R.id.btn_detail)).getText().toString());
        View card = dialog.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(picture));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/daily-push.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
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
                .endsWith((change > 0 ? " Warmer than today by " : " Cooler than today: ") + change + WeatherUtils.getTemperatureUnitText()));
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

    @Test
    public void severeAlertPostsTheAlertAndThePopupWhoseButtonOpensMain() throws Exception {
        // severe alerts shown as the popup (setting 2), with drawing over other apps allowed
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        WeatherUtils.putCachedInt(WeatherUtils.application, 2, "setting_severe_weahter_type");
        ShadowSettings.setCanDrawOverlays(true);
        // Tokyo is also the located city, as the city list records it (ObserverDispatcher)
        WeatherUtils.putCachedInt(WeatherUtils.application, tokyo.cityData.cityId, "location_city_id");
        // the alert card's load brings the city's alerts from the server, and the load enqueues the alert work (the
        // alert load the app starts after the set-up's forecast load may still run: a load asked meanwhile is
        // dropped, and that load's work may have gone with the set-up's queue, so it is asked again)
        int ran = 0;
        for (int i = 0; i < 3 && ran == 0; i++) {
            tokyo.setRequestState(new int[0], 32, true);
            awaitLoads(tokyo, 32);
            ran = runEnqueued(_NotifyAlertWeatherWork.class);
        }
        assertTrue(ran > 0);
        WeatherAlert alert = tokyo.records.findCurrentEntry();
        assertNotNull(alert);
        Notification posted = find(4116);
        assertNotNull(posted);
        assertEquals(app.getPackageName() + 4116, posted.getChannelId());
        assertEquals(alert.title + " " + alert.area, posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(tokyo.cityData.displayName, ((TextView) popup.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(((TextView) popup.findViewById(R.id.tv_alert)).getText().toString().contains(alert.source));

        popup.findViewById(R.id.btn_detail).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tokyo.cityData.cityId, opened.getBundleExtra("main_activity_intent_data").getInt("city_id"));
        assertFalse(popup.isShowing());
        // the same alert is not posted twice
        manager.cancelAll();
        run(_NotifyAlertWeatherWork.class, Data.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(4116));
    }

    @Test
    public void severeAlertsSwitchedOffInSettingsRunNoAlertWork() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup();
        SettingsScreens.pick(settings.get(), R.id.setting_push_severe_alters, 22, 0);
        settings.pause().stop().destroy();
        // the app leaves the foreground 600 ms after its last screen, and the screen refreshed the ongoing notification;
        // a load from the set-up may have queued alert work
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        tokyo.setRequestState(new int[0], 32, true);
        awaitLoads(tokyo, 32);
        assertNotNull(tokyo.records.findCurrentEntry());
        assertEquals(0, runEnqueued(_NotifyAlertWeatherWork.class));
        assertNull(find(4116));
    }

    @Test
    public void longPressOnThePushTitleSendsATestWarningPastTheThreshold() throws Exception {
        thresholds(Math.abs(change(tokyo)) + 1);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup();
        ((SettingsBinding) settings.get().binding).settingPushTempChange.getTitleView().performLongClick();
        settings.pause().stop().destroy();
        // the app leaves the foreground 600 ms after its last screen, and the screen refreshed the ongoing notification
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(1, runEnqueued(_NotifyTemperatureChangeWork.class));
        Notification posted = find(4114);
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith(tokyo.cityData.displayName));
    }

    @Test
    public void smartReminderFiresOnTheWeatherItNamesAndOnlyThen() throws Exception {
        String fog = app.getString(com.fenvaro.weather.smart.R.string.w_smart_remind_fog);
        // the day as the server gives it, as the load announces it: no fog among the home card's reminders
        fenvaro.lib.weather.weather_data.City.notifyLoadedWithFlag(8, tokyo, true);
        assertFalse(awaitReminders(tokyo, fog, 5).contains(fog));
        // two foggy hours ahead (code 11) in the next load of the hourly forecast
        ArrayList<HourlyForecast> hours = new ArrayList<>();
        for (HourlyForecast h : tokyo.getHourlyForecasts()) {
            int code = hours.size() == 3 || hours.size() == 4 ? 11 : h.code;
            hours.add(new HourlyForecast(h.type, h.time, h.version, code, h.level, h.label, h.active, h.temperature,
                    h.humidity, h.windSpeed, new ArrayList<>(h.items)));
        }
        fenvaro.lib.weather.weather_data.City.setFirst(tokyo, hours);
        fenvaro.lib.weather.weather_data.City.notifyLoadedWithFlag(8, tokyo, true);
        List<String> reminders = awaitReminders(tokyo, fog, 30);
        assertTrue(reminders.toString(), reminders.contains(fog));
    }

    @Test
    public void notificationSwitchedOffInSettingsIsRemovedAndStaysOff() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        atLocalHour(12);
        run(_NotifyMainPeriodicWork.class, Data.EMPTY);
        awaitNotification(4113);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
        settle(); // the screen refreshes the notification as it opens
        Thread.sleep(ClickDebounce.debounceInterval + 20);
        ((SettingsBinding) settings.binding).settingNoticationAllow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(IconLoader.isNotificationEnabled());
        assertNull(find(4113));
        run(_NotifyMainPeriodicWork.class, Data.EMPTY);
        settle();
        assertNull(find(4113));
    }

    @Test
    public void eachReminderRuleFiresOnItsWeatherAndIsSilentOnAMildDay() {
        int id = tokyo.cityData.cityId;
        for (Object each : soldenor.SoldeNorHelper.createRules()) {
            app.weather.tips.BaseTipRule rule = (app.weather.tips.BaseTipRule) each;
            String name = app.getString(rule.getRemindTitleRes());
            assertFalse(name, rule.evaluate(hours(id, -1, 0), days(id, 12, 20)));
            int type = rule instanceof app.weather.tips.WeatherTipRule ? ((app.weather.tips.WeatherTipRule) rule).type
                    : rule instanceof app.weather.tips.TemperatureTipRule ? 10 + ((app.weather.tips.TemperatureTipRule) rule).type : 20;
            ArrayList<HourlyForecast> hours = hours(id, -1, 0);
            ArrayList<DailyForecast> days = days(id, 12, 20);
            switch (type) {
                case 0: hours = hours(id, 0, 2); break;            // feels 10 degrees off the air, twice
                case 1: hours = hours(id, 1, 3); break;            // fog two hours running
                case 2: hours = hours(id, 2, 5); break;            // hail
                case 3: hours = hours(id, 3, 6); break;            // 12 mm in an hour
                case 4: hours = hours(id, 4, 6); break;            // 30 mm in an hour
                case 5: hours = hours(id, 5, 2); break;            // snow five hours running
                case 6: days = days(id, 22, 26); days.set(1, days(id, 12, 20).get(1)); break; // lows 22 then 12
                case 7: days = days(id, 12, 25); days.set(1, days(id, 12, 34).get(1)); break; // highs 25 then 34
                case 10: days = days(id, 30, 39); break;           // highs of 39
                case 11: days = days(id, -12, 0); break;           // lows of -12
                case 12: hours = hours(id, 12, 0); break;          // humidity 92% for seven hours
                default: hours = hours(id, 20, 7); break;          // wind 60 km/h
            }
            assertTrue(name, rule.evaluate(hours, days));
        }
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

    /** Runs the work the app enqueued for this worker, with its input, as WorkManager runs it; how many ran. */
    private int runEnqueued(Class<? extends Worker> type) throws Exception {
        WorkSpecDao queue = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao();
        ExecutorService thread = Executors.newSingleThreadExecutor(); // Room refuses the main thread
        int ran = 0;
        // WorkManager writes the enqueued work on its own thread: look for up to two seconds
        for (int i = 0; i < 20 && ran == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (String id : thread.submit(() -> queue.getUnfinishedWorkWithTag(type.getName())).get()) {
                run(type, thread.submit(() -> queue.getWorkSpec(id).input).get());
                WorkManager.getInstance(app).cancelWorkById(UUID.fromString(id)).getResult().get();
                ran++;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ran;
    }

    /** The titles of the city's smart reminders as the home tips card lists them, once one is titled so (or after some seconds). */
    private static List<String> awaitReminders(fenvaro.lib.weather.weather_data.City city, String title, int seconds)
            throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < seconds * 10 && !titles.contains(title); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            titles.clear();
            for (SoldeNorSummary summary : SoldeNorHelper.INSTANCE.getOrCreateState(city).buildSummaries(city.cityData.cityId)) {
                titles.add(summary.getTitle());
            }
        }
        return titles;
    }

    /** 30 mild hours from now (code 1, 15 degrees, dry, light wind, 50%), with one rule's weather from hour "at". */
    private static ArrayList<HourlyForecast> hours(int cityId, int weather, int at) {
        ArrayList<HourlyForecast> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 30; i++) {
            int code = weather == 1 && (i == at || i == at + 1) ? 11 : weather == 2 && i == at ? 10
                    : weather == 5 && i >= at && i < at + 5 ? 8 : 1;
            double feels = weather == 0 && (i == at || i == at + 3) ? 5 : 15;
            String rain = weather == 3 && i == at ? "12" : weather == 4 && i == at ? "30" : "0";
            String wind = weather == 20 && i == at ? "60" : "10";
            String humidity = weather == 12 && i < 7 ? "92" : "50";
            ArrayList<app.weather.model.ForecastItem> items = new ArrayList<>();
            items.add(new app.weather.model.ForecastItem(25, 1, 1, rain));
            items.add(new app.weather.model.ForecastItem(17, 1, 1, wind));
            items.add(new app.weather.model.ForecastItem(21, 1, 1, humidity));
            list.add(new HourlyForecast(cityId, now + i * 3_600_000L, 0, code, 0, "", true, 15, feels, 10, items));
        }
        return list;
    }

    /** Five days of the same low and high. */
    private static ArrayList<DailyForecast> days(int cityId, double low, double high) {
        ArrayList<DailyForecast> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            list.add(new DailyForecast(cityId, now + i * 86_400_000L, 0, 0, 0, 0, 0, low, high, true, 0, 0, "", "", 0, 0,
                    "Asia/Tokyo", new ArrayList<>(), new ArrayList<>()));
        }
        return list;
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
