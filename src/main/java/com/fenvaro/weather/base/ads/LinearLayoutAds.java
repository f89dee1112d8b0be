/*
 * Abstract FrameLayout base for the banner and native ad views; both constructors only forward to
 * FrameLayout.
 */
package com.fenvaro.weather.base.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class LinearLayoutAds extends FrameLayout {
    public LinearLayoutAds(Context context) {
        super(context);
    }

    public LinearLayoutAds(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
