/*
 * Indicator view that holds a point count and a flag for drawing the first point as a path instead
 * of a circle. setNumber asks for a new layout only when the count actually changes.
 * setDrawLocationPath only stores the flag.
 */
package com.fenvaro.common.component.widgets;

import android.graphics.Canvas;

public class CirclePointIndicator extends BaseView {

    public int pointCount;
    public boolean locationPathEnabled;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The vertical centre is the height plus 2, halved as a float. A view 20 pixels tall gives
        // 11.
        float center = (getHeight() + 2) / 2f;
        for (int i = 0; i < pointCount; i++) {
            // Only index 0 can take the path branch, and only while locationPathEnabled is set.
            if (i == 0 && locationPathEnabled) {
                canvas.drawPath(null, null);
                if (i == 0) {
                    canvas.drawPath(null, null);
                }
            } else {
                canvas.drawCircle(0f, center, 0f, null);
                if (i == 0) {
                    canvas.drawCircle(0f, center, 0f, null);
                }
            }
        }
    }

    public void setNumber(int pointCount) {
        if(this.pointCount != pointCount) {
            this.pointCount = pointCount;
            requestLayout();
        }
    }

    public void setDrawLocationPath(boolean locationPathEnabled) {
        this.locationPathEnabled = locationPathEnabled;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (int) ((pointCount * 0));
        setMeasuredDimension(width, (int)0);
    }
}
