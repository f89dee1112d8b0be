/*
 * A LinearLayout base for large native ads that holds the loaded AdHolder together with loading
 * and destroyed flags, which subclasses set. destroy releases the ad, unregisters this view from
 * AdManager and removes its children.
 */
package com.weather.lib_common_api.ad;

import ads.AdManager;

import adconfig.AdsConfig;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ads.holder.AdHolder;

import ads.loader.PrivacyDialog;

public class LargeNativeAdView extends LinearLayout {

    public boolean destroyed;
    public boolean loading;
    public AdHolder nativeAd;

    public LargeNativeAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    public final void destroy() {
        destroyed = true;
        // Any Throwable is printed and swallowed, so destroy never throws, but a failure skips
        // every step after it.
        try {
            AdHolder releasable = nativeAd;
            if (releasable != null) {
                releasable.destroy();
                // Clearing the reference lets onAttachedToWindow see no ad held and load again.
                nativeAd = null;
            }

            Application application = (Application) getContext().getApplicationContext();
            AdsConfig adsConfig = PrivacyDialog.adsConfig;
            AdManager.getInstance(application).removeAd(302, this);

            loading = false;
            removeAllViews();

        } catch (Throwable th) {
            th.printStackTrace();
        }

    }
}
