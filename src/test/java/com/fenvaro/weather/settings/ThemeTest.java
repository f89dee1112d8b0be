package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.airquality.TypedItem;
import app.constants.Constants;
import app.download2.WeatherUtils;
import app.state.AppLiveData;
import app.theme.picker.BaseThemeFragment;
import app.widget.WidgetTheme;
import standin.weather.WeatherStandIn;

/**
 * The theme screen (the home title's theme button) — a background, an icon theme downloaded from the theme
 * host and applied, and the widget themes: a built-in one applies, a downloadable one is fetched and checked
 * against the MD5 the code records.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {TokyoDevice.class, PhoneStorage.class})
public class ThemeTest {

    @Before
    public void newProcess() throws Exception {
        WeatherStandIn.shared();
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        new FirstRunTest().closeScreens();
        SettingsScreens.endProcess();
    }

    @Test
    public void pickedBackgroundIsTheHomeBackground() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        waitFor(() -> AppLiveData.primaryData.getValue() != null);
        assertFalse(Integer.valueOf(R.drawable.main_bg2_dark_common).equals(AppLiveData.primaryData.getValue()));
        Thread.sleep(600);
        home.findViewById(R.id.iv_title_theme).performClick();
        FirstRunTest.idle(2);
        ThemeActivity themes = FirstRunTest.next(home, ThemeActivity.class);
        // the first tab: the plain dark background
        SettingsScreens.tap(themes, R.id.div_custom);
        assertTrue(((RadioButton) themes.findViewById(R.id.radio_custom)).isChecked());
        FirstRunTest.idle(2);
        assertEquals(R.drawable.main_bg2_dark_common, AppLiveData.primaryData.getValue());
    }

    @Test
    public void backgroundRowsShowTheirWordsAndTakeTheTap() {
        ThemeActivity themes = openThemes();
        View screen = themes.getWindow().getDecorView();
        assertFalse(FirstRunTest.untouchable(screen).contains("div_default"));
        assertFalse(FirstRunTest.untouchable(screen).contains("div_custom"));
        assertFalse(FirstRunTest.wordless(screen).contains("radio_default"));
        assertFalse(FirstRunTest.wordless(screen).contains("radio_custom"));
        // a new user has the dark background; the row of the dynamic one picks it
        SettingsScreens.tap(themes, R.id.div_default);
        assertTrue(((RadioButton) themes.findViewById(R.id.radio_default)).isChecked());
        assertEquals(0, TypedItem.getBackgroundType(themes));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the picture
    public void iconThemeIsDownloadedAndApplied() throws Exception {
        ThemeActivity themes = openThemes();
        ((ViewPager2) themes.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        FirstRunTest.idle(2);
        RecyclerView list = themes.findViewById(R.id.rv_icon_list);
        // "Icon style 14 (197KB)": not on the phone yet, so the tap asks to download it
        tapRow(list, 5);
        Dialog asked = ShadowDialog.getLatestDialog();
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> androidx.work.impl.model.i_2.h(14));
        tapRow(list, 5);
        assertEquals(14, app.util.WeatherUtils.getCachedInt(app.util.WeatherUtils.application, 0, "theme_setting_icon_type"));
        SettingsScreens.picture(themes, "theme-icons");
        // the home cards' icons come from the unpacked theme
        assertTrue(Constants.cache.getIconSet(14).loadIcon(new AppCompatImageView(themes), 14, 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the picture
    public void widgetThemes() throws Exception {
        ThemeActivity themes = openThemes();
        ((ViewPager2) themes.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        FirstRunTest.idle(2);
        BaseThemeFragment widgets = null;
        for (Fragment page : themes.getSupportFragmentManager().getFragments()) {
            if (page instanceof app.ui.WidgetThemeFragment) {
                widgets = (BaseThemeFragment) page.getChildFragmentManager().findFragmentById(R.id.fragment_widget);
            }
        }
        RecyclerView grid = (RecyclerView) widgets.rootView;

        // a built-in theme (no download) applies at once: the app asks to add the widget and shows how
        tapTheme(grid, widgets.adapter.indexOfTheme(WidgetTheme.metal.name), false);
        assertNotNull(widgets.getChildFragmentManager().findFragmentByTag("i$a"));
        // the tutorial's arrows can be pressed; "next" turns to step 2, where "previous" shows too
        app.widget.theme.WidgetThemeFragment.AddWidgetDialogFragment tutorial =
                (app.widget.theme.WidgetThemeFragment.AddWidgetDialogFragment) widgets.getChildFragmentManager().findFragmentByTag("i$a");
        FirstRunTest.idle(1);
        assertFalse(FirstRunTest.untouchable(tutorial.getView()).contains("wrv_fragment_widget_tutorial_iv_next"));
        tutorial.getView().findViewById(R.id.wrv_fragment_widget_tutorial_iv_next).performClick();
        FirstRunTest.idle(1);
        assertEquals(1, tutorial.tutorialPager.getCurrentItem());
        assertTrue(tutorial.getView().findViewById(R.id.wrv_fragment_widget_tutorial_iv_previous).isShown());
        assertFalse(FirstRunTest.untouchable(tutorial.getView()).contains("wrv_fragment_widget_tutorial_iv_previous"));
        SettingsScreens.picture(themes, "theme-widgets");

        // a downloadable theme: a long press offers the download; the zip comes from the theme host and is
        // checked against the MD5 the code records, which the stand-in's zip cannot match, so it is dropped
        WidgetTheme stamp = WidgetTheme.stamp;
        tapTheme(grid, widgets.adapter.indexOfTheme(stamp.name), true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stamp.info.status < 0 || stamp.info.status == 2);
        assertEquals(-1, stamp.info.status);
        assertEquals(100, stamp.info.retryCount);
        assertFalse(new File(WeatherUtils.getDownloadPath(stamp.zipName)).exists());
    }

    private static ThemeActivity openThemes() {
        SettingsScreens.startProcess();
        return FirstRunTest.open(ThemeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class));
    }

    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        FirstRunTest.idle(1);
        Thread.sleep(600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        FirstRunTest.idle(1);
    }

    private static void tapTheme(RecyclerView grid, int position, boolean longPress) throws InterruptedException {
        grid.scrollToPosition(position);
        FirstRunTest.idle(1);
        Thread.sleep(600);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(position);
        if (longPress) {
            cell.itemView.performLongClick();
        } else {
            cell.itemView.performClick();
        }
        FirstRunTest.idle(1);
    }

    /** Lets the main thread run while the app's own threads (downloads, loads) work, up to 30 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            FirstRunTest.idle(1);
        }
        assertTrue(done.getAsBoolean());
    }
}
