/*
 * A large-banner ad container built on the FrameLayout-based LinearLayoutAds, exposing a
 * close-listener setter.
 */
package com.fenvaro.weather.base.ads;

import adcallback.ICloseListener;

/**
 * 大横幅广告位。
 */
public class LargeBannerAdView extends LinearLayoutAds {

    public void setICloseListener(ICloseListener l) {

    }

    protected LargeBannerAdView() {
        super(null);
    }
}
