/*
 * Draws one full-height vertical line at the horizontal centre. The centre comes from integer
 * division, so a width of 5 gives x 2.
 */
package com.fenvaro.common.component.widgets;

import android.graphics.Canvas;

public class DashVerticalView extends BaseView {

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2;
        canvas.drawLine(center, 0, center, getHeight(), null);
    }
}
