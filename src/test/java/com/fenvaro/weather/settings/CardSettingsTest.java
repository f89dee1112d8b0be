/*
 * Robolectric tests of two card settings screens, each test calling SettingsScreens.startProcess
 * first and its endProcess running after every test. A tap on the sun-and-moon screen's moon row
 * must store false under "setting_priority_show_sun_rise" and check only the moon box. A drag of
 * the first current-conditions tile onto the second is played by calling the list's
 * ItemTouchHelper callback by hand, and the order that WeatherDataUtil.loadSortedList reads back
 * must show the two swapped. The second test checks that the rows take taps and show words, and
 * that a moon tap then a sun tap stores true.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.SettingCurrentConditionsActivity;
import com.fenvaro.weather.ui.activity.SettingSunMoonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.util.WeatherUtils;
import com.fenvaro.weather.utils.WeatherDataUtil;
import indicator.WeatherIndicatorItem;

/**
 * The settings screens of the home cards (their settings buttons): the sun-and-moon card shows the moon
 * first once chosen, and a dragged current-conditions tile keeps its new place in the stored order.
 */
@RunWith(AppTestRunner.class)
public class CardSettingsTest {

    @After
    public void endProcess() {
        // Runs after each test, as the close of the startProcess call that each test makes first.
        SettingsScreens.endProcess();
    }

    @Test
    public void moonFirstAndTileOrderAreStored() {
        SettingsScreens.startProcess();
        Application app = RuntimeEnvironment.getApplication();
        SettingSunMoonActivity sunMoon = Robolectric.buildActivity(SettingSunMoonActivity.class,
                new Intent(app, SettingSunMoonActivity.class)).setup().get();
        SettingsScreens.tap(sunMoon, R.id.ll_select_moon);
        // The default passed is true, so this only passes if the tap really stored false; a
        // missing key would read as true.
        assertFalse(WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_priority_show_sun_rise", true));
        assertTrue(((CompoundButton) sunMoon.findViewById(R.id.cb_select_moon)).isChecked());
        assertFalse(((CompoundButton) sunMoon.findViewById(R.id.cb_select_sun)).isChecked());

        ActivityController<SettingCurrentConditionsActivity> controller = Robolectric.buildActivity(
                SettingCurrentConditionsActivity.class, new Intent(app, SettingCurrentConditionsActivity.class)).setup();
        SettingCurrentConditionsActivity conditions = controller.get();
        SettingsScreens.idle(1);
        RecyclerView rows = conditions.findViewById(R.id.rv_conditions_drag);
        // A copy of the tiles taken before the drag, so the later checks compare against the first
        // order even if the adapter reorders its own list.
        List<Object> before = new ArrayList<>(conditions.dragAdapter.getData());
        // the first tile dragged below the second (what ItemTouchHelper does: move, then let go)
        ItemTouchHelper helper = ReflectionHelpers.getField(conditions.dragAdapter, "mItemTouchHelper");
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        // onMove must accept the move, or onMoved below would play a drag the screen would have
        // refused.
        assertTrue(drag.onMove(rows, first, second));
        drag.onMoved(rows, first, 0, second, 1, 0, 0);
        // clearView is the call ItemTouchHelper makes when the finger lets go, ending the drag.
        drag.clearView(rows, first);
        // The stored order is read only after the screen is paused, as when the user leaves it.
        controller.pause();

        // the order the home page's current-conditions card reads
        List<?> saved = WeatherDataUtil.loadSortedList(null);
        // With tiles [A, B, C, ...] before the drag, the saved order must start B, A, so
        // before.get(1) comes first.
        assertEquals(id(before.get(1)), String.valueOf(saved.get(0)));
        assertEquals(id(before.get(0)), String.valueOf(saved.get(1)));
    }

    @Test
    public void sunAndMoonRowsShowTheirWordsAndTakeTheTap() {
        SettingsScreens.startProcess();
        Application app = RuntimeEnvironment.getApplication();
        SettingSunMoonActivity sunMoon = Robolectric.buildActivity(SettingSunMoonActivity.class,
                new Intent(app, SettingSunMoonActivity.class)).setup().get();
        SettingsScreens.idle(1);
        View screen = sunMoon.getWindow().getDecorView();
        assertFalse(FirstRunTest.untouchable(screen).contains("ll_select_sun"));
        assertFalse(FirstRunTest.untouchable(screen).contains("ll_select_moon"));
        List<String> wordless = FirstRunTest.wordless(screen);
        assertFalse(wordless.toString(), wordless.contains("cb_select_sun") || wordless.contains("cb_select_moon")
                || wordless.contains("title"));
        // The moon is chosen first so the sun tap is a real change from false to true.
        SettingsScreens.tap(sunMoon, R.id.ll_select_moon);
        SettingsScreens.tap(sunMoon, R.id.ll_select_sun);
        // The default here is false, so the check proves true was stored by the sun tap.
        assertTrue(WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_priority_show_sun_rise", false));
        assertTrue(((CompoundButton) sunMoon.findViewById(R.id.cb_select_sun)).isChecked());

        SettingCurrentConditionsActivity conditions = Robolectric.buildActivity(SettingCurrentConditionsActivity.class,
                new Intent(app, SettingCurrentConditionsActivity.class)).setup().get();
        SettingsScreens.idle(1);
        assertFalse(FirstRunTest.wordless(conditions.getWindow().getDecorView()).contains("tv_title"));
    }

    private static String id(Object tile) {
        // Tiles that are WeatherIndicatorItem compare by their id, any other tile by its string
        // form, matching the strings the saved list gives.
        return String.valueOf(tile instanceof WeatherIndicatorItem ? ((WeatherIndicatorItem) tile).id : tile);
    }
}
