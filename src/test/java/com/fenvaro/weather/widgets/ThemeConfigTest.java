package com.fenvaro.weather.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget5x2;
import com.fenvaro.weather.home.FirstRunTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.theme.picker.ThemeAdapter;
import app.widget.WidgetTheme;
import app.widget2.BaseWidget;
import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;

/**
 * The widget's theme button opens its configure screen; a built-in theme chosen there redraws
 * the widget; a VIP theme (a download) is not applied for an unpaid user.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {HomeScreen.class, PictureText.class})
public class ThemeConfigTest {

    @Before
    public void newProcess() {
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @Test
    public void builtInThemeIsAppliedAndVipThemeStaysLocked() throws Exception {
        Cities.add("Tokyo");
        int id = HomeScreen.add(WeatherWidget5x2.class, 400, 200);
        Bitmap metal = HomeScreen.awaitPicture(id, null);

        HomeScreen.tapButton(id, 2);
        Intent configure = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(_Widget5x2StyleConfigurationActivity.class.getName(), configure.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(_Widget5x2StyleConfigurationActivity.class, configure).setup().get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.wrv_ac_config_div_fragment)).getChildAt(0);

        // a VIP theme must be downloaded first: the screen asks, the widget keeps its theme
        WidgetTheme stamp = WidgetTheme.stamp;
        tapTheme(grid, stamp);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        String asked = ((TextView) ask.findViewById(android.R.id.message)).getText().toString();
        assertTrue(asked, asked.contains(screen.getString(stamp.labelRes)));
        assertFalse(screen.isFinishing());
        ask.dismiss();

        // a built-in theme is applied: the screen closes with OK and the widget is drawn in it
        WidgetTheme calendar = WidgetTheme.themesByName.get("wrv_5x2_colorful_calendar_1");
        tapTheme(grid, calendar);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertSame(calendar, BaseWidget.getTheme(id));
        HomeScreen.awaitPicture(id, metal);
    }

    private static void tapTheme(RecyclerView grid, WidgetTheme theme) throws InterruptedException {
        // the adapter takes a tap within 250 ms of the one before, by the wall clock, as a double tap and ignores it
        Thread.sleep(300);
        FirstRunTest.idle(1);
        int position = ((ThemeAdapter) grid.getAdapter()).indexOfTheme(theme.name);
        grid.scrollToPosition(position);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        FirstRunTest.idle(1);
    }
}
