package com.fenvaro.weather.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.ui.activity.ActivityLocalGuide;
import com.fenvaro.weather.ui.activity.LaunchActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import ads.AdLauncher;
import app.airquality.PricingPhaseParser;
import app.util.WeatherUtils;
import fenvaro.iab.lib.vip.StringIdResources;
import fenvaro.iab.lib.vip.VipConfig;
import fenvaro.iab.lib.vip.ViewIdResources;
import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import fenvaro.iab.lib.vip.utils.startup.QuavitiaVipInitializer;

/** The VIP page, a test-only purchase, and the ad steps (interstitial, app-open) that fill nothing. */
@RunWith(AppTestRunner.class)
public class VipTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startInitializers() {
        // the manifest's androidx.startup initializers (WorkManager, VIP), as the process starts;
        // androidx.startup runs them once per JVM, so a later test's new Application gets the VIP one again
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fenvaro.weather.androidx-startup");
        if (VipConfig.instance.context != app) {
            new QuavitiaVipInitializer().create(app);
        }
    }

    @After
    public void clearTestPurchases() {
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

    @Test
    public void vipPageShowsNoOfferAndPurchaseLeavesUserUnpaid() throws Exception {
        try (ActivityController<QuavitiaVipBillingActivity> controller =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, vipIntent())) {
            QuavitiaVipBillingActivity activity = controller.setup().get();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // the stand-in store lists no product: the page says so and lists nothing
            assertEquals("vip.error:empty", ShadowToast.getTextOfLatestToast());
            ViewGroup offers = activity.findViewById(ViewIdResources._quavitia_iab_div_offer_list);
            assertEquals(0, offers.getChildCount());
            assertEquals(View.GONE, activity.findViewById(ViewIdResources._quavitia_iab_div_activated).getVisibility());

            activity.findViewById(ViewIdResources._quavitia_iab_btn_purchase).performClick();
            idleUntil(() -> false);
            assertFalse(VipConfig.instance.isVipNow());
            assertFalse(PricingPhaseParser.isAdFree(app));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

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

    @Test
    public void interstitialStepWithNoAdOpensTheTarget() {
        // a user with a saved city: the interstitial step is taken
        WeatherUtils.putCachedBoolean(app, "is_exist_cities", true);
        try (ActivityController<QuavitiaVipBillingActivity> controller =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, vipIntent())) {
            QuavitiaVipBillingActivity activity = controller.setup().get();
            // as the home menu's themes item does (MainMenuClickListener)
            AdLauncher.startActivityWithAd(activity, ThemeActivity.class);
            assertEquals(ThemeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // after a screen that defers the next one to the ad's end (IntentStationNoBackAdActivity)
            AdLauncher.pendingShow = true;
            AdLauncher.showAdThenRun(activity, () -> activity.startActivity(new Intent(activity, ThemeActivity.class)));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(AdLauncher.pendingShow);
            try (ActivityController<ThemeActivity> info = Robolectric.buildActivity(ThemeActivity.class, next)) {
                assertFalse(info.setup().get().isFinishing());
            }
        }
    }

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
