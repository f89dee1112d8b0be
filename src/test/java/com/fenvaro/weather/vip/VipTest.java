package com.fenvaro.weather.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.ump.ConsentInformation;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.ActivityLocalGuide;
import com.fenvaro.weather.ui.activity.LaunchActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.weather.WeatherStandIn;

import ads.AdLauncher;
import ads.AdManager;
import app.airquality.PricingPhaseParser;
import app.util.WeatherUtils;
import app.widget.WidgetMigrator;
import fenvaro.iab.lib.vip.StringIdResources;
import fenvaro.iab.lib.vip.VipConfig;
import fenvaro.iab.lib.vip.ViewIdResources;
import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import fenvaro.iab.lib.vip.utils.startup.QuavitiaVipInitializer;
import fenvaro.lib.weather.ui_helper.activity.PlatinumPromoteActivity;

/**
 * The VIP page and its store, a purchase set by the test alone, the ad steps that fill nothing, consent, the
 * exit dialog and the platinum promotion.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class VipTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startInitializers() {
        // a new process: the manifest's androidx.startup initializers (WorkManager, VIP) as it starts;
        // androidx.startup runs them once per JVM, so a later test's new Application gets the VIP one again
        FirstRunTest.newProcess(app);
        // ... and the home screen's once-per-process start of the promotion SDK (StartupTask) runs again
        PricingPhaseParser.flagI = false;
        PricingPhaseParser.flagJ = false;
        if (VipConfig.instance.context != app) {
            new QuavitiaVipInitializer().create(app);
        }
    }

    @After
    public void clearTestPurchases() {
        new FirstRunTest().closeScreens();
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.<Purchase>emptyList());
    }

    /** The store's answers arrive on background threads: run the main looper until [done]. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the home menu opens it (MainMenuClickListener): the background of the home screen passed along. */
    private Intent vipIntent() {
        return new Intent(app, QuavitiaVipBillingActivity.class)
                .putExtra("background_p", WeatherApplication.getBackgroundResId(app));
    }

    /** The home menu's VIP item opens the VIP page with the store's products and prices; buying leaves the user unpaid. */
    @Test
    public void vipScreenFromHomeMenuListsPricesAndBuyingLeavesUserUnpaid() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        home.findViewById(R.id.iv_open_drawer).performClick();
        FirstRunTest.idle(1);
        Thread.sleep(600); // a user's pace (ClickDebounce)
        home.findViewById(R.id.nv_vip_layout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        try (ActivityController<QuavitiaVipBillingActivity> controller =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, intent)) {
            QuavitiaVipBillingActivity activity = controller.setup().get();
            ViewGroup offers = activity.findViewById(ViewIdResources._quavitia_iab_div_offer_list);
            idleUntil(() -> offers.getChildCount() == 3);
            // the subscription's two base plans, shortest first, each with its period, then the one-time VIP product,
            // with the store's prices
            String[][] shown = {{"vip_subs", "\u00a5300", "Price Per Month"}, {"vip_subs", "\u00a52,400", "Price Per Year"},
                    {"vip_lifetime_normal", "\u00a53,000", ""}};
            assertEquals(3, offers.getChildCount());
            for (int i = 0; i < 3; i++) {
                View row = offers.getChildAt(i);
                assertEquals(shown[i][0], ((TextView) row.findViewById(ViewIdResources._quavitia_iab_offer_tv_title)).getText().toString());
                assertEquals(shown[i][1], ((TextView) row.findViewById(ViewIdResources._quavitia_iab_offer_tv_des)).getText().toString());
                assertEquals(shown[i][2], ((TextView) row.findViewById(ViewIdResources._quavitia_iab_offer_tv_str_thu)).getText().toString());
                assertEquals(i == 0, row.isSelected());
            }
            assertTrue(activity.findViewById(ViewIdResources._quavitia_iab_div_purchase).isShown());
            assertEquals(View.GONE, activity.findViewById(ViewIdResources._quavitia_iab_div_activated).getVisibility());
            // the plan's renewal note and the terms dialog say how the subscription renews and is cancelled
            assertTrue(FirstRunTest.shown(activity.findViewById(ViewIdResources._quavitia_iab_tv_purchase_tips)).contains("renews automatically"));
            activity.findViewById(ViewIdResources._quavitia_iab_btn_terms).performClick();
            assertTrue(FirstRunTest.shown(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).contains("cancel your subscription at any time in Google Play"));

            // buy the selected monthly plan: the store can't start its flow, the code logs its answer, the user stays unpaid
            activity.findViewById(ViewIdResources._quavitia_iab_btn_purchase).performClick();
            String answer = "onPurchasesUpdated:responseCode=3,debugMessage=No store on this device";
            idleUntil(() -> logged(answer));
            assertTrue(logged("launchBillingFlow:responseCode=3,debugMessage=No store on this device"));
            assertTrue(logged(answer));
            idleUntil(() -> false);
            assertFalse(VipConfig.instance.isVipNow());
            assertFalse(PricingPhaseParser.isAdFree(app));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(offers.isShown());
        }
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AcmeIabApi")) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    /** A purchase the store holds (set by the test) is restored on the VIP page: VIP, the ads are gone. */
    @Test
    public void testPurchaseRestoredMakesVipAndAdSlotsStayEmpty() throws Exception {
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"" + app.getString(R.string.quavitia_iab_vip_product_id_subs)
                        + "\",\"purchaseToken\":\"test-token\",\"purchaseState\":1,\"acknowledged\":true}", "")));
        try (ActivityController<QuavitiaVipBillingActivity> controller =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, vipIntent())) {
            QuavitiaVipBillingActivity activity = controller.setup().get();
            activity.findViewById(ViewIdResources._quavitia_iab_btn_restore).performClick();
            String activated = app.getString(StringIdResources.quavitia_iab_vip_VipActivated);
            idleUntil(() -> activated.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(activated, ShadowToast.getTextOfLatestToast());
            assertTrue(VipConfig.instance.isVipNow());
            assertTrue(PricingPhaseParser.isAdFree(app));
            // the widgets' themes that need VIP are drawn (BaseWidget) instead of the "need VIP" message
            assertTrue(WidgetMigrator.isStatusEnabled());
            assertEquals(View.VISIBLE, activity.findViewById(ViewIdResources._quavitia_iab_div_activated).getVisibility());
        }
        // the theme screen, with its banner slot (as the home menu opens it)
        try (ActivityController<ThemeActivity> controller =
                Robolectric.buildActivity(ThemeActivity.class, new Intent(app, ThemeActivity.class))) {
            ThemeActivity activity = controller.setup().get();
            SmallHorizonBannerAdView banner = findBanner(activity.getWindow().getDecorView());
            assertEquals(View.GONE, banner.getVisibility());
            assertEquals(0, banner.getChildCount());
            assertFalse(banner.loadPending);
        }
    }

    /** The check the jobs rest on: a VIP purchase still pending, or a purchase of another product, leaves the user unpaid. */
    @Test
    public void restoreLeavesUnpaidForPendingOrOtherPurchases() throws Exception {
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, java.util.Arrays.asList(
                new Purchase("{\"productId\":\"" + app.getString(R.string.quavitia_iab_vip_product_id_subs)
                        + "\",\"purchaseToken\":\"pending-token\",\"purchaseState\":4}", ""),
                new Purchase("{\"productId\":\"other_subs\",\"purchaseToken\":\"other-token\",\"acknowledged\":true}", "")));
        try (ActivityController<QuavitiaVipBillingActivity> controller =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, vipIntent())) {
            QuavitiaVipBillingActivity activity = controller.setup().get();
            activity.findViewById(ViewIdResources._quavitia_iab_btn_restore).performClick();
            String notVip = app.getString(StringIdResources.quavitia_iab_vip_RestoreButNotVip);
            idleUntil(() -> notVip.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(notVip, ShadowToast.getTextOfLatestToast());
            assertFalse(VipConfig.instance.isVipNow());
            assertFalse(PricingPhaseParser.isAdFree(app));
            assertEquals(View.GONE, activity.findViewById(ViewIdResources._quavitia_iab_div_activated).getVisibility());
        }
    }

    /**
     * From home (a saved city, so the interstitial step is taken) each AdLauncher step with no ad opens its
     * screen; on back the exit dialog offers a promoted app (from the stand-in promotion server) and its Exit leaves.
     */
    @Test
    public void everyAdStepWithNoAdOpensItsScreenAndBackShowsTheExitDialog() throws Exception {
        WeatherStandIn.shared();
        // a phone with the Play Store: the promotion SDK fetches its promoted apps as home starts
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        MainActivity home = FirstRunTest.homeInTokyo();
        assertTrue(WeatherUtils.isExistCities());
        idleUntil(() -> PricingPhaseParser.notifications != null);
        Runnable[] steps = {
                () -> AdLauncher.startActivityWithAd(home, ThemeActivity.class),
                () -> AdLauncher.startIntentWithAd(home, new Intent(home, ThemeActivity.class)),
                () -> AdLauncher.startActivityWithAdAndLog(home, ThemeActivity.class),
                () -> AdLauncher.startActivityIfAllowed(home, ThemeActivity.class),
                () -> AdLauncher.showAdThenRun(home, () -> home.startActivity(new Intent(home, ThemeActivity.class))),
                // after a screen that defers the next one to the ad's end (IntentStationNoBackAdActivity)
                () -> {
                    AdLauncher.pendingShow = true;
                    AdLauncher.showAdThenRun(home, () -> home.startActivity(new Intent(home, ThemeActivity.class)));
                },
        };
        for (Runnable step : steps) {
            Thread.sleep(600); // a user's pace (ClickDebounce)
            step.run();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        assertFalse(AdLauncher.pendingShow);
        assertFalse(AdManager.getInstance(app).hasAd());

        // back on home, as a user who rated the app already (else one exit in five offers the rate dialog)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("APP_RATE", true).commit();
        Thread.sleep(600);
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(home.isFinishing());
        // the first promoted app other than this one
        assertEquals("Tide Table", ((TextView) exit.findViewById(R.id.gift_title_text_view)).getText().toString());
        ((AlertDialog) exit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    /** A new install's first run asks for consent (not required here), then the launch goes on. */
    @Test
    public void consentFlowCompletesOnFirstRun() {
        ConsentInformation consent = AdManager.getInstance(app).getConsentInformation();
        consent.reset(); // a new install: nothing asked yet
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launch)) {
            LaunchActivity launcher = controller.setup().get();
            assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.getConsentStatus());
            launcher.findViewById(R.id.start_button).performClick();
            assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());
            assertTrue(consent.canRequestAds());
            FirstRunTest.idle(10);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(ActivityLocalGuide.class.getName(), next.getComponent().getClassName());
            // the interstitial loaded once consent was settled filled nothing
            assertFalse(AdManager.getInstance(app).hasAd());
        }
    }

    /** The platinum promotion's button opens the platinum app's store page and closes the screen. */
    @Test
    public void platinumPromotionOpensItsStorePage() {
        Intent intent = new Intent(app, PlatinumPromoteActivity.class)
                .putExtra("platinumPkgName", "com.fenvaro.weather.platinum")
                .putExtra("bgId", android.R.color.white);
        try (ActivityController<PlatinumPromoteActivity> controller = Robolectric.buildActivity(PlatinumPromoteActivity.class, intent)) {
            PlatinumPromoteActivity activity = controller.setup().get();
            activity.findViewById(R.id.base_platinum_btn_goto_play_store).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.fenvaro.weather.platinum", store.getDataString());
            assertNull(store.getPackage()); // no Play Store here: any handler of market links
            assertTrue(activity.isFinishing());
        }
    }

    /** The purchases synced at the first start make the next splash take its VIP timing, with no app-open ad. */
    @Test
    public void returningVipUserSplashGoesOnWithNoAppOpenAd() throws Exception {
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"" + app.getString(R.string.quavitia_iab_vip_product_id_subs)
                        + "\",\"purchaseToken\":\"test-token\"}", "")));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // first start: terms, Start; the first screen's start syncs the purchases (PeriodicVipSync)
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launch)) {
            LaunchActivity activity = controller.setup().get();
            activity.findViewById(R.id.start_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNotNull(shadowOf(activity).getNextStartedActivity());
            idleUntil(() -> PricingPhaseParser.isVip(app));
            assertTrue(PricingPhaseParser.isVip(app));
        }
        // next start: the splash with the VIP timing (2 s), no app-open ad, then the next screen
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launch)) {
            LaunchActivity activity = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertNull(shadowOf(activity).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityLocalGuide.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    private static SmallHorizonBannerAdView findBanner(View view) {
        if (view instanceof SmallHorizonBannerAdView) return (SmallHorizonBannerAdView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmallHorizonBannerAdView found = findBanner(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
