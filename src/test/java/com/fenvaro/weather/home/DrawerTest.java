/*
 * Runs the Tokyo first run, then checks home's drawer and title bar. Tapping the listed drawer
 * entries and two title buttons must start the named activity, and the drawer entries must show
 * distinct labels, some text and an icon. Under native graphics, the promoted-app entry must show
 * the icon written to its cache file. assertStarts is the shared step: it waits out the click
 * debounce, taps, idles, and reads the next started intent from home's shadow.
 */
package com.fenvaro.weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.airquality.PricingPhaseParser;
import app.binding.HomeDrawerBinding;
import gift.GiftApp;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.CustomLayoutActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.ShareActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;
import com.fenvaro.weather.ui.widgets.NavigationCommonItemView;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/** On the home screen each drawer item, and each title button, starts the screen it names. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class DrawerTest {

    @Before
    public void newProcess() {
        // Resets the process statics so every test starts as a new install.
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        new FirstRunTest().closeScreens();
    }

    @Test
    public void drawerItemsStartTheirScreens() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        // The binding is cast to HomeDrawerBinding to reach the DrawerLayout that the loop closes
        // again.
        DrawerLayout drawer = ((HomeDrawerBinding) home.binding).drawer;
        // Pairs of a view id and the activity class its tap must start; the id is boxed here and
        // cast back to Integer in the loop.
        Object[][] items = {
                {R.id.nv_custom_layout, CustomLayoutActivity.class},
                {R.id.nv_hot_app, GiftWithGameActivity.class},
                {R.id.nv_moon_phase, MoonPhaseActivity.class},
                {R.id.nv_settings, SettingActivity.class},
                {R.id.nv_share, ShareActivity.class},
                {R.id.nv_vip_layout, QuavitiaVipBillingActivity.class},
                {R.id.feed_back, FeedbackActivity.class},
        };
        // Home stays open while started activities are only recorded, so the drawer is opened
        // before every tap and closed after it, and each tap starts from the same state.
        for (Object[] item : items) {
            // the drawer slides open as it draws (Robolectric draws nothing by itself); its items take taps anyway
            home.findViewById(R.id.iv_open_drawer).performClick();
            FirstRunTest.idle(1);
            assertStarts(home, (Integer) item[0], (Class<?>) item[1]);
            // Closing and idling return the drawer to closed, so the next open click opens it
            // again instead of toggling it.
            drawer.closeDrawers();
            FirstRunTest.idle(1);
        }
        // the title bar's buttons
        assertStarts(home, R.id.iv_goto_manage_city, CityListManagerActivity.class);
        // The title buttons are tapped after the loop has closed the drawer, so nothing covers
        // them.
        assertStarts(home, R.id.iv_title_theme, ThemeActivity.class);
    }

    /** Each item of the open drawer shows its own label and an icon. */
    @Test
    public void drawerItemsShowTheirLabels() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        home.findViewById(R.id.iv_open_drawer).performClick();
        FirstRunTest.idle(1);
        // add returns false on a repeated label, which fails the assert and names the entry that
        // repeats.
        Set<String> labels = new HashSet<>();
        for (int id : new int[] {R.id.feed_back, R.id.nv_custom_layout, R.id.nv_hot_app, R.id.nv_moon_phase,
                R.id.nv_rate_our_app, R.id.nv_settings, R.id.nv_share, R.id.nv_vip_layout}) {
            NavigationCommonItemView item = home.findViewById(id);
            // The resource entry name serves as the failure message for this entry.
            String name = home.getResources().getResourceEntryName(id);
            assertTrue(name, labels.add(item.getTitleText().getText().toString().trim()));
            // texts only returns non-empty text under a visible view, so this checks that
            // something under the entry shows.
            assertFalse(name, FirstRunTest.texts(item).isEmpty());
            // The icon is set as the image view's background, not its drawable, so that is what is
            // checked.
            assertNotNull(name, item.getIconImageView().getBackground());
        }
    }

    /** Under native graphics the open drawer shows the promoted app's cached icon. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawerShowsThePromotedAppsIcon() throws Exception {
        // homeWithPromotions returns once PricingPhaseParser.notifications is non-null, so the
        // loop below has apps to write for.
        MainActivity home = HomeTest.homeWithPromotions();
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        // One red PNG is written per promoted app, at the cache path built from iconCacheKey and
        // the package name, where this test expects the drawer to read the icon.
        for (GiftApp gift : PricingPhaseParser.notifications) {
            try (FileOutputStream out = new FileOutputStream(PricingPhaseParser.iconCacheKey + gift.packageName + ".icon_iconPath")) {
                // PNG is lossless, so the quality argument has no effect.
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        home.findViewById(R.id.iv_open_drawer).performClick();
        View screen = home.getWindow().getDecorView();
        for (int frame = 0; frame < 3; frame++) { // the drawer slides open as the screen draws
            FirstRunTest.idle(1);
            // The bitmap is thrown away; only the draw pass matters.
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // The promoted app's entry is held as vipBillingLauncher.headAdLayout.
        NavigationCommonItemView promo = (NavigationCommonItemView) home.vipBillingLauncher.headAdLayout;
        assertEquals(View.VISIBLE, promo.getVisibility());
        Bitmap shown = ((BitmapDrawable) promo.getIconImageView().getDrawable()).getBitmap();
        // Any pixel of the all-red icon would do; the centre one stays red even if the bitmap was
        // scaled.
        assertEquals(Color.RED, shown.getPixel(24, 24));
    }

    private static void assertStarts(MainActivity home, int id, Class<?> screen) throws InterruptedException {
        Thread.sleep(600); // a user's pace: taps closer than 500 ms (ClickDebounce, on the real clock) count once
        home.findViewById(id).performClick();
        // Two seconds of idling lets the click's handler post and run before the intent is read.
        FirstRunTest.idle(2);
        // getNextStartedActivity removes the intent it returns, so the next call sees only intents
        // started later.
        Intent started = shadowOf(home).getNextStartedActivity();
        String name = home.getResources().getResourceEntryName(id);
        assertNotNull(name + " started nothing", started);
        // The component holds the class name as a String, so the expected class is compared by
        // name.
        assertEquals(name, screen.getName(), started.getComponent().getClassName());
    }
}
