package com.fenvaro.weather.moon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.weather.adapter.WeatherCardAdapter;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SmartSettingInfoActivity;
import com.quavitia.lib_moon_data.astrology.repository.HoroscopeRepository;
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView;
import horoscope.ConstellationTip;
import quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity;
import standin.weather.WeatherStandIn;
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity;
import sort.SortItem;

/** The horoscope card of the home list (card type 13 of WeatherCardAdapter) opens the horoscope detail page. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class HoroscopeCardTest {

    @Before
    public void newProcess() {
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        new FirstRunTest().closeScreens();
        // The override set in the second test is a JVM-wide system property, so it would otherwise
        // stay in force for later tests.
        System.clearProperty("weather.server");
    }

    @Test
    public void homeCardOpensTheDetail() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        WeatherCardAdapter adapter = new WeatherCardAdapter();
        adapter.items = new ArrayList<>();
        adapter.items.add(new SortItem(13, R.string.constellation_horoscope_title));
        list.setAdapter(adapter);
        home.setContentView(list);
        // RecyclerView creates and binds its item views only during layout, so without an exact
        // measure and layout getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Runs work posted to the main looper, such as the adapter's bind, before the click.
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 is the only card, the single type-13 item added above.
        list.getChildAt(0).findViewById(R.id.con_horoscope_holder).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConstellationHoroscopeDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With a sign chosen, turning on the horoscope reminder puts that sign's horoscope card into home's tips carousel. */
    @Test
    public void reminderPutsTheHoroscopeIntoHomesTips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("weather.server", WeatherStandIn.shared().url());
        HoroscopeScreenTest.online(app);
        MainActivity home = FirstRunTest.homeInTokyo();
        // The carousel has to exist on home before the reminder is turned on, because it is looked
        // up again afterwards and must catch the new tip.
        assertTrue(FirstRunTest.waitUntil(() -> find(home.getWindow().getDecorView(), ComprehensiveTipsHorizonalView.class) != null, 60));
        ConstellationHoroscopeDetailActivity detail = FirstRunTest.open(ConstellationHoroscopeDetailActivity.class,
                new Intent(app, ConstellationHoroscopeDetailActivity.class));
        detail.findViewById(R.id.iv_menu_more).performClick();
        ConstellationSelectOrSettingActivity select = FirstRunTest.next(detail, ConstellationSelectOrSettingActivity.class);
        RecyclerView signs = find(select.getWindow().getDecorView(), RecyclerView.class);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the list is laid out first.
        layout(signs);
        signs.findViewHolderForAdapterPosition(4).itemView.performClick(); // Leo
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's choice be applied before the reminder screen opens.
        FirstRunTest.idle(1);

        SmartSettingInfoActivity reminders = FirstRunTest.open(SmartSettingInfoActivity.class, new Intent(app, SmartSettingInfoActivity.class));
        RecyclerView rows = find(reminders.getWindow().getDecorView(), RecyclerView.class);
        layout(rows);
        // Row 3 is clicked, so this depends on the reminder list's order.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick(); // the horoscope reminder
        ComprehensiveTipsHorizonalView tips = find(home.getWindow().getDecorView(), ComprehensiveTipsHorizonalView.class);
        assertTrue(FirstRunTest.waitUntil(() -> {
            FirstRunTest.idle(1);
            // Idling inside the poll lets looper work run between checks. The horoscope tip
            // appears under key 1000 of the carousel's pair list.
            return tips.getCustomLoadDataPairList().get(1000) != null;
        }, 60));
        assertEquals(5, ((ConstellationTip) tips.getCustomLoadDataPairList().get(1000).getFirst()).getConstellationType());
        // each later bind of the card (WelviNoHolder) observes the horoscope in place of the last bind's observer
        int observing = observers(HoroscopeRepository.horoscope);
        // Three rebinds of the same weather data. If each bind added an observer instead of
        // replacing one, the count would rise by three.
        for (int i = 0; i < 3; i++) {
            tips.updateTips(tips.getMWeatherData());
        }
        // An unchanged count shows that each bind leaves the number of horoscope observers as it
        // was.
        assertEquals(observing, observers(HoroscopeRepository.horoscope));
    }

    /**
     * Reads LiveData's private mObservers map through reflection, so this depends on that field's
     * name. Its size is the number of registered observers.
     */
    private static int observers(LiveData<?> data) throws Exception {
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((SafeIterableMap<?, ?>) field.get(data)).size();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    /**
     * Searches depth-first, checking the view itself before its children in order. It returns the
     * first match, or null when nothing in the tree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
