/*
 * Radar page container that keeps itself registered in ViewTypes.radarPage under pageId for as
 * long as it is attached. Only positive ids register or unregister, so pageId must be set before
 * attach.
 */
package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.resources.ViewTypes;

public class CpBaseRadarPageFacade extends LinearLayout {

    public int pageId;

    public CpBaseRadarPageFacade(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageId > 0) {
            ViewTypes.radarPage.register(pageId, this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageId > 0) {
            ViewTypes.radarPage.unregister(this);
        }
    }
}
