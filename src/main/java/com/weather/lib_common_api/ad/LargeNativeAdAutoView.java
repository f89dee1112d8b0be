/*
 * A LargeNativeAdView that loads its own native ad when attached to a window and releases it when
 * detached. Loading starts only on displays at least 1850 pixels tall, only when
 * PricingPhaseParser.shouldSkipAds returns false, and only when no load is running and no ad is
 * held. It sets the loading and destroyed flags that the base class's destroy later resets.
 */
package com.weather.lib_common_api.ad;

import ads.AdManager;

import adconfig.AdsConfig;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import app.airquality.PricingPhaseParser;

import callback.DialogHolder;

import java.util.Map;

import ads.loader.PrivacyDialog;

public class LargeNativeAdAutoView extends LargeNativeAdView {
    public Map textIdAndColorMap;  // 文字资源ID与模版适配颜色的映射
    public Map bgIdAndColorMap;    // 背景资源ID与模版适配颜色的映射

    public LargeNativeAdAutoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loading = false;
        destroyed = false;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Measures the whole system display, not this view; for example a display 1800 pixels tall
        // returns here and no ad is requested.
        if (Resources.getSystem().getDisplayMetrics().heightPixels < 1850) {
            return;
        }

        if (PricingPhaseParser.shouldSkipAds(getContext())) {
            return;
        }

        // The loading flag stops a reattach from sending a second request while one is pending;
        // destroyed is cleared because an earlier detach set it true.
        if (!loading && nativeAd == null) {
            loading = true;
            destroyed = false;

            Application application = (Application) getContext().getApplicationContext();
            AdsConfig adsConfig = PrivacyDialog.adsConfig;
            AdManager.getInstance(application).loadNativeAd(getContext(), this, new DialogHolder(this, 16));
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases the ad and resets loading, so a later reattach can load again.
        destroy();
    }

    /**
     * Stores the caller's map reference as given.
     */
    public void setBgIdAndColorMap(Map<Integer, Integer> arg1) {
        bgIdAndColorMap = arg1;
    }

    public void setTextIdAndColorMap(Map<Integer, Integer> arg1) {
        textIdAndColorMap = arg1;
    }
}
