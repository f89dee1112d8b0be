/*
 * A FrameLayout-based native-ad slot that keeps the loaded AdHolder plus loading and destroyed
 * flags, which subclasses such as LargeNativeAdAutoView check before requesting an ad. destroyAd
 * tears the slot down: it destroys the holder, unloads through AdManager with code 302, clears
 * loading and removes the child views.
 */
package com.fenvaro.weather.base.ads;

import ads.AdManager;

import adconfig.AdsConfig;

import adcallback.ICloseListener;

import ads.holder.AdHolder;

import ads.loader.PrivacyDialog;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvaro.weather.base.application.BaseApplication;

/**
 * 大原生广告位。
 */
public class LargeNativeAdView extends LinearLayoutAds {
    public static final int STATE_IDLE = 0;
    public AdHolder ad;
    public boolean destroyed;
    public boolean loading;
    // View id -> color / background resource id, applied when an ad is bound (null: none).
    public java.util.Map<Integer, Integer> textColorMap;
    public java.util.Map<Integer, Integer> backgroundMap;

    public void setICloseListener(ICloseListener l) {

    }

    public LargeNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loading = false;
        this.destroyed = false;
    }

    /**
     * Marks destroyed before the guarded steps, so the flag holds even when one of them throws;
     * throwables are printed rather than rethrown, and steps after the throw are skipped.
     */
    public final void destroyAd() {
        this.destroyed = true;
        try {
            AdHolder ad = this.ad;
            if (ad != null) {
                ad.destroy();
                this.ad = null;
            }

            BaseApplication app = BaseApplication.instance;
            AdsConfig adsConfig = PrivacyDialog.adsConfig;

            AdManager.getInstance(app).unloadNative(302, this);
            this.loading = false;
            this.removeAllViews();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
