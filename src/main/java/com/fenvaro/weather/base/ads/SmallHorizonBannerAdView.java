/*
 * A banner ad slot capped at 72dp tall that loads on attach and unloads on detach, each governed
 * by flags that XML attributes can set. loadAd picks a collapsible banner (adType 1) or a default
 * banner (adType 0) from showCollapsible, the strategy's kind and the class-wide requestCount, and
 * loadPending blocks repeat requests until destroyAd runs. destroyAd unloads through AdManager
 * with the code matching adType, then drops the held ad, its animator and the child views.
 * requestCount and activeAdCount are static, so every instance shares them.
 */
package com.fenvaro.weather.base.ads;

import ads.AdManager;

import adconfig.AdsConfig;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import ads.BannerAdCallback;

import ads.holder.AdHolder;

import ads.loader.PrivacyDialog;

import app.airquality.PricingPhaseParser;

import app.util.WeatherUtils;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.application.BaseApplication;

import app.util2.ObjectPool;

/**
 * 小横幅广告位，高度不超过 72dp。
 */
public class SmallHorizonBannerAdView extends LinearLayoutAds {
    /**
     * Strategy handed to loadAd for main-page slots; strategyFallback below serves all other
     * slots.
     */
    public static final ObjectPool strategyPrimary = new ObjectPool(7);
    public static final ObjectPool strategyFallback = new ObjectPool(6);
    /**
     * Incremented by each issued load request and decremented only when destroyAd releases a held
     * ad; shared by all instances.
     */
    public static int activeAdCount;

    public AdHolder ad;
    public boolean autoDestroy;
    public boolean autoLoad;
    public boolean autoVisibility;
    public int adType; // 0=默认横幅，1=折叠式横幅
    public ObjectAnimator animator;
    /**
     * Class-wide count of issued requests; a non-kind-6 collapsible load resets it to 0 before the
     * increment, so it restarts at 1.
     */
    public static int requestCount;
    public final BannerAdCallback adListener;
    /**
     * 72dp converted to pixels once at construction; onMeasure uses it as the height ceiling.
     */
    public final int fixedHeightPx;
    public boolean mainPageAds;
    public boolean showCollapsible;
    public boolean loadPending;

    /**
     * Unloads with 206 for the collapsible banner and 200 for the default one, so adType must
     * still hold the type loadAd chose. Any Throwable is logged with its message and swallowed,
     * skipping the remaining steps.
     */
    public final void destroyAd() {
        try {
            if (this.adType == 1) {
                BaseApplication app = BaseApplication.instance;
                AdsConfig adsConfig = PrivacyDialog.adsConfig;
                AdManager.getInstance(app).unloadBanner(206, this);
            } else {
                BaseApplication app = BaseApplication.instance;
                AdsConfig adsConfig = PrivacyDialog.adsConfig;
                AdManager.getInstance(app).unloadBanner(200, this);
            }
            this.removeAllViews();
            this.loadPending = false;
            AdHolder holder = this.ad;
            if (holder != null) {
                holder.destroy();
                this.ad = null;
                activeAdCount--;
            }
            // Clears the view animation and cancels the animator before dropping the reference.
            if (this.animator != null) {
                this.clearAnimation();
                this.animator.cancel();
                this.animator = null;
            }
        } catch (Throwable th) {
            Log.e("SmallHorizonBanner", "remove ad err:" + th.getMessage());
        }
    }

    /**
     * Returns early in edit mode, when ad-free, or when an ad is held or pending; otherwise marks
     * the request pending, issues exactly one banner request and bumps both static counters.
     * Example with showCollapsible on and a kind-6 strategy: requestCount 0, 1 and 2 give default
     * banners, 3 gives a collapsible one, then 4 and 5 default and 6 collapsible, since only
     * non-zero multiples of 3 match.
     */
    public final void loadAd(ObjectPool strategy) {
        if (isInEditMode()) {
            return;
        }
        // 免广告时跳过加载
        BaseApplication app = BaseApplication.instance;
        if (PricingPhaseParser.isAdFree(app)) {
            return;
        }
        if (PricingPhaseParser.isAdFree(BaseApplication.instance)) {
            return;
        }
        // A held ad or a pending request blocks a new load; loadPending is cleared only in
        // destroyAd.
        if (this.ad != null || this.loadPending) {
            return;
        }
        boolean matched = true;
        this.loadPending = true;
        if (this.showCollapsible) {
            int requestCount = SmallHorizonBannerAdView.requestCount;
            int type = strategy.kind; // 策略标识
            // Any kind other than 6 always takes the collapsible banner.
            switch (type) {
                case 6:
                    // 策略 fallback：每 3 次加载一次折叠式
                    if (requestCount != 0 && requestCount % 3 == 0) {
                        matched = true;
                    } else {
                        matched = false;
                    }
                    break;
                default:
                    matched = true;
                    break;
            }
            if (matched) {
                this.adType = 1;
                BaseApplication application = BaseApplication.instance;
                AdsConfig adsConfig = PrivacyDialog.adsConfig;
                AdManager.getInstance(application).loadBannerAd(getContext(), this, this.adListener);
            } else {
                this.adType = 0;
                BaseApplication application = BaseApplication.instance;
                AdsConfig adsConfig = PrivacyDialog.adsConfig;
                AdManager.getInstance(application).loadDefaultBanner(getContext(), this, "", 0, this.adListener);
            }
            // Only non-kind-6 strategies reset the shared counter, so a main-page load restarts
            // the fallback cadence: after the reset and the increment below, requestCount is 1.
            switch (strategy.kind) {
                case 6:
                    matched = false;
                    break;
                default:
                    matched = true;
                    break;
            }
            if (matched) {
                SmallHorizonBannerAdView.requestCount = 0;
            }
        } else {
            // With showCollapsible off the default banner is always used, and requestCount still
            // advances.
            this.adType = 0;
            BaseApplication application = BaseApplication.instance;
            AdsConfig adsConfig = PrivacyDialog.adsConfig;
            AdManager.getInstance(application).loadDefaultBanner(getContext(), this, "", 0, this.adListener);
        }
        SmallHorizonBannerAdView.requestCount++;
        activeAdCount++;
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
    }

    /**
     * Code-created instances keep the defaults: auto load and destroy on, collapsible allowed, not
     * main-page, and unlike the XML constructor the view is not hidden.
     */
    public SmallHorizonBannerAdView(Context context) {
        super(context);
        this.autoLoad = true;
        this.autoDestroy = true;
        this.autoVisibility = true;
        this.adType = 0;
        this.mainPageAds = false;
        this.showCollapsible = true;
        this.loadPending = false;
        this.adListener = new BannerAdCallback(this, 0);
        this.fixedHeightPx = (int) WeatherUtils.dpToPx(72.0f);
    }

    /**
     * XML constructor: attributes may override autoLoad, autoDestroy, showCollapsible and
     * mainPageAds, defaulting to true, true, true and false.
     */
    public SmallHorizonBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoLoad = true;
        this.autoDestroy = true;
        this.autoVisibility = true;
        this.adType = 0;
        this.mainPageAds = false;
        this.showCollapsible = true;
        this.loadPending = false;
        this.adListener = new BannerAdCallback(this, 0);
        this.fixedHeightPx = (int) WeatherUtils.dpToPx(72.0f);

        // 默认隐藏
        setVisibility(View.GONE);

        if (attrs != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.SmallHorizonBannerAdView);
            this.autoLoad = obtainStyledAttributes.getBoolean(R.styleable.SmallHorizonBannerAdView_is_auto_load, this.autoLoad);
            this.autoDestroy = obtainStyledAttributes.getBoolean(R.styleable.SmallHorizonBannerAdView_is_auto_destroy, true);
            this.showCollapsible = obtainStyledAttributes.getBoolean(R.styleable.SmallHorizonBannerAdView_is_show_collapsible, true);
            this.mainPageAds = obtainStyledAttributes.getBoolean(R.styleable.SmallHorizonBannerAdView_is_main_page_ads, false);
            // Recycled once read, as a TypedArray must be returned after use.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // Main-page slots use strategyPrimary, others strategyFallback; a NullPointerException
        // from loading is printed instead of failing the attach.
        if (this.autoLoad) {
            try {
                loadAd(this.mainPageAds ? strategyPrimary : strategyFallback);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Runs before the superclass detach and only when autoDestroy is set; otherwise the ad and
        // loadPending survive detach, and the next attach's loadAd returns early.
        if (this.autoDestroy) {
            destroyAd();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the width spec but replaces the height with AT_MOST fixedHeightPx, so the banner
        // never measures taller than 72dp whatever the parent offers.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.fixedHeightPx, View.MeasureSpec.AT_MOST));
    }
}
