/*
 * Extends LargeNativeAdView so that attaching to a window starts a native-ad load on tall screens
 * and detaching tears it down. The loading flag and held ad inherited from the parent gate each
 * request, and destroyAd on detach clears both, so a later attach can load again.
 */
package com.fenvaro.weather.base.ads;

import ads.AdManager;

import adconfig.AdsConfig;

import android.content.Context;

import app.weather.cache.CityDataStore;

import com.fenvaro.weather.base.application.BaseApplication;

import ads.loader.PrivacyDialog;

/**
 * 屏幕高度 ≥ 1850px 时自动加载的大原生广告。
 */
public class LargeNativeAdAutoView extends LargeNativeAdView {

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = getContext();
        // Height stays 0 without a context, which falls under the 1850 cutoff and skips loading.
        int height = 0;
        if (context != null) {
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        // 屏幕高度 < 1850 时不加载
        if (height < 1850) {
            return;
        }

        if (this.loading) {
            return;
        }
        if (this.ad == null) {
            this.loading = true;
            // Clears the flag destroyAd sets, marking this view live again for the new request.
            this.destroyed = false;
            BaseApplication app = BaseApplication.instance;
            AdsConfig adsConfig = PrivacyDialog.adsConfig;
            AdManager.getInstance(app)
                    .loadNative(getContext(), this, new CityDataStore(this, 26));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyAd();
    }

    protected LargeNativeAdAutoView() {
        super(null, null);
    }
}
