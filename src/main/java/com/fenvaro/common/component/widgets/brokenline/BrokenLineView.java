/*
 * A BaseView subclass whose builder setter only schedules a redraw; drawing is left entirely to
 * BaseView's onDraw.
 */
package com.fenvaro.common.component.widgets.brokenline;

import android.graphics.Canvas;

import com.fenvaro.common.component.widgets.BaseView;

import chart.BrokenLineBuilder;

public class BrokenLineView extends BaseView {


    public void setBrokenLineBuilder(BrokenLineBuilder builder) {

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
