/*
 * Splash activity that also decides whether a non-VIP user goes on with a VIP purchase prompt.
 * shouldShowVipPurchase makes the decision, and shouldSkipLaunch consults it and clears
 * shouldShowVip when no prompt is due. launchNextActivity asks again, marks the intent and stores
 * whether the ad-variant purchase page is wanted. onCreate wires the VIP helper to the lifecycle
 * for non-VIP users.
 */
package com.fenvaro.common.component.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvaro.weather.base.application.BaseApplication;

import fenvaro.iab.lib.vip.VipConfig;

import app.ids.AnimRes;

import app.airquality.PricingPhaseParser;

import ads.AdLauncher;

import app.util.WeatherUtils;

import app.vip.VipHelper;
import app.vip.VipFlags;
import app.vip.VipObserver;

public abstract class BaseAnimLauncherWithVipActivity extends BaseAnimLauncherActivity {
    public final VipHelper vipHelper = new VipHelper();
    public boolean shouldShowVip = true;

    @Override
    public final void launchNextActivity() {
        Intent intent = new Intent(this, getNextActivityClass());
        // Extras from the launching intent carry over to the next screen.
        intent.putExtras(getIntent());
        if (this.shouldShowVip && shouldShowVipPurchase()) {
            intent.putExtra("isShowVipPurchase", true);
            boolean adOptimization = false;
            // True only when the app is not VIP and the helper's ad optimization flag is set;
            // shouldShowVipPurchase reads this stored value back when that flag is off.
            if (PricingPhaseParser.isVip(BaseApplication.instance) ? false : this.vipHelper.adOptimizationFlag) {
                adOptimization = true;
            }
            if (adOptimization) {
                WeatherUtils.putCachedBoolean(this, "KEY_NEED_SHOW_AD_PURCHASE_PAGE", true);
            } else {
                WeatherUtils.putCachedBoolean(this, "KEY_NEED_SHOW_AD_PURCHASE_PAGE", false);
            }
        }
        startActivity(intent);
        finish();
        overridePendingTransition(AnimRes.anim_ac_launch_enter_no, AnimRes.anim_ac_launch_exit);
    }

    @Override
    public final boolean shouldSkipLaunch() {
        if (shouldShowVipPurchase()) {
            return true;
        }
        this.shouldShowVip = false;
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (PricingPhaseParser.isVip(this)) {
            return;
        }
        VipHelper vipHelper = this.vipHelper;
        // The config is taken only if none is cached yet.
        if (vipHelper.mVipConfigCache == null) {
            vipHelper.mVipConfigCache = VipConfig.instance;
        }
        VipObserver vipObserver = new VipObserver(vipHelper);
        getLifecycle().addObserver(vipObserver);
    }

    public final boolean shouldShowVipPurchase() {
        boolean customLaunch = isCustomLaunch();
        boolean shouldShow = false;
        // A prompt needs a custom launch, a non-VIP user and no pending ad.
        if (customLaunch && !PricingPhaseParser.isVip(this) && !AdLauncher.pendingShow) {
            VipHelper vipHelper = this.vipHelper;
            if (PricingPhaseParser.isVip(BaseApplication.instance) ? false : vipHelper.adOptimizationFlag) {
                boolean adOptimization = PricingPhaseParser.isVip(BaseApplication.instance) ? false : vipHelper.adOptimizationFlag;
                boolean autoShow = VipFlags.autoShow;
                if (!PricingPhaseParser.isVip(this) && adOptimization) {
                    long cachedLong = WeatherUtils.getCachedLong(this, "KEY_LAST_AUTO_SHOW_VIP_VIEW");
                    // Show again at most once every 10 hours
                    if (Math.abs(System.currentTimeMillis() - cachedLong) > 36000000L) {
                        // 36000000 ms is 10 hours, and abs makes a stored time in the future count
                        // by its distance as well. Storing the current time here means a repeat
                        // call on this path within the next 10 hours returns false.
                        WeatherUtils.putCachedLong(this, "KEY_LAST_AUTO_SHOW_VIP_VIEW", System.currentTimeMillis());
                        shouldShow = true;
                    }
                }
                return shouldShow;
            }
            // With ad optimization off the stored flag decides, and it defaults to true if never
            // written.
            return WeatherUtils.getCachedBoolean(this, "KEY_NEED_SHOW_AD_PURCHASE_PAGE", true);
        }
        return false;
    }
}
