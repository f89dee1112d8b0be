package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.CustomLayoutActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.impl.customlayout.CustomLayoutStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.WeatherFragment;
import standin.weather.WeatherStandIn;

import sort.SortItem;

/** From the home menu: hidden and moved cards are saved, and the home page shows its cards in that order. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class CustomLayoutTest {

    @Before
    public void newProcess() throws Exception {
        WeatherStandIn.shared();
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void endProcess() {
        new FirstRunTest().closeScreens();
        SettingsScreens.endProcess();
    }

    @Test
    public void hiddenAndMovedCardsAreSavedAndTheHomePageFollows() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        TemperatureUnitTest.waitForText(home, R.id.tv_temp_max);
        assertTrue(homeCards(home).contains(3));
        ActivityController<CustomLayoutActivity> controller =
                SettingsScreens.openFromMenu(home, R.id.nv_custom_layout, CustomLayoutActivity.class);
        CustomLayoutActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        SettingsScreens.idle(1);
        assertFalse(FirstRunTest.wordless(activity.getWindow().getDecorView()).contains("tv_title"));
        // hide "hourly forecast" (row 2): it goes below the shown cards
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_operate).performClick();
        SettingsScreens.idle(1);
        // drag "sun and moon" (now row 3) above "ten days forecast" (row 2); rows 0 and 1 stay in place
        // (what ItemTouchHelper does while a row is dragged: ask onMove, then onMoved)
        RecyclerView.ViewHolder from = list.findViewHolderForAdapterPosition(3);
        RecyclerView.ViewHolder to = list.findViewHolderForAdapterPosition(2);
        assertTrue(activity.dragHelper.onMove(list, from, to));
        activity.dragHelper.onMoved(list, from, 3, to, 2, 0, 0);
        // nothing goes above row 2, nor among the hidden cards (row 9)
        assertFalse(activity.dragHelper.onMove(list, from, list.findViewHolderForAdapterPosition(1)));
        assertFalse(activity.dragHelper.onMove(list, from, list.findViewHolderForAdapterPosition(9)));
        // back to the home page
        controller.pause().stop().destroy();
        SettingsScreens.idle(2);

        List<SortItem> saved = new CustomLayoutStore().loadLayouts();
        assertEquals(1, saved.get(0).getType());
        assertEquals(2, saved.get(1).getType());
        assertEquals(7, saved.get(2).getType());
        assertEquals(4, saved.get(3).getType());
        SortItem last = saved.get(saved.size() - 1);
        assertEquals(3, last.getType());
        assertFalse(last.isChecked());
        List<Integer> cards = homeCards(home);
        assertFalse(cards.toString(), cards.contains(3));
        assertTrue(cards.toString(), cards.indexOf(7) >= 0 && cards.indexOf(7) < cards.indexOf(4));
    }

    /** The card types of the home page's list, in order. */
    private static List<Integer> homeCards(MainActivity home) {
        List<Integer> types = new ArrayList<>();
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof WeatherFragment && ((WeatherFragment) page).adapter != null) {
                for (Object item : ((WeatherFragment) page).adapter.items) {
                    types.add(((SortItem) item).getType());
                }
            }
        }
        return types;
    }
}
