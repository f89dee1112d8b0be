/*
 * Keeps a focusable map frame layout registered with ViewTypes.airQualityPage under cityIndex
 * while it is attached to a window, and unregisters it on detach.
 */
package com.fenvaro.common.component.uihelper.aqi;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvaro.common.component.uihelper.earth.BaseMapFrameLayout;

import app.base.resources.ViewTypes;

public class CpAqiDetailPageLayout extends BaseMapFrameLayout {

    /**
     * Starts at -1; it must be set to zero or more before attachment, or the view is never
     * registered.
     */
    public int cityIndex;

    public CpAqiDetailPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cityIndex = -1;
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
        // 0 is LAYOUT_DIRECTION_LTR, fixing left-to-right layout whatever the locale.
        this.setLayoutDirection(0);
        this.requestFocus();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int index = this.cityIndex;
        if (index >= 0) {
            ViewTypes.airQualityPage.register(index, this);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregister runs even when no registration happened because cityIndex was negative.
        ViewTypes.airQualityPage.unregister(this);
    }
}
