/*
 * Draws a row of pointCount dots as a page indicator, with one selected dot that slides between
 * positions. selectPoint stores the page index and converts a 0-to-1 drag fraction into a pixel
 * offset, then invalidates. onDraw lays the dots out from the left edge, or from the right edge in
 * RTL, and paints the selected dot over its slot shifted by that offset.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fenvaro.weather.R;

import app.util.WeatherUtils;

/**
 * 状态指示器 (页码指示器)
 */
public class CirclePointIndicator extends BaseView {
    public final Paint selectedPaint;
    public final Paint normalPaint;

    public int selectedIndex;
    public int pointCount = 4;
    public float pointSpacing = 20f; //点之间的距离
    /**
     * Pixels; replaced only when the point_radius attribute names a dimension resource.
     */
    public float pointRadius = 15f;

    public float selectedOffset;

    public CirclePointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPaint = new Paint();
        selectedPaint = new Paint();

        selectedPaint.setStrokeWidth(1);
        selectedPaint.setAntiAlias(true);//抗锯齿
        selectedPaint.setStyle(Paint.Style.FILL);

        normalPaint.setStrokeWidth(1);
        normalPaint.setAntiAlias(true); //抗锯齿
        normalPaint.setStyle(Paint.Style.FILL);

        // Overrides the initial 20 with 4 dp converted to pixels.
        pointSpacing = WeatherUtils.dpToPx(4);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CirclePointIndicator);
            int dark_color = typedArray.getResourceId(R.styleable.CirclePointIndicator_dark_color,
                    -1);
            int light_color =
                    typedArray.getResourceId(R.styleable.CirclePointIndicator_light_color,
                            -1);
            // Read as a resource ID, so a plain dimension value in XML yields -1 and leaves the
            // default radius.
            int point_radius =
                    typedArray.getResourceId(R.styleable.CirclePointIndicator_point_radius,
                            -1);
            typedArray.recycle();
            // Without attrs neither colour is set, and both paints keep Paint's default black.
            if (dark_color > 0) {
                selectedPaint.setColor(getContext().getResources().getColor(dark_color));
            } else {
                selectedPaint.setColor(Color.WHITE);
            }

            if (light_color > 0) {
                normalPaint.setColor(getContext().getResources().getColor(light_color));
            } else {
                normalPaint.setColor(Color.GRAY);
            }

            if (point_radius > 0) {
                pointRadius = getContext().getResources().getDimension(point_radius);
            }
        }

    }

    public final void selectPoint(int selectedIndex, float selectedOffset) {
        this.selectedIndex = selectedIndex;
        // One dot step is a diameter plus spacing; radius 15, spacing 8 and fraction 0.5 give (30
        // + 8) * 0.5 = 19 px, halfway to the next dot.
        this.selectedOffset = (pointRadius * 2 + pointSpacing) * selectedOffset;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isRtl) {
            Paint paint = normalPaint;
            // Matches onMeasure's height of 2r + 4, which puts the centre at r + 1, e.g. 16 for
            // radius 15.
            float cy = (getHeight() - 2) / 2f;
            float cx = getWidth() - pointRadius;
            // 绘制普通的点
            for (int i = 0; i < pointCount; i++) {
                canvas.drawCircle(cx, cy, pointRadius, paint);
                // The selected dot is drawn over the normal one, so at offset 0 it covers it
                // completely.
                if (selectedIndex == i) {
                    canvas.drawCircle(cx - selectedOffset, cy, pointRadius, selectedPaint);
                }
                // RTL walks leftward from the right edge, and the offset is subtracted so the
                // selected dot slides the same way.
                cx -= pointRadius * 2 + pointSpacing;
            }
        } else {
            Paint paint = normalPaint;
            float cy = (getHeight() - 2) / 2f;
            float cx = pointRadius;
            // 绘制普通的点
            for(int i = 0; i < pointCount; i++) {
                canvas.drawCircle(cx, cy, pointRadius, paint);
                if (selectedIndex == i) {
                    canvas.drawCircle(cx + selectedOffset, cy, pointRadius, selectedPaint);
                }
                cx += pointRadius * 2 + pointSpacing;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed to the diameter plus 4 px, whatever height the parent asks for.
        setMeasuredDimension(widthMeasureSpec, (int) ((pointRadius * 2) + 4));
    }

    /**
     * Doesn't redraw; the new count appears on the next draw.
     */
    public void setNumber(int numberOfFragments) {
        this.pointCount = numberOfFragments;
    }

}
