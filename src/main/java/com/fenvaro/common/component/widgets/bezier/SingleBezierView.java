/*
 * A view that reserves vertical space: its measured height is the exact height its parent asks for
 * plus WeatherUtils.dpToPx(10.0F), and its measured width is 0. setData and setAnimatedValue do
 * not keep their arguments; they only request a new layout or a redraw.
 */
package com.fenvaro.common.component.widgets.bezier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import app.util.WeatherUtils;

public class SingleBezierView extends View {
    public List points;
    /**
     * Height taken from the last exact height spec, or 0 otherwise; rewritten on every measure
     * pass.
     */
    public int contentHeight;


    public SingleBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final List<Object> list) {
        // A null list is ignored, so no layout pass or redraw is requested.
        if (list == null) {
            return;
        }
        requestLayout();
        invalidate();
    }

    public void setItemData(double measuredItemHeight) {

    }

    public void setDrawTemp(boolean draw) {

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int mode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact height spec counts. For AT_MOST or UNSPECIFIED the content height is 0,
        // which leaves only the dpToPx(10.0F) margin. An exact 200 px spec gives 200 plus that
        // margin.
        if (mode == MeasureSpec.EXACTLY) {
            contentHeight = Math.max(height, 0);
        } else {
            contentHeight = 0;
        }

        setMeasuredDimension(0,
                (int) contentHeight +
                        (int) WeatherUtils.dpToPx(10.0F));
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this field.
     */
    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public void setLinePaint(int color) {
        throw null;
    }

    public void setTextPaintColor(int color) {
        throw null;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getContext().getResources().getDisplayMetrics());
    }

    public void setPosition(int postion) {

    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The value is not stored; the call only schedules a redraw.
     */
    public void setAnimatedValue(float animatedValue) {
        invalidate();
    }
}
