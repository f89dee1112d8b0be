/*
 * A deprecated LinearLayout whose attach hook calls the superclass and then, outside the layout
 * editor, calls PricingPhaseParser.isAdFree with the application instance; detaching only defers
 * to the superclass.
 */
package com.fenvaro.weather.base.ads;

import android.widget.LinearLayout;

import app.airquality.PricingPhaseParser;

import com.fenvaro.weather.base.application.BaseApplication;

/**
 * GIF 广告 View，已废弃。
 */
@Deprecated
public class GifAdView extends LinearLayout {

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        BaseApplication app = BaseApplication.instance;
        PricingPhaseParser.isAdFree(app);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected GifAdView() {
        super(null);
    }
}
