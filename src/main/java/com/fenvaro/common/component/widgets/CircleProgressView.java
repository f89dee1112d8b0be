/*
 * Progress view built on BaseView. Its draw step first reads a colour from ColorResources, and
 * setAqiData takes an int value.
 */
package com.fenvaro.common.component.widgets;

import android.graphics.Canvas;

import app.ids.ColorResources;

public class CircleProgressView extends BaseView {

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getResources().getColor(ColorResources.white_80FFFFFF);
        throw null;
    }

    public void setAqiData(int currentValue) {
        throw null;
    }
}
