/*
 * Two-option switch view whose draw step fills a rounded rectangle over its own area. setSelect
 * only requests a redraw, and the text and listener setters keep nothing.
 */
package com.fenvaro.common.component.widgets;

import android.graphics.Canvas;
import android.graphics.RectF;

import listener.OnSwitchClickListener;

public class CustomTwoSelectSwitchButton extends BaseView {

    public RectF bounds;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is built on the first draw from the size at that time and kept, so later
        // size changes do not resize it.
        if (bounds == null) {
            this.bounds = new RectF(0, 0, getWidth(), getHeight());
        }
        canvas.drawRoundRect(bounds, 0, 0, null);
        getWidth();
        getHeight();
        getWidth();
        throw null;
    }

    public void setSelect(boolean select) {
        invalidate();
    }

    public void setIOnSwitchClickListener(OnSwitchClickListener switchClickListener) {
    }

    public void setStartText(String value) {
    }

    public void setEndText(String value) {
    }
}
