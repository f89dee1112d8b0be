package com.fenvaro.weather.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import alert.AlertListFragment;
import ads.AdLauncher;
import androidx.work.impl.model.w_2;
import app.util.WeatherUtils;
import app.weather.chart.BesizerPainter;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import com.fenvaro.weather.data.CityWeatherTest;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.R;
import app.util.ClickDebounce;
import app.welvino.TipsAdapter;
import com.fenvaro.weather.radar.TokyoCards;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.ui.activity.*;
import com.fenvaro.weather.ui.widgets.besizer.BesizerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;
import fenvaro.lib.weather.weather_data.City;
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
        System.setProperty("standin.dayOfYear", "15"); // the server's Tokyo in mid-January, whatever the date
        if (tokyo == null) {
            app.weather.model.City found = ((ArrayList<app.weather.model.City>) new WeatherDataCallable("Tokyo", 0).call()).get(0);
            tokyo = WeatherDataManager.submitRequest(found, null, false, false, 0, FirstRunTest.NO_CALLBACK).execute();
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

    /** A user's tap (apart from the last one) that starts a page, and the page. */
    Activity open(Runnable tap, Class<? extends Activity> type) {
        ClickDebounce.lastClickTime = 0;
        tap.run();
        return open(type);
    }

    Intent position(Class<?> type) {
        return new Intent(host, type).putExtra("position", 0);
    }

    static String shown(Activity activity) {
        String s = FirstRunTest.shown(activity.getWindow().getDecorView());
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
        // the server's figure, as the app holds it after its unit conversions (8.5 may be 8.4999…, shown 8°)
        assertEquals(WeatherStandIn.temperatureC(WeatherStandIn.byKey(city.cityData.cityKey), at.toLocalDate(), at.getHour()),
                hour.temperature, 0.01);
        return Math.round(hour.temperature) + "°";
    }

    static DailyForecast today() {
        return (DailyForecast) tokyo.records.getUnflaggedList().get(0); // the day the pages show (Tokyo is loaded once)
    }

    @Test
    public void currentWeatherShowsTheHourNow() {
        CurrentWeatherActivity.start(host, 0);
        Activity a = open(CurrentWeatherActivity.class);
        assertFalse(a.isFinishing());
        String shown = shown(a);
        assertTrue(shown, shown.contains("| " + hourNowShown() + " |"));
        assertTrue(shown, shown.contains("Tokyo"));
        onScreen(a, R.id.title_bar); // the title bar shows at the top
    }

    /** With Osaka as the current city the same screen shows Osaka and the server's figure for Osaka. */
    @Test
    public void anotherCityShowsItsOwnFigures() throws Exception {
        app.weather.model.City found = ((ArrayList<app.weather.model.City>) new WeatherDataCallable("Osaka", 0).call()).get(0);
        City osaka = WeatherDataManager.submitRequest(found, null, false, false, 0, FirstRunTest.NO_CALLBACK).execute();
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
        assertFalse(FirstRunTest.wordless(a.getWindow().getDecorView()).contains("holder_aqi_value_tv")); // no empty AQI box
        assertTrue(a.hourAdapter.getItemCount() > 24 && a.hourAdapter.getItemCount() <= 72);
        FirstRunTest.underTitle(a.findViewById(R.id.title_bar), a.findViewById(R.id.view_pager_hour));
        // the strip's first hour turns its wind arrow by the hour's wind bearing (type 14), not by its speed
        HourlyForecast first = (HourlyForecast) a.hourAdapter.items.get(0);
        View arrow = a.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_wind_direction);
        assertEquals(Double.parseDouble(app.airquality.ActiveDialogHolder.getFieldValue(first, 14)) + 180, arrow.getRotation(), 0.01);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels' text has its height
    public void everyDayShowsTodaysHighAndLow() {
        EveryDayWeatherDetail2Activity.launch(host, 0, "");
        Activity a = open(EveryDayWeatherDetail2Activity.class);
        assertFalse(a.isFinishing());
        String shown = shown(a);
        assertTrue(shown.contains(Math.round(today().maxTemperature) + "/" + Math.round(today().minTemperature) + "°C"));
        // the day and night tabs and the detail rows' titles have their words
        assertTrue(shown, shown.contains("| Day | Night |") && shown.contains("| Rain chance | ") && shown.contains("| Snow chance | "));
        // in the strip each day's high lies above its low, both points with their 15dp labels inside the chart
        RecyclerView strip = a.findViewById(R.id.rv_every_day);
        assertTrue(strip.getChildCount() >= 4);
        for (int i = 0; i < strip.getChildCount(); i++) {
            BesizerView chart = strip.getChildAt(i).findViewById(R.id.besizerView);
            BesizerPainter high = (BesizerPainter) chart.builders.get(0), low = (BesizerPainter) chart.builders.get(1);
            Paint.FontMetrics text = high.dotPaint.getFontMetrics();
            float label = WeatherUtils.dpToPx(15) + (text.descent - text.ascent) / 2;
            float highY = ((PointF) high.items.get(high.position)).y, lowY = ((PointF) low.items.get(low.position)).y;
            assertTrue(highY + " " + lowY + " " + label + " " + chart.getHeight(),
                    highY - label >= 0 && highY < lowY && lowY + label <= chart.getHeight());
        }
    }

    @Test
    public void shareCardShowsTodaysHighAndLow() {
        AdLauncher.showAdThenRun(host, () -> host.startActivity(position(ShareActivity.class)));
        Activity a = open(ShareActivity.class);
        assertFalse(a.isFinishing());
        assertTrue(shown(a).contains("Tokyo | "));
        assertTrue(shown(a).contains(Math.round(today().maxTemperature) + "° | " + Math.round(today().minTemperature) + "°"));
    }

    /** The title's share button draws the card into a picture and hands it to the phone's share sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareButtonHandsTheCardsPictureToTheShareSheet() throws Exception {
        AdLauncher.showAdThenRun(host, () -> host.startActivity(position(ShareActivity.class)));
        ShareActivity a = (ShareActivity) open(ShareActivity.class);
        View button = a.binding.titleView.getEndView();
        assertTrue(button.isShown());
        button.performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // the app shared to reads the picture through the manifest's provider
        Robolectric.buildContentProvider(FileProvider.class).create(a.getPackageManager()
                .resolveContentProvider(picture.getAuthority(), PackageManager.GET_META_DATA));
        Bitmap card = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(picture));
        assertEquals(a.binding.scrollView.getWidth(), card.getWidth());
        assertEquals(a.binding.scrollView.getChildAt(0).getHeight(), card.getHeight());
    }

    /** The home overview's clothing tip opens the clothing page for the city. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clothingTipOpensTheClothAdvice() {
        RecyclerView tips = TokyoCards.card((AppCompatActivity) host, tokyo, 1).itemView.findViewById(R.id.rv_list);
        List<kotlin.Pair<Object, Integer>> shownTips = ((TipsAdapter) tips.getAdapter()).getDataList();
        int cloth = 0;
        while (shownTips.get(cloth).getSecond() != 2) { // the clothing tip's kind (TipsAdapter)
            cloth++;
        }
        tips.scrollToPosition(cloth);
        shadowOf(Looper.getMainLooper()).idle();
        tips.findViewHolderForAdapterPosition(cloth).itemView.performClick();
        Activity a = open(ClothRecommendActivity.class);
        assertFalse(a.isFinishing());
        // with four hours or fewer left of the city's day, the page tells tomorrow (ClothDetailFragment)
        List<HourlyForecast> hours = (List<HourlyForecast>) tokyo.records.getUnflaggedAlternateList(48); // the page's hours
        java.time.LocalDate first = Instant.ofEpochMilli(hours.get(0).time).atZone(WeatherStandIn.ZONE).toLocalDate();
        long hoursLeft = hours.stream()
                .filter(hour -> Instant.ofEpochMilli(hour.time).atZone(WeatherStandIn.ZONE).toLocalDate().equals(first)).count();
        long daylightLeft = hours.stream().filter(hour -> hour.active
                && Instant.ofEpochMilli(hour.time).atZone(WeatherStandIn.ZONE).toLocalDate().equals(first)).count();
        DailyForecast day = (DailyForecast) tokyo.records.getUnflaggedList().get(hoursLeft > 4 ? 0 : 1);
        // today's evening, with five daylight hours or fewer left, starts at a night hour and tells the night's text
        String description = hoursLeft > 4 && daylightLeft <= 5 && !hours.get(0).active ? day.icon : day.summary;
        String shown = shown(a);
        View average = a.findViewById(R.id.tv_weather_temp); // the day's lines stay on the screen under the list
        int[] at = new int[2];
        average.getLocationInWindow(at);
        assertTrue(at[1] + average.getHeight() <= a.getWindow().getDecorView().getHeight());
        assertTrue(shown, shown.contains(description));
        assertTrue(shown, shown.contains(Instant.ofEpochMilli(day.timestamp).atZone(WeatherStandIn.ZONE).toLocalDate().toString()));
        // the page reads its advice, not the strings' names ("Cloth top 0 down + Cloth pants 10 down ...")
        assertTrue(shown, shown.startsWith(a.getString(R.string.w_smart_cloth_recommend_title) + " | ") && !shown.contains("Cloth "));
        assertTrue(shown, shown.contains(String.join(" + ", a.getString(R.string.w_smart_cloth_top_0_down),
                a.getString(R.string.w_smart_cloth_pants_10_down), a.getString(R.string.w_smart_cloth_boots_5_down),
                a.getString(R.string.w_smart_cloth_other_hat_10_down), a.getString(R.string.w_smart_cloth_other_scarf))));
    }

    @Test
    public void readyAdvisesACoatBelowTheThreshold() {
        // the coat threshold in settings is 15°; the server's Tokyo in mid-January stays below it
        assertTrue(today().maxTemperature < 15);
        host.startActivity(position(ReadyDetailActivity.class));
        ReadyDetailActivity a = (ReadyDetailActivity) open(ReadyDetailActivity.class);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.binding.firstCard.root.getVisibility());
        assertTrue(shown(a).contains(a.getString(R.string.co_need_coat)));
        // the cards sit in the layout that takes their taps, so a tap on the coat card leaves the page open
        View coat = a.findViewById(R.id.include_coat), window = a.getWindow().getDecorView();
        assertFalse(FirstRunTest.untouchable(window).contains("ll_content_layout"));
        int[] at = new int[2];
        coat.getLocationInWindow(at);
        float x = at[0] + coat.getWidth() / 2f, y = at[1] + coat.getHeight() / 2f;
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
    }

    /** The air-quality page shows the station index the server gives for Tokyo now, with its level. */
    @Test
    public void aqiShowsTheServersAirQuality() throws Exception {
        AqiDetailActivity.launch(host, 0);
        Activity a = open(AqiDetailActivity.class);
        assertFalse(a.isFinishing());
        JsonObject data = served("/feed/geo:35.6895000;139.6917000/?token=YOUR_WAQI_TOKEN").getAsJsonObject()
                .getAsJsonObject("data");
        String aqi = data.get("aqi").getAsString();
        int value = Integer.parseInt(aqi);
        int level = value < 50 ? R.string.aqi_level_good : value < 100 ? R.string.aqi_level_moderate
                : value < 150 ? R.string.aqi_level_sensitive : value < 200 ? R.string.aqi_level_unhealthy
                : value < 300 ? R.string.aqi_level_very_unhealthy : R.string.aqi_level_hazardous;
        until(() -> FirstRunTest.shown(a.getWindow().getDecorView()).contains("| " + a.getString(level) + " |"));
        String shown = shown(a);
        assertTrue(shown, shown.contains(a.getString(R.string.air_quality) + "·Tokyo"));
        assertTrue(shown, shown.contains("| " + aqi + " |") && shown.contains("| " + a.getString(level) + " |"));
        // each pollutant's row shows its label, the server's figure and the figure's colour
        String[] keys = {"pm25", "pm10", "o3", "no2", "so2", "co"}, labels = {"PM2.5", "PM10", "O₃", "NO₂", "SO₂", "CO"};
        for (int i = 0; i < keys.length; i++) {
            int v = data.getAsJsonObject("iaqi").getAsJsonObject(keys[i]).get("v").getAsInt();
            assertTrue(shown, shown.contains("| " + labels[i] + " | " + v + " |"));
            ImageView colour = a.findViewById(a.getResources().getIdentifier("base_air_quality_iv_color_" + keys[i], "id", a.getPackageName()));
            assertEquals(new PorterDuffColorFilter(CurrentWeather.colorForTemperature(v), PorterDuff.Mode.SRC_ATOP), colour.getColorFilter());
        }
    }

    /** The hour, day and air-quality pages opened from home's cards keep their content on the screen. */
    @Test
    public void pagesFromHomesCardsKeepTheirContentOnTheScreen() {
        TokyoCards.card((AppCompatActivity) host, tokyo, 3).itemView.findViewById(R.id.iv_more).performClick();
        onScreen(open(EveryHourWeatherDetailActivity.class), R.id.view_pager_hour);
        View overview = TokyoCards.card((AppCompatActivity) host, tokyo, 1).itemView;
        overview.findViewById(R.id.cl_day2).performClick();
        onScreen(open(EveryDayWeatherDetail2Activity.class), R.id.tv_day_temp); // the day's high and low
        ClickDebounce.lastClickTime = 0;
        overview.findViewById(R.id.aqi_view_holder).performClick();
        Activity aqi = open(AqiDetailActivity.class);
        onScreen(aqi, R.id.base_air_quality_tv_aqi); // the index
        onScreen(aqi, R.id.base_air_quality_tv_category); // its level
    }

    /** The titles of the indicator groups, the AQI days, the health and ready pages have their words. */
    @Test
    public void detailPagesTitlesHaveTheirWords() {
        List<Activity> pages = List.of(
                open(() -> CurrentWeatherActivity.start(host, 0), CurrentWeatherActivity.class),
                open(() -> EveryHourWeatherDetailActivity.start(host, 0, null), EveryHourWeatherDetailActivity.class),
                open(() -> EveryDayWeatherDetail2Activity.launch(host, 0, ""), EveryDayWeatherDetail2Activity.class),
                open(() -> host.startActivity(position(ReadyDetailActivity.class)), ReadyDetailActivity.class),
                open(() -> AqiDetailActivity.launch(host, 0), AqiDetailActivity.class),
                open(() -> AdLauncher.startIntentWithAd(host, position(HealthActivitiesActivity.class)), HealthActivitiesActivity.class));
        for (Activity a : pages) {
            List<String> wordless = FirstRunTest.wordless(a.getWindow().getDecorView());
            assertTrue(a.getClass().getSimpleName() + " " + wordless,
                    java.util.Collections.disjoint(wordless, List.of("tv_title", "base_air_quality_daily_tv_title", "tv_item_name")));
        }
        // the ready page's content (title and cards), which takes its own taps, has a size
        assertFalse(FirstRunTest.untouchable(pages.get(3).getWindow().getDecorView()).contains("ll_content_layout"));
    }

    /** A view of the screen has a height and lies within the screen (Robolectric's phone). */
    static void onScreen(Activity a, int id) {
        View view = a.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int screen = a.getWindow().getDecorView().getHeight();
        assertTrue(a.getResources().getResourceEntryName(id) + " at y=" + at[1] + ", height " + view.getHeight()
                + ", screen " + screen, view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= screen);
    }

    /** Home's UV card shows the city's UV index (the hour has none from this source: today's). */
    @Test
    public void uvCardShowsTheCitysUvIndex() throws Exception {
        String today = served("/worldweatheronline/aio?citykey=" + tokyo.cityData.cityKey).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("weather").get(0).getAsJsonObject().get("uvIndex").getAsString();
        View card = TokyoCards.card((AppCompatActivity) host, tokyo, 5).itemView;
        assertEquals(today, ((TextView) card.findViewById(R.id.tv_uv_level)).getText().toString());
    }

    /** The life-index grid shows the server's indexes for Tokyo; a tap opens the index's explanation. */
    @Test
    public void healthShowsTheLifeIndexesAndExplainsOne() throws Exception {
        AdLauncher.startIntentWithAd(host, position(HealthActivitiesActivity.class));
        HealthActivitiesActivity a = (HealthActivitiesActivity) open(HealthActivitiesActivity.class);
        assertFalse(a.isFinishing());
        until(() -> a.binding.recyclerView.getAdapter() != null && a.binding.recyclerView.getAdapter().getItemCount() > 0);
        FirstRunTest.underTitle(a.findViewById(R.id.title_bar), a.binding.recyclerView);
        a.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        a.binding.recyclerView.layout(0, 0, 1080, 2000);
        JsonObject first = served("/accuweather/lifeindex?lang=en-us&citykey=" + tokyo.cityData.accuWeatherKey)
                .getAsJsonArray().get(0).getAsJsonObject();
        System.out.println("HealthActivitiesActivity: " + FirstRunTest.shown(a.binding.recyclerView));
        String shown = FirstRunTest.shown(a.binding.recyclerView.getChildAt(0));
        assertTrue(shown, shown.contains(first.get("Name").getAsString() + " | ") && shown.contains(first.get("Category").getAsString() + " | "));

        ClickDebounce.lastClickTime = 0; // the user's tap comes apart from the one that opened the page (the list may be loaded already)
        a.binding.recyclerView.getChildAt(0).performClick();
        Intent explain = shadowOf(a).getNextStartedActivity();
        assertEquals(HealthActivitiesExplainActivity.class.getName(), explain.getComponent().getClassName());
        String explained = shown(Robolectric.buildActivity(HealthActivitiesExplainActivity.class, explain).setup().get());
        assertTrue(explained, explained.contains(first.get("Text").getAsString()));
    }

    /**
     * The current page's health entry has room and its words, and opens the health page for the
     * city; the air-quality page's map buttons (back to the city, full screen) have room.
     */
    @Test
    public void healthEntryOpensTheHealthPageAndTheMapButtonsHaveRoom() {
        CurrentWeatherActivity.start(host, 0);
        Activity current = open(CurrentWeatherActivity.class);
        View entry = current.findViewById(R.id.cb_health_activities);
        assertTrue(entry.isShown());
        assertFalse(FirstRunTest.untouchable(current.getWindow().getDecorView()).contains("cb_health_activities"));
        assertEquals(current.getString(R.string.Wech_health_activities) + " | ", FirstRunTest.shown(entry));
        ClickDebounce.lastClickTime = 0; // the user's tap comes later
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent health = shadowOf(current).getNextStartedActivity();
        assertEquals(HealthActivitiesActivity.class.getName(), health.getComponent().getClassName());
        assertEquals(0, health.getIntExtra("position", -1));

        ClickDebounce.lastClickTime = 0;
        AqiDetailActivity.launch(host, 0); // as home's air-quality card opens it
        Activity aqi = open(AqiDetailActivity.class);
        List<String> cramped = FirstRunTest.untouchable(aqi.getWindow().getDecorView());
        for (int id : new int[] {R.id.base_google_map_btn_reset, R.id.base_google_map_btn_fullscreen}) {
            assertTrue(aqi.findViewById(id).isShown());
            assertFalse(cramped.toString(), cramped.contains(aqi.getResources().getResourceEntryName(id)));
        }
    }

    /** The alert page lists the advisories the server issues for Tokyo today. */
    @Test
    public void alertListShowsTheCitysAlerts() throws Exception {
        tokyo.setRequestState(new int[0], 32, true); // the alerts, as home asks for them
        CityWeatherTest.awaitLoads(tokyo, 32);
        AdLauncher.startIntentWithAd(host, position(AlertListActivity.class));
        AlertListActivity a = (AlertListActivity) open(AlertListActivity.class);
        assertFalse(a.isFinishing());
        AlertListFragment page = (AlertListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        assertEquals(tokyo.cityData.cityId, page.getCityId());
        String title = served("/accuweather/alert?lang=en-us&citykey=" + tokyo.cityData.accuWeatherKey).getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonObject("Description").get("Localized").getAsString();
        RecyclerView list = page.mViewBinding.getRvList();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        String shown = FirstRunTest.shown(list);
        System.out.println("AlertListActivity: " + shown);
        assertTrue(shown, shown.contains(title));
    }

    /** The full-screen air-quality map opens for the city by the intent its map button builds (MapButtonListener). */
    @Test
    public void airQualityMapOpensForTheCity() {
        host.startActivity(new Intent(host, AirQualityMapActivity.class).putExtra("cityId", tokyo.cityData.cityId));
        AirQualityMapActivity a = (AirQualityMapActivity) open(AirQualityMapActivity.class);
        assertFalse(a.isFinishing());
        assertEquals(tokyo.cityData.cityId, a.cityData.cityId);
        assertNotNull(a.mapView);
        // its back-to-city and full-screen buttons show with room for a finger; the full-screen one closes it
        List<String> cramped = FirstRunTest.untouchable(a.getWindow().getDecorView());
        for (int id : new int[] {R.id.base_google_map_btn_reset, R.id.base_google_map_btn_fullscreen}) {
            assertTrue(a.findViewById(id).isShown());
            assertFalse(cramped.toString(), cramped.contains(a.getResources().getResourceEntryName(id)));
        }
        a.findViewById(R.id.base_google_map_btn_fullscreen).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * The earthquake page opens as the home earthquake card opens it (ClickAction: through the ad launcher, no ad
     * filling); its map and quake list need Google Play services, which the host lacks, so it shows the code's tip.
     */
    @Test
    public void earthquakePageForTheCity() {
        AdLauncher.showAdThenRun(host, new w_2(host, position(EarthQuakeDetailActivity.class), ActivityOptionsCompat.makeBasic(), 9, false));
        Activity a = open(EarthQuakeDetailActivity.class);
        assertFalse(a.isFinishing());
        String shown = shown(a);
        assertTrue(shown, shown.contains(a.getString(R.string.co_earthquake) + "·Tokyo"));
        assertTrue(shown, shown.contains("Google Play services"));
    }

    /** The stand-in server's JSON answer to a path, as the app receives it. */
    static JsonElement served(String pathAndQuery) throws IOException {
        try (InputStream in = new URL(WeatherStandIn.shared().url() + pathAndQuery).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper until the condition holds (the app loads on its own threads), at most 10 s. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

}
