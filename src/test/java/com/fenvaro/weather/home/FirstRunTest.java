package com.fenvaro.weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.ActivityLocalGuide;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.LaunchActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.launch_guide.LaunchLocationNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.location.WeatherLocator;
import app.util.CacheHolder;
import fenvaro.lib.weather.weather_data.CompleteCallback;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherStats;

/** First run: the launcher's guide pages, the location step, then the home screen. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class FirstRunTest {

    /**
     * Each test is a new install in a new process. Robolectric keeps one class loader (so the statics) across tests:
     * the holders that WeatherApplication sets once per process are pointed at this test's Application again.
     */
    public static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void newProcess() {
        newProcess(RuntimeEnvironment.getApplication());
    }

    /** The screens a test opened end with it (their observers of the app's static LiveData go with them). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : OPENED) {
            controller.close();
        }
        OPENED.clear();
    }

    /** No stand-in answers this class's tests (the server-down test's setting ends with it). */
    @After
    public void noServer() {
        System.clearProperty("weather.server");
    }

    public static void newProcess(Application app) {
        CacheHolder.cache.values.clear();
        WeatherStats.application = (WeatherApplication) app;
        WeatherDataManager.reset();
        WeatherLocator.reset();
        // a phone runs the manifest's androidx.startup initializers (WorkManager ...) as the process starts
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        idle(1);
    }

    @Test
    public void guideThenLocationThenHome() throws Exception {
        MainActivity home = homeInTokyo();
        // the located city is added and titles the home screen; its weather has not come (no server here)
        assertEquals(1, WeatherDataManager.getCityCount());
        assertEquals("新宿区", ((TextView) home.findViewById(R.id.tv_city_name)).getText().toString());
        assertTrue(home.findViewById(R.id.view_pager).isShown());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Refused: the step goes on to home, which has no city yet and opens the city manager (the code's own path). */
    @Test
    public void locationRefusedGoesOnToHome() {
        MainActivity home = homeWithoutLocation();
        assertTrue(home.findViewById(R.id.view_pager).isShown());
        Intent manager = shadowOf(home).getNextStartedActivity();
        assertEquals(CityListManagerActivity.class.getName(), manager.getComponent().getClassName());
    }

    /**
     * With the server down (its setting points where nothing answers): the located city is added, its
     * page's load ends (the spinner stops, the code's own end of a load) with no figures, and home stays.
     */
    @Test
    public void serverDownThePageEndsItsLoadWithoutFigures() throws Exception {
        serverDown();
        MainActivity home = homeInTokyo();
        View page = home.getSupportFragmentManager().findFragmentByTag("f0").getView();
        SwipeRefreshLayout spinner = page.findViewById(R.id.swipe_refresh);
        assertTrue(waitUntil(() -> !spinner.isRefreshing(), 60));
        assertTrue(WeatherDataManager.copyCityList().get(0).getHourlyForecasts().isEmpty());
        for (String shown : texts(page)) {
            assertFalse(shown, shown.contains("°"));
        }
        assertFalse(home.isFinishing());
    }

    /** The weather server's setting points at a port where nothing answers. */
    public static void serverDown() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty("weather.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    /** The location step refused: home (which has no city yet). */
    public static MainActivity homeWithoutLocation() {
        Activity location = throughGuide();
        location.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(location).getLastRequestedPermission();
        assertNotNull(asked);
        location.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(1);
        return next(location, MainActivity.class);
    }

    /** Idles the main looper (the app's own threads run meanwhile) until the condition holds, at most the seconds. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(1);
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    /** Whether a loader of the city still runs: a load asked for meanwhile is dropped (WeatherTypeLoader.refresh). */
    public static boolean loading(fenvaro.lib.weather.weather_data.City city) {
        boolean running = false;
        for (int type : fenvaro.lib.weather.weather_data.City.TYPES) {
            running |= city.loaderOf(type).loadLock.isLocked();
        }
        return running;
    }

    /** A load's callback that waits for nothing (the tests wait on the screens or the data). */
    public static final CompleteCallback NO_CALLBACK = new CompleteCallback() {
        @Override
        public void onSuccess(app.weather.model.City city) {
        }

        @Override
        public void onError(app.weather.model.City city) {
        }

        @Override
        public void onFailure(app.weather.model.City city) {
        }
    };

    /** The texts a view shows, each followed by " | ". */
    public static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts a screen part shows, in order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    found.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return found;
    }

    /** The views that show with a click listener but measure 0 wide or high, so no finger reaches them (their ids). */
    public static List<String> untouchable(View view) {
        List<String> found = new ArrayList<>();
        if (view.isShown() && view.hasOnClickListeners() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            found.add(name(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(untouchable(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The labels, buttons and boxes that show without words (their ids). */
    public static List<String> wordless(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() == 0) {
            found.add(name(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wordless(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * The page's title bar is at its top (under the status bar's spacer, if the page has one) and the content
     * shows under it, on the screen.
     */
    public static void underTitle(View title, View content) {
        View page = ((ViewGroup) title.getRootView().findViewById(android.R.id.content)).getChildAt(0);
        View spacer = page.findViewById(R.id.status_bar);
        int[] t = new int[2], c = new int[2];
        title.getLocationInWindow(t);
        content.getLocationInWindow(c);
        assertEquals(page.getPaddingTop() + (spacer == null ? 0 : spacer.getHeight()), t[1]);
        assertTrue(name(content) + " at y=" + c[1] + ", height " + content.getHeight(), c[1] >= t[1] + title.getHeight()
                && content.getHeight() > 0 && c[1] + content.getHeight() <= page.getHeight());
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }

    /** The first run as a new user in Tokyo makes it: guide, "allow" location, the fix, home. */
    public static MainActivity homeInTokyo() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LaunchLocationNewActivity location = throughGuide();
        assertFalse(wordless(location.getWindow().getDecorView()).contains("title")); // the step's title has its words
        TokyoDevice.allowLocation(app);
        location.findViewById(R.id.btn_allow).performClick();
        idle(1);
        TokyoDevice.locate(app);
        waitForNext(location);
        return next(location, MainActivity.class);
    }

    /** Launcher → Start → the guide's four pages → the location step. */
    public static LaunchLocationNewActivity throughGuide() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = open(LaunchActivity.class, launch);
        launcher.findViewById(R.id.start_button).performClick();
        idle(10);
        ActivityLocalGuide guide = next(launcher, ActivityLocalGuide.class);
        for (int page = 0; page < 4; page++) {
            guide.findViewById(R.id.tv_next).performClick();
            idle(1);
        }
        return next(guide, LaunchLocationNewActivity.class);
    }

    /** Locating and the city lookup run on the app's own threads: idle the main looper until the screen hands on. */
    public static void waitForNext(Activity from) throws InterruptedException {
        for (int i = 0; i < 300 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            idle(1);
            Thread.sleep(100);
        }
    }

    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        T activity = controller.setup().get();
        idle(1);
        return activity;
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
