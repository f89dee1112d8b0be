package com.fenvaro.weather.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.home.FirstRunTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.ClickDebounce;
import app.weather.adapter.WeatherCardAdapter;
import app.weather.detail.BaseCardHolder;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import sort.SortItem;
import standin.weather.WeatherStandIn;

/**
 * The test's side of the home cards: a city added and loaded from the stand-in server as the app does it (the search,
 * then its add), the home screen's own card adapter showing one card for it, and the screens the cards start.
 */
public final class TokyoCards {
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The city the search finds under a name, added as the user's first city, its weather loaded. */
    static City addCity(String name) throws Exception {
        WeatherStandIn.shared();
        app.weather.model.City found = ((ArrayList<app.weather.model.City>) new WeatherDataCallable(name, 0).call()).get(0);
        City city = WeatherDataManager.submitRequest(found, null, false, false, 0, FirstRunTest.NO_CALLBACK).execute();
        synchronized (WeatherDataManager.cityList) {
            WeatherDataManager.cityList.remove(city);
            WeatherDataManager.cityList.add(0, city);
        }
        ClickDebounce.lastClickTime = 0; // a user's taps are apart
        return city;
    }

    /** A screen to hold the home cards (the home list's adapter, as WeatherFragment sets it up). */
    static AppCompatActivity host() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        OPENED.add(c);
        return c.get();
    }

    /** The home card of the last type for the city, laid out in host's list below the cards of the types before it. */
    public static BaseCardHolder card(AppCompatActivity host, City city, int... types) {
        WeatherCardAdapter adapter = new WeatherCardAdapter();
        adapter.pendingItems = new ArrayList();
        adapter.items = new ArrayList<>();
        for (int type : types) adapter.items.add(new SortItem(type, 0));
        adapter.weatherData = city;
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        idle(1);
        BaseCardHolder holder = (BaseCardHolder) list.findViewHolderForAdapterPosition(types.length - 1);
        assertNotNull("card " + types[types.length - 1] + " not shown", holder);
        ClickDebounce.lastClickTime = 0;
        return holder;
    }

    /** The screen the last tap started from a context, opened from the code's own intent. */
    static <T extends Activity> T next(Context from, Class<T> type) {
        idle(5);
        Intent next = shadowOf((Activity) from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        OPENED.add(c);
        idle(2);
        ClickDebounce.lastClickTime = 0; // the user's next tap comes later
        return c.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself
            }
        }
        OPENED.clear();
    }

    /** Idles the main looper until a condition holds (the loaders fetch on their own threads). */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(1);
            Thread.sleep(100);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out waiting for " + what);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Saves what a screen shows as target/screens/radar-NAME.png (the tests run in native graphics mode). */
    static void picture(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File file = new java.io.File("target/screens", "radar-" + name + ".png");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": " + FirstRunTest.shown(root) + " picture: " + file.getPath());
    }

    /** The app's store of the Japan feeds, as the loaders keep it. */
    static android.content.SharedPreferences jpStore() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE);
    }

}
