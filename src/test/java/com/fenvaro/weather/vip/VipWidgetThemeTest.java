/*
 * Drives a 5x2 weather widget through a theme that needs VIP. After a city is added and the widget
 * is drawn, saving the stamp theme and sending an update makes the widget show a VIP button, and
 * tapping it starts the billing activity. A subscription purchase is then put in BillingClient's
 * test list and restored on the billing screen. After that, a second update drops the button and
 * shows the theme's name with a parenthesised suffix. The update and idleUntil helpers send the
 * system's update broadcast and pump the main looper until a condition holds.
 */
package com.fenvaro.weather.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget5x2;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.widgets.Cities;
import com.fenvaro.weather.widgets.HomeScreen;
import com.fenvaro.weather.widgets.PictureText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.widget.WidgetTheme;
import app.widget2.BaseWidget;
import fenvaro.iab.lib.vip.VipConfig;
import fenvaro.iab.lib.vip.ViewIdResources;
import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import fenvaro.iab.lib.vip.utils.startup.QuavitiaVipInitializer;

/** A widget theme that needs VIP shows the "need VIP" message, whose button opens the VIP page, until the user is paid. */
@RunWith(AppTestRunner.class)
@Config(shadows = {HomeScreen.class, PictureText.class})
public class VipWidgetThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Resets app state first. The VIP initializer runs only when VipConfig is not already
        // bound to this application, so it is not created twice for the same one.
        FirstRunTest.newProcess(app);
        if (VipConfig.instance.context != app) {
            new QuavitiaVipInitializer().create(app);
        }
    }

    @After
    public void clearTestPurchases() {
        // Emptying the test subscriptions after each test keeps the purchase injected below from
        // making later tests start as VIP.
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.<Purchase>emptyList());
    }

    @Test
    public void vipWidgetThemeOpensOncePaid() throws Exception {
        Cities.add("Tokyo");
        int id = HomeScreen.add(WeatherWidget5x2.class, 400, 200);
        // With null, awaitPicture returns the first drawn picture, so the widget has finished its
        // first drawing before the theme is changed.
        HomeScreen.awaitPicture(id, null);
        // the user picks the downloadable "stamp" theme (saved as the widget's theme screen saves it)
        BaseWidget.saveTheme(id, WidgetTheme.stamp);
        update(id);
        // The VIP button appears only once the update's posted work has run on the looper, so the
        // test polls for it instead of checking at once.
        idleUntil(() -> HomeScreen.view(id).findViewById(R.id.wrv_btn_vip_settings) != null);
        TextView name = HomeScreen.view(id).findViewById(R.id.wrv_main_tv_theme_name);
        assertEquals("Stamp", name.getText().toString());
        HomeScreen.tap(id, R.id.wrv_btn_vip_settings);
        // The recorded intent is reused below to launch the billing activity exactly as the
        // widget's button asked for it.
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertNotNull(vip);
        assertEquals(QuavitiaVipBillingActivity.class.getName(), vip.getComponent().getClassName());

        // paid (the test's own purchase), restored on the VIP page
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"" + app.getString(R.string.quavitia_iab_vip_product_id_subs)
                        + "\",\"purchaseToken\":\"test-token\",\"acknowledged\":true}", "")));
        // try-with-resources closes the controller when the block ends.
        try (ActivityController<QuavitiaVipBillingActivity> controller = Robolectric.buildActivity(QuavitiaVipBillingActivity.class, vip)) {
            controller.setup().get().findViewById(ViewIdResources._quavitia_iab_btn_restore).performClick();
            // Restore reads the injected purchase, but isVipNow turns true only after that work
            // reaches the main looper.
            idleUntil(() -> VipConfig.instance.isVipNow());
        }
        assertTrue(VipConfig.instance.isVipNow());
        // the next update goes on to the theme itself
        update(id);
        idleUntil(() -> HomeScreen.view(id).findViewById(R.id.wrv_btn_vip_settings) == null);
        View shown = HomeScreen.view(id);
        assertNull(shown.findViewById(R.id.wrv_btn_vip_settings));
        // the theme's own package is fetched now: its name and size show until it is there
        String fetching = ((TextView) shown.findViewById(R.id.wrv_main_tv_theme_name)).getText().toString();
        // For example, the text must begin with the stamp name string followed at once by "("; the
        // assertion message carries the actual text.
        assertTrue(fetching, fetching.startsWith(app.getString(R.string.wrv_5x2_stamp) + "("));
    }

    /** The system's update of the widget (as on its period). */
    private void update(int id) {
        // Delivers ACTION_APPWIDGET_UPDATE to a fresh provider instance, aimed at its component
        // and carrying only this id, as HomeScreen.add does.
        new WeatherWidget5x2().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, WeatherWidget5x2.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of idle plus 50 ms sleep, so it gives up after about 5 seconds
        // without failing; callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // This last idle runs tasks posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
