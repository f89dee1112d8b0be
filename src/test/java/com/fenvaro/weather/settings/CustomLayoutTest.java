package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.CustomLayoutActivity;
import com.fenvaro.weather.ui.impl.customlayout.CustomLayoutStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import sort.SortItem;

/** Job 4: hiding and reordering home cards is saved, and the stored order is what the home page reads. */
@RunWith(AppTestRunner.class)
public class CustomLayoutTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void hiddenAndMovedCardsAreSavedAndReadBack() {
        SettingsScreens.startProcess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomLayoutActivity.class);
        ActivityController<CustomLayoutActivity> controller = Robolectric.buildActivity(CustomLayoutActivity.class, intent).setup();
        CustomLayoutActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        SettingsScreens.idle(1);
        // hide "two day forecast" (row 1): it goes below the shown cards
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_operate).performClick();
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
        controller.pause().stop();

        List<SortItem> saved = new CustomLayoutStore().loadLayouts();
        assertEquals(1, saved.get(0).getType());
        assertEquals(3, saved.get(1).getType());
        assertEquals(7, saved.get(2).getType());
        assertEquals(4, saved.get(3).getType());
        SortItem last = saved.get(saved.size() - 1);
        assertEquals(2, last.getType());
        assertFalse(last.isChecked());
    }
}
