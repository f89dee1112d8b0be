package com.fenvaro.weather.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import alert.AlertListFragment;
import ads.AdLauncher;
import androidx.work.impl.model.w_2;
import app.util.WeatherUtils;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import com.fenvaro.weather.R;
import app.util.ClickDebounce;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CompleteCallback;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/** The detail screens open for the current city (Tokyo, loaded from the stand-in server) as the code opens them. */
@RunWith(AppTestRunner.class)
public class DetailScreensTest {
    private static City tokyo;
    private Activity host;

    @Before
    public void loadTokyoOnce() throws Exception {
        WeatherStandIn.shared();
        if (tokyo == null) {
            app.weather.model.City found = ((ArrayList<app.weather.model.City>) new WeatherDataCallable("Tokyo", 0).call()).get(0);
            tokyo = WeatherDataManager.submitRequest(found, null, false, false, 0, new Quiet()).execute();
        }
        synchronized (WeatherDataManager.cityList) { // the first city of the list, as a new user's only one
            WeatherDataManager.cityList.remove(tokyo);
            WeatherDataManager.cityList.add(0, tokyo);
        }
        ClickDebounce.lastClickTime = 0; // a user's taps are apart
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the intent the code started (the next one the application saw), and returns the activity. */
    Activity open(Class<? extends Activity> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    Intent position(Class<?> type) {
        return new Intent(host, type).putExtra("position", 0);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static String shown(Activity activity) {
        String s = texts(activity.getWindow().getDecorView());
        System.out.println(activity.getClass().getSimpleName() + ": " + s);
        return s;
    }

    /** The first hour a screen shows (the hour now) and the server's temperature for it, as the app writes it. */
    static String hourNowShown() {
        return hourNowShown(tokyo);
    }

    static String hourNowShown(City city) {
        HourlyForecast hour = WeatherUtils.subListFromNow(0, city.getHourlyForecasts()).get(0);
        ZonedDateTime at = Instant.ofEpochMilli(hour.time).atZone(WeatherStandIn.ZONE);
        return Math.round(WeatherStandIn.temperatureC(WeatherStandIn.byKey(city.cityData.cityKey), at.toLocalDate(), at.getHour())) + "°";
    }

    static DailyForecast today() {
        return tokyo.getDailyForecasts().get(0);
    }

    @Test
    public void currentWeatherShowsTheHourNow() {
        CurrentWeatherActivity.start(host, 0);
        Activity a = open(CurrentWeatherActivity.class);
        assertFalse(a.isFinishing());
        String shown = shown(a);
        assertTrue(shown, shown.contains("| " + hourNowShown() + " |"));
        assertTrue(shown, shown.contains("Tokyo"));
    }

    /** With Osaka as the current city the same screen shows Osaka and the server's figure for Osaka. */
    @Test
    public void anotherCityShowsItsOwnFigures() throws Exception {
        app.weather.model.City found = ((ArrayList<app.weather.model.City>) new WeatherDataCallable("Osaka", 0).call()).get(0);
        City osaka = WeatherDataManager.submitRequest(found, null, false, false, 0, new Quiet()).execute();
        synchronized (WeatherDataManager.cityList) {
            WeatherDataManager.cityList.add(0, osaka);
        }
        try {
            CurrentWeatherActivity.start(host, 0);
            String shown = shown(open(CurrentWeatherActivity.class));
            assertTrue(shown, shown.contains("Osaka") && !shown.contains("Tokyo"));
            assertTrue(shown, shown.contains("| " + hourNowShown(osaka) + " |"));
        } finally {
            synchronized (WeatherDataManager.cityList) {
                WeatherDataManager.cityList.remove(osaka);
            }
        }
    }

    @Test
    public void everyHourShowsTheHoursFromNow() {
        EveryHourWeatherDetailActivity.start(host, 0, null);
        EveryHourWeatherDetailActivity a = (EveryHourWeatherDetailActivity) open(EveryHourWeatherDetailActivity.class);
        assertFalse(a.isFinishing());
        assertTrue(shown(a).contains(hourNowShown() + "C"));
        assertTrue(a.hourAdapter.getItemCount() > 24 && a.hourAdapter.getItemCount() <= 72);
    }

    @Test
    public void everyDayShowsTodaysHighAndLow() {
        EveryDayWeatherDetail2Activity.launch(host, 0, "");
        Activity a = open(EveryDayWeatherDetail2Activity.class);
        assertFalse(a.isFinishing());
        assertTrue(shown(a).contains(Math.round(today().maxTemperature) + "/" + Math.round(today().minTemperature) + "°C"));
    }

    @Test
    public void shareCardShowsTodaysHighAndLow() {
        AdLauncher.showAdThenRun(host, () -> host.startActivity(position(ShareActivity.class)));
        Activity a = open(ShareActivity.class);
        assertFalse(a.isFinishing());
        assertTrue(shown(a).contains("Tokyo | "));
        assertTrue(shown(a).contains(Math.round(today().maxTemperature) + "° | " + Math.round(today().minTemperature) + "°"));
    }

    @Test
    public void clothAdviceForTodaysFeelsLike() {
        host.startActivity(new Intent(host, ClothRecommendActivity.class).putExtra("cityId", tokyo.cityData.cityId));
        Activity a = open(ClothRecommendActivity.class);
        assertFalse(a.isFinishing());
        String shown = shown(a);
        assertTrue(shown, shown.contains(today().summary));
        assertTrue(shown, shown.contains(Instant.ofEpochMilli(today().timestamp).atZone(WeatherStandIn.ZONE).toLocalDate().toString()));
    }

    @Test
    public void readyAdvisesACoatBelowTheThreshold() {
        // the coat threshold in settings is 15°; the server's Tokyo December stays below it
        assertTrue(today().maxTemperature < 15);
        host.startActivity(position(ReadyDetailActivity.class));
        ReadyDetailActivity a = (ReadyDetailActivity) open(ReadyDetailActivity.class);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.binding.firstCard.root.getVisibility());
        assertTrue(shown(a).contains(a.getString(R.string.co_need_coat)));
    }

    @Test
    public void aqiShowsTheAirQuality() throws Exception {
        // Tokyo's air quality, loaded from the stand-in's WAQI feed as the home page's AQI card asks for it
        tokyo.setRequestState(new int[0], 64, true);
        for (int i = 0; i < 300 && (tokyo.getRequestState(64) != 0 || tokyo.airQualityLoader.loadLock.isLocked()); i++) {
            Thread.sleep(100);
        }
        AqiDetailActivity.launch(host, 0);
        Activity a = open(AqiDetailActivity.class);
        assertFalse(a.isFinishing());
        String shown = shown(a);
        assertTrue(shown, shown.contains(a.getString(R.string.air_quality) + "·Tokyo"));
        // the dashboard names the AQI's level
        assertTrue(shown, shown.contains(a.getString(tokyo.getAirQuality().uvIndex)));
    }

    @Test
    public void healthWaitsForTheLifeIndex() {
        AdLauncher.startIntentWithAd(host, position(HealthActivitiesActivity.class));
        HealthActivitiesActivity a = (HealthActivitiesActivity) open(HealthActivitiesActivity.class);
        assertFalse(a.isFinishing());
        assertTrue(shown(a).contains("Tokyo"));
        // the life index is not served yet: the screen shows its progress
        assertEquals(View.VISIBLE, a.binding.progressBar.getVisibility());
    }

    @Test
    public void alertListOpensTheCitysAlertPage() {
        AdLauncher.startIntentWithAd(host, position(AlertListActivity.class));
        AlertListActivity a = (AlertListActivity) open(AlertListActivity.class);
        assertFalse(a.isFinishing());
        AlertListFragment page = (AlertListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        assertEquals(tokyo.cityData.cityId, page.getCityId());
        assertNotNull(page.mViewBinding.getRvList().getAdapter());
    }

    @Test
    public void earthquakePageForTheCity() {
        // as the home earthquake card opens it (ClickAction): through the ad launcher, no ad filling
        AdLauncher.showAdThenRun(host, new w_2(host, position(EarthQuakeDetailActivity.class), ActivityOptionsCompat.makeBasic(), 9, false));
        Activity a = open(EarthQuakeDetailActivity.class);
        assertFalse(a.isFinishing());
        String shown = shown(a);
        assertTrue(shown, shown.contains(a.getString(R.string.co_earthquake) + "·Tokyo"));
    }

    static final class Quiet implements CompleteCallback {
        public void onSuccess(app.weather.model.City city) {}
        public void onError(app.weather.model.City city) {}
        public void onFailure(app.weather.model.City city) {}
    }
}
