/*
 * Ad view whose attach step calls the superclass, then stops early when ads are disabled or the
 * host context, taken as an Activity, is null or finishing; detach only defers to the superclass.
 */
package com.fenvaro.weather.ui.widgets.ad;

import android.app.Activity;
import android.widget.LinearLayout;

import ads.AdConfig;

public class GifAdView extends LinearLayout {

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (AdConfig.disabled) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity == null) return;
        if (activity.isFinishing()) return;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected GifAdView() {
        super(null);
    }

}
