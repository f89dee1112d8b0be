package com.fenvaro.weather.home;

import static com.fenvaro.weather.home.FirstRunTest.homeInTokyo;
import static com.fenvaro.weather.home.FirstRunTest.NO_CALLBACK;
import static com.fenvaro.weather.home.FirstRunTest.idle;
import static com.fenvaro.weather.home.FirstRunTest.loading;
import static com.fenvaro.weather.home.FirstRunTest.texts;
import static com.fenvaro.weather.home.FirstRunTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.launch_guide.LaunchLocationNewActivity;
import com.fenvaro.common.component.widgets.BaseLineTextView;
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.AqiDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;

import app.airquality.PricingPhaseParser;
import app.util.WeatherUtils;
import app.uvindex.UvIndexHelper;
import app.weather.detail.HourlyForecastCard;
import app.weather.model.DailyForecast;
import dialogs.UvExplainDialogFragment;
import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherStats;
import standin.weather.WeatherStandIn;

/** The home screen: its city pages, pull to refresh, leaving. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class HomeTest {

    @Before
    public void newProcess() throws Exception {
        FirstRunTest.serverDown(); // each test says whether the server answers
        System.setProperty("standin.dayOfYear", "15"); // the server's Tokyo in mid-January: under 15°, home shows the coat
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        new FirstRunTest().closeScreens();
    }

    /** Tokyo (located) and Osaka (added as the search screen adds it): each page its city; a swipe retitles. */
    @Test
    public void twoCitiesEachPageShowsItsOwnCity() throws Exception {
        serverUp();
        MainActivity home = homeInTokyo();
        assertTrue(seen(home, 0), waitUntil(() -> shows(home, 0, 0), 60));

        ArrayList<app.weather.model.City> found = (ArrayList<app.weather.model.City>) new WeatherDataCallable("Osaka", 0).call();
        WeatherDataManager.submitRequest(found.get(0), null, false, false, 0, NO_CALLBACK);
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertTrue(waitUntil(() -> pager.getAdapter().getItemCount() == 2, 60));

        pager.beginFakeDrag(); // the user's swipe to the left
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        idle(2);
        assertEquals(1, pager.getCurrentItem());
        String osaka = city(1).cityData.displayName;
        assertEquals(osaka, ((TextView) home.findViewById(R.id.tv_city_name)).getText().toString());
        assertNotEquals(city(0).cityData.displayName, osaka);
        assertTrue(seen(home, 1), waitUntil(() -> shows(home, 1, 1), 60));
        assertTrue(shows(home, 0, 0));
    }

    /**
     * Pulling the page down asks the data layer for the page's city again (WeatherFragment.loadWeatherData);
     * its data, just loaded, are fresh, so the cards are bound again from it, the data-source line shows and the
     * spinner ends (stale data would be fetched from the server instead).
     */
    @Test
    public void pullToRefreshReloadsThePagesCity() throws Exception {
        serverUp();
        MainActivity home = homeInTokyo();
        assertTrue(seen(home, 0), waitUntil(() -> shows(home, 0, 0), 60));
        View page = page(home, 0).getView();
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_refresh);
        assertEquals(View.GONE, page.findViewById(R.id.tv_data_source).getVisibility());

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // the pull gesture's end
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(waitUntil(() -> !swipe.isRefreshing(), 10));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_data_source).getVisibility());
        assertEquals(home.getString(R.string.co_weather_datasource), ((TextView) page.findViewById(R.id.tv_data_source)).getText().toString());
        assertTrue(seen(home, 0), shows(home, 0, 0));
    }

    /** The current temperature shows; a row of the 10-day card opens that day's detail. */
    @Test
    public void currentTemperatureShowsAndADayRowOpensThatDay() throws Exception {
        serverUp();
        MainActivity home = homeInTokyo();
        assertTrue(seen(home, 0), waitUntil(() -> shows(home, 0, 0), 60));
        RecyclerView list = page(home, 0).getView().findViewById(R.id.rv_list);
        BaseLineTextView temperature = list.findViewById(R.id.tv_cur_temp);
        assertTrue(temperature.text, temperature.isShown() && temperature.getHeight() > 0 && temperature.text.contains("°"));

        HourlyForecastCard card = null;
        for (int i = 0; card == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(1);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (list.getChildViewHolder(list.getChildAt(c)) instanceof HourlyForecastCard) {
                    card = (HourlyForecastCard) list.getChildViewHolder(list.getChildAt(c));
                }
            }
        }
        RecyclerView days = card.itemView.findViewById(R.id.rv_data);
        days.getChildAt(1).performClick();
        idle(1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(EveryDayWeatherDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((DailyForecast) card.hourlyAdapter.getItem(1)).dailyKey, detail.getStringExtra("dailyId"));
    }

    /** Pull to refresh after a failed load: the server down, the page loads nothing; back up, a pull shows the city. */
    @Test
    public void pullToRefreshAfterAFailedLoadShowsTheCity() throws Exception {
        // this process's settings (an earlier test's kept the proxy host the stand-in named)
        WeatherStats.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("_WeatherDataApiSettings2021", 0);
        MainActivity home = homeInTokyo();
        SwipeRefreshLayout swipe = page(home, 0).getView().findViewById(R.id.swipe_refresh);
        assertTrue(waitUntil(() -> !swipe.isRefreshing(), 60));
        assertTrue(seen(home, 0), city(0).getHourlyForecasts().isEmpty());

        serverUp();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        // a pull while a load of the city still runs (the failed one, or one the app asks for) is dropped
        // (WeatherTypeLoader.refresh): the user pulls once the spinner has stopped and no load runs, again if need be
        assertTrue(seen(home, 0), waitUntil(() -> {
            if (!shows(home, 0, 0) && !swipe.isRefreshing() && !loading(city(0))) {
                pull.onRefresh();
            }
            return shows(home, 0, 0);
        }, 60));
    }

    /**
     * Sapporo added, its forecast a cold spell (a tip rule met that computes a figure; the class has
     * the server serve mid-January), home's overview card for it tells the tip with its figure, the lowest low in ℃.
     */
    @Test
    public void homesTipShowsItsFigure() throws Exception {
        serverUp();
        MainActivity home = homeInTokyo();
        assertTrue(seen(home, 0), waitUntil(() -> shows(home, 0, 0), 60));
        ArrayList<app.weather.model.City> found = (ArrayList<app.weather.model.City>) new WeatherDataCallable("Sapporo", 0).call();
        WeatherDataManager.submitRequest(found.get(0), null, false, false, 0, NO_CALLBACK);
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertTrue(waitUntil(() -> pager.getAdapter().getItemCount() == 2 && !city(1).getDailyForecasts().isEmpty(), 60));
        String figure = null;
        for (Object rule : soldenor.SoldeNorHelper.collectAlerts(city(1))) {
            if (rule instanceof app.weather.tips.TemperatureTipRule && ((app.weather.tips.TemperatureTipRule) rule).type == 1) {
                figure = ((app.weather.tips.TemperatureTipRule) rule).extremeTemp + "℃";
            }
        }
        assertTrue("a cold spell in Sapporo's mid-January forecast", figure != null);
        pager.beginFakeDrag(); // the user's swipe to Sapporo's page
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        idle(2);
        String low = figure;
        assertTrue(seen(home, 1), waitUntil(() -> texts(page(home, 1).getView()).stream().anyMatch(text -> text.contains(low)
                && text.contains(home.getString(R.string.w_smart_tips_low_temp_long_time).replace("###", low))), 60));
    }

    /** Back on home: no ad fills the exit dialog, so home closes (or the code's rate dialog asks first). */
    @Test
    public void backLeavesHome() throws Exception {
        MainActivity home = homeInTokyo();
        Thread.sleep(600); // ClickDebounce
        home.onBackPressed();
        idle(1);
        boolean asked = false;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            asked |= fragment instanceof DialogFragment;
        }
        assertTrue(home.isFinishing() || asked);
    }

    /** Scrolled down to its last card, home makes every card (the widgets card's title row too). */
    @Test
    public void homeScrollsToItsLastCard() throws Exception {
        serverUp();
        MainActivity home = homeInTokyo();
        assertTrue(seen(home, 0), waitUntil(() -> shows(home, 0, 0), 60));
        androidx.recyclerview.widget.RecyclerView list = page(home, 0).getView().findViewById(R.id.rv_list);
        int last = list.getAdapter().getItemCount() - 1;
        moreButtonsShow(list); // the cards at the top (the hourly card's)
        list.scrollToPosition(last);
        idle(2);
        assertNotNull(seen(home, 0), list.findViewHolderForAdapterPosition(last));
        // the widgets card's "more" button shows its image, as do the radar's and the earthquake's
        assertNotNull(((android.widget.ImageView) list.findViewById(R.id.widget_title).findViewById(R.id.iv_more)).getDrawable());
        moreButtonsShow(list);
        // home's VIP card: its purchase button says its word and opens the VIP page
        View purchase = null;
        for (int position = last; position >= 0 && (purchase == null || !purchase.isShown()); position--) {
            list.scrollToPosition(position);
            idle(1);
            purchase = list.findViewById(R.id.btn_purchase);
        }
        assertFalse(((TextView) purchase).getText().toString().isEmpty());
        assertFalse(FirstRunTest.wordless(list).contains("tv_platinum_title")); // the card's title too
        Thread.sleep(600); // ClickDebounce
        purchase.performClick();
        assertEquals(QuavitiaVipBillingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Scrolled to, the AQI & UV card shows the air-quality arc with the city's index and its words
     * (the arc writes them as it is drawn: the screen's picture) and the UV index, level and scale; a tap on the air
     * part opens the AQI page, one on the UV "more" button the UV levels dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aqiUvCardShowsBothPartsAndOpensTheirPages() throws Exception {
        serverUp();
        MainActivity home = homeInTokyo();
        assertTrue(seen(home, 0), waitUntil(() -> shows(home, 0, 0), 60));
        RecyclerView list = page(home, 0).getView().findViewById(R.id.rv_list);
        View aqi = null;
        for (int position = 0; (aqi == null || !aqi.isShown()) && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(1);
            aqi = list.findViewById(R.id.cl_air_main_layout);
        }
        View root = home.getWindow().getDecorView(); // the screen's picture: the arc writes its figure as it draws
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(2);
        View card = (View) aqi.getParent();
        assertTrue(FirstRunTest.untouchable(card).toString(), FirstRunTest.untouchable(card).isEmpty());
        assertTrue(FirstRunTest.wordless(card).toString(), FirstRunTest.wordless(card).isEmpty());
        City tokyo = city(0);
        assertTrue(texts(aqi).toString(), texts(aqi).equals(Arrays.asList(home.getString(R.string.air_quality),
                String.valueOf((int) tokyo.getAirQuality().temperature), home.getString(tokyo.getAirQuality().aqi))));
        View uv = (View) card.findViewById(R.id.tv_uv_title).getParent();
        assertTrue(texts(uv).toString(), texts(uv).containsAll(Arrays.asList(home.getString(R.string.uv_index),
                String.valueOf(UvIndexHelper.getUvIndex(tokyo)))));
        for (int id : new int[] {R.id.air_quiltity_view, R.id.iv_uv_flag, R.id.iv_uv_level, R.id.uv_line_index_view}) {
            assertTrue(card.findViewById(id).isShown() && card.findViewById(id).getHeight() > 0);
        }

        Thread.sleep(600); // ClickDebounce
        aqi.performClick();
        idle(1);
        assertEquals(AqiDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(600);
        card.findViewById(R.id.iv_uv_more).performClick();
        idle(1);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("uv dialog") instanceof UvExplainDialogFragment);
    }

    /**
     * The controls of home's cards have room for a finger (the next two days' rows, the
     * bring icons, the sun / moon switch, the radar map's buttons, the typhoon card); tomorrow's row opens its day.
     */
    @Test
    public void homeCardsControlsHaveRoomAndTomorrowsRowOpensItsDay() throws Exception {
        serverUp();
        MainActivity home = homeInTokyo();
        assertTrue(seen(home, 0), waitUntil(() -> shows(home, 0, 0), 60));
        RecyclerView list = page(home, 0).getView().findViewById(R.id.rv_list);
        String[] controls = {"cl_day2", "cl_day3", "iv_bring_tempreture", "cb_switch", "base_radar_map_btn_radar",
                "base_radar_map_btn_rain", "base_radar_map_btn_temp", "base_radar_map_btn_type", "base_radar_map_btn_wind",
                "typhoon_card"}; // (the umbrella and sunscreen show on other days)
        java.util.List<String> shown = new ArrayList<>(), cramped = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(1);
            View card = list.findViewHolderForAdapterPosition(position).itemView;
            cramped.addAll(FirstRunTest.untouchable(card));
            assertFalse(FirstRunTest.wordless(card).contains("holder_aqi_value_tv")); // the overview's AQI box shows with its figure
            for (String id : controls) {
                View control = card.findViewById(home.getResources().getIdentifier(id, "id", home.getPackageName()));
                if (control != null && control.isShown()) shown.add(id);
            }
        }
        for (String id : controls) {
            assertTrue(id + " not shown", shown.contains(id));
            assertFalse(id + " has no room: " + cramped, cramped.contains(id));
        }
        list.scrollToPosition(0);
        idle(1);
        list.findViewById(R.id.cl_day2).performClick();
        idle(1);
        Intent day = shadowOf(home).getNextStartedActivity();
        assertEquals(EveryDayWeatherDetail2Activity.class.getName(), day.getComponent().getClassName());
        assertEquals(city(0).getDailyForecasts().get(1).dailyKey, day.getStringExtra("dailyId"));
    }

    /** Each shown card's "more" button has its image and room on the screen. */
    private static void moreButtonsShow(View view) {
        if (view.getId() == R.id.iv_more && view.isShown()) {
            assertTrue(((android.widget.ImageView) view).getDrawable() != null && view.getHeight() > 0);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            moreButtonsShow(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /** Back on home offers a promoted app; the exit dialog's install, Cancel and Exit show words. */
    @Test
    public void exitDialogButtonsShowWords() throws Exception {
        MainActivity home = homeWithPromotions();
        // a user who rated the app already (else one exit in five offers the rate dialog)
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("APP_RATE", true).commit();
        Thread.sleep(600); // ClickDebounce
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        for (Button button : new Button[] {exit.findViewById(R.id.gift_install_button),
                exit.getButton(DialogInterface.BUTTON_NEGATIVE), exit.getButton(DialogInterface.BUTTON_POSITIVE)}) {
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().trim().isEmpty());
        }
        // the promoted app's panel holds its icon, words and button, and a tap on it opens the store
        idle(1);
        assertFalse(FirstRunTest.untouchable(exit.getWindow().getDecorView()).contains("gift_layout"));
        exit.findViewById(R.id.gift_layout).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("referrer=utm_source"));
    }

    /** The UV levels dialog, as the AQI & UV card's button shows it, has its title, five bands and a button that closes it. */
    @Test
    public void uvLevelsDialogShowsTheBandsAndCloses() throws Exception {
        MainActivity home = homeInTokyo();
        new UvExplainDialogFragment().show(home.getSupportFragmentManager(), "uv dialog"); // ViewClickHandler kind 17
        idle(1);
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("uv dialog")).requireView();
        java.util.List<String> shown = texts(dialog);
        for (int word : new int[] {R.string.uv_index, R.string.uv_range_low, R.string.Accu_UV_Low, R.string.uv_range_moderate,
                R.string.Accu_UV_Moderate, R.string.uv_range_high, R.string.Accu_UV_High, R.string.uv_range_very_high,
                R.string.Accu_UV_VeryHigh, R.string.uv_range_extreme, R.string.Accu_UV_Extreme, R.string.co_ok}) {
            assertTrue(shown.toString(), shown.contains(home.getString(word)));
        }
        assertTrue(FirstRunTest.wordless(dialog).isEmpty());
        assertTrue(dialog.findViewById(R.id.tl_content).getTop() >= dialog.findViewById(R.id.tv_title).getBottom());
        View ok = dialog.findViewById(R.id.confirmButton);
        assertTrue(ok.isShown() && ok.getHeight() > 0 && ok.getTop() >= dialog.findViewById(R.id.tl_content).getBottom());
        ok.performClick();
        idle(1);
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("uv dialog"));
    }

    /** Home in Tokyo on a phone with the Play Store, once the promoted apps are fetched. */
    static MainActivity homeWithPromotions() throws Exception {
        serverUp();
        PricingPhaseParser.flagI = false; // the promotion SDK starts once per process (StartupTask)
        PricingPhaseParser.flagJ = false;
        Application app = RuntimeEnvironment.getApplication();
        LaunchLocationNewActivity location = FirstRunTest.throughGuide();
        TokyoDevice.allowLocation(app);
        location.findViewById(R.id.btn_allow).performClick();
        idle(1);
        TokyoDevice.locate(app);
        FirstRunTest.waitForNext(location);
        // a phone with the Play Store, so home fetches the promoted apps; installed once located (with a store, Play
        // services' missing-services path here lacks androidx's PendingIntentCompat and ends the thread locating uses)
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        MainActivity home = FirstRunTest.next(location, MainActivity.class);
        assertTrue(waitUntil(() -> PricingPhaseParser.notifications != null, 30));
        return home;
    }

    static void serverUp() throws Exception {
        System.setProperty("weather.server", WeatherStandIn.shared().url());
    }

    static City city(int index) {
        return WeatherDataManager.copyCityList().get(index);
    }

    static Fragment page(MainActivity home, int position) {
        return home.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The page shows the temperature the server gives for the city's place at this hour. */
    static boolean shows(MainActivity home, int position, int cityIndex) {
        Fragment page = page(home, position);
        if (page == null || page.getView() == null) {
            return false;
        }
        java.util.List<String> shown = new ArrayList<>();
        for (String text : texts(page.getView())) {
            shown.add(text.replace(" ", ""));
        }
        City city = city(cityIndex);
        if (shown.contains(temperatureNow(city))) {
            return true;
        }
        // or a day's high / low of the city's forecast (the 10-day card)
        for (app.weather.model.DailyForecast day : city.getDailyForecasts()) {
            if (shown.contains(WeatherUtils.formatTemperature(day.maxTemperature) + "/" + WeatherUtils.formatTemperature(day.minTemperature))) {
                return true;
            }
        }
        return false;
    }

    static String seen(MainActivity home, int position) {
        Fragment page = page(home, position);
        if (page == null || page.getView() == null) {
            return "no page " + position;
        }
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(R.id.rv_list);
        City city = city(position);
        return texts(page.getView()) + " cards " + list.getAdapter().getItemCount() + "/" + list.getChildCount()
                + " list " + list.getVisibility() + " " + list.getHeight() + " hours " + city.getHourlyForecasts().size()
                + " days " + city.getDailyForecasts().size() + " key " + city.cityData.cityKey + " expected " + temperatureNow(city);
    }

    public static String temperatureNow(City city) {
        WeatherStandIn.Place nearest = null;
        for (WeatherStandIn.Place place : WeatherStandIn.PLACES) {
            if (nearest == null || distance(place, city) < distance(nearest, city)) {
                nearest = place;
            }
        }
        ZonedDateTime now = ZonedDateTime.now(WeatherStandIn.ZONE);
        return WeatherUtils.formatTemperatureWithUnit(WeatherStandIn.temperatureC(nearest, now.toLocalDate(), now.getHour()));
    }

    static double distance(WeatherStandIn.Place place, City city) {
        return Math.hypot(place.lat - city.cityData.latitude, place.lon - city.cityData.longitude);
    }
}
