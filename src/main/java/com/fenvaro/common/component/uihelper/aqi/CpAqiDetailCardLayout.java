/*
 * Registers this frame layout with ViewTypes.airQualityCard, passing 0 as the first argument,
 * while it is attached to a window, and unregisters it on detach; its constructor passes a null
 * context.
 */
package com.fenvaro.common.component.uihelper.aqi;

import android.widget.FrameLayout;

import app.base.resources.ViewTypes;

public class CpAqiDetailCardLayout extends FrameLayout {
    protected CpAqiDetailCardLayout() {
        super(null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTypes.airQualityCard.register(0, this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTypes.airQualityCard.unregister(this);
    }
}
