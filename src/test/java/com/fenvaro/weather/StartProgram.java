package com.fenvaro.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.MainActivity;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start under Robolectric, its host here (README: "Start the program"): the Application from the
 * manifest, then the launcher activity, as a new user meets them. For each screen it prints what the screen shows
 * and saves a picture under target/screens/. It is not one of the tests (surefire leaves it out).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TokyoDevice.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        System.out.println("Weather server stand-in: " + standin.weather.WeatherStandIn.shared().url());
        Application app = RuntimeEnvironment.getApplication();
        // the phone's part: androidx.startup's initializers run as the process starts; the user will allow location,
        // and the phone stands in Tokyo (TokyoDevice answers the GPS and the Geocoder)
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        TokyoDevice.allowLocation(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        int screen = 1;
        for (; intent != null && screen <= 8; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = null;
            // the first-run path: accept what the screen asks (page after page), then wait as a user would
            for (int page = 1; intent == null && page <= 8; page++) {
                show(screen, page, activity);
                View next = activity instanceof MainActivity ? null : findClickable(activity.getWindow().getDecorView());
                if (next == null) {
                    break;
                }
                System.out.println("  tap: " + describe(next));
                next.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                TokyoDevice.locate(app);
                // locating and the city lookup run on the app's own threads
                for (int wait = 0; wait < 300 && shadowOf(activity).peekNextStartedActivity() == null; wait++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(wait < 10 ? 0 : 100);
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("  -> " + (intent == null ? "(stays)" : intent.getComponent().getClassName()));
        }
        if (activity instanceof MainActivity) {
            addOsaka((MainActivity) activity, screen);
        }
    }

    /** Then the user adds Osaka: the title's city button, the manager's search, "Osaka", its row; home's second page. */
    private static void addOsaka(MainActivity home, int screen) throws Exception {
        waitForWeather(0); // Tokyo's weather comes first
        show(screen - 1, 2, home);
        Activity manager = tap(home, home.findViewById(R.id.iv_goto_manage_city));
        show(screen, 1, manager);
        Activity search = tap(manager, manager.findViewById(R.id.cl_search_layout));
        EditText input = search.findViewById(R.id.et_input_search);
        input.setText("Osaka");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_list);
        View osaka = null;
        for (int wait = 0; wait < 30 && osaka == null; wait++) {
            idle(1);
            for (int i = 0; i < results.getChildCount(); i++) {
                View row = results.getChildAt(i);
                if (osaka == null && shows(row, "Osaka")) {
                    osaka = row;
                }
            }
        }
        show(screen + 1, 1, search);
        System.out.println("  tap: the row of Osaka");
        tap(search, osaka);
        for (int wait = 0; wait < 60 && !search.isFinishing(); wait++) {
            idle(1);
        }
        manager.onBackPressed();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        waitForWeather(1); // Osaka's weather
        show(screen + 2, 1, home);
    }

    private static void waitForWeather(int city) throws InterruptedException {
        for (int wait = 0; wait < 60 && (WeatherDataManager.getCityCount() <= city
                || WeatherDataManager.copyCityList().get(city).getHourlyForecasts().isEmpty()); wait++) {
            idle(1);
        }
        idle(2);
    }

    /** A tap at a user's pace; the screen it starts, if any, opened. */
    private static Activity tap(Activity from, View view) throws Exception {
        Thread.sleep(600);
        view.performClick();
        idle(1);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Idles the main looper for about the seconds while the app's own threads (loads, searches) work. */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void show(int screen, int page, Activity activity) throws Exception {
        System.out.println("Screen " + screen + (page > 1 ? " (" + page + ")" : "") + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + (page > 1 ? "-" + page : "") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    /** The screen's first visible button that goes on (the launcher's start, the guide's next, the location step's allow). */
    private static View findClickable(View view) {
        View button = find(view, true);
        return button != null ? button : find(view, false);
    }

    /** The first visible Button, or else the first visible text that takes taps (the guide's "Next"). */
    private static View find(View view, boolean button) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (button ? view instanceof android.widget.Button && view.isClickable()
                : view instanceof TextView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), button);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String describe(View view) {
        return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.getClass().getSimpleName();
    }
}
