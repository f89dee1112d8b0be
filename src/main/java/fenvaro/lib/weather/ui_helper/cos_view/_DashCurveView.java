/*
 * Draws one point of a line chart: a ringed dot at a height set by mainValue, a label above it,
 * and line pieces towards the neighbouring points. Values are fractions of the usable height, such
 * as normalize produces. A NaN neighbour value leaves out the line on that side. The neighbour
 * lines end half a view width outside the view on each side, at the centre of a neighbour of the
 * same width.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

/**
 * 单个圆点 的曲线图
 */
public class _DashCurveView extends View {

    public final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    public float textScale = 1;
    public final float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    public final float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    public final float dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

    public String text = "--";
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Heights as fractions of the drawable range: 0 puts the dot at the bottom and 1 at the
     * highest point that still leaves room for the label.
     */
    public float mainValue, rightValue, leftValue;
    public int lineColor = 0xffffffff;
    /**
     * Fill of the dot's centre; the default 0 is fully transparent.
     */
    public int innerDotColor;
    public int textColor = 0xffffffff;


    public _DashCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(textSize * textScale);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Maps value linearly onto 0..maxF, e.g. value 5 with min 0, max 20 and maxF 1 gives 0.25. NaN
     * passes through so that a missing neighbour can be marked. A reversed range collapses to min,
     * and an empty range maps every value to 0. Values outside the range are not clamped.
     */
    public static float normalize(double value, double min, double max, float maxF) {
        if (Double.isNaN(value)) {
            return Float.NaN;
        }
        if (max < min) {
            max = min;
        }
        if (max == min) {
            return 0f;
        }
        return (float) (((float) (value - min) / (max - min)) * maxF);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint textPaint = this.textPaint;
        float textHeight = textPaint.descent() - textPaint.ascent() + padding;
        // Reserves half a dot plus the label at the top and half a dot at the bottom. With a 100
        // px tall view, an 8 px dot and 20 px of text height, length is 96 - 24 = 72, so mainValue
        // 0.5 puts the dot at y 60.
        float barStop = dotSize / 2f + textHeight;
        float bottom = getHeight() - dotSize / 2f;
        float length = bottom - barStop;
        float cx = getWidth() / 2f;
        float cy = bottom - mainValue * length;

        final boolean mirror = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        Paint linePaint = this.linePaint;
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        if (!Float.isNaN(leftValue)) {
            // The line ends at x -w/2 or 1.5w; in right-to-left layouts the left value is drawn to
            // the right side and the right value to the left.
            final int offset = getWidth();
            canvas.drawLine(cx, cy, mirror ? offset + getWidth() / 2f : -offset / 2f, bottom - leftValue * length, linePaint);
        }
        if (!Float.isNaN(rightValue)) {
            final int offset = getWidth();
            canvas.drawLine(cx, cy, mirror ? -offset / 2f : offset + getWidth() / 2f, bottom - rightValue * length, linePaint);
        }

        // Round caps make drawPoint a disc; the outer disc in the line colour and a smaller inner
        // disc at 70% of its size form a ring.
        linePaint.setStrokeWidth(dotSize);
        linePaint.setColor(lineColor);
        canvas.drawPoint(cx, cy, linePaint);

        linePaint.setStrokeWidth(dotSize * 0.7f);
        linePaint.setColor(innerDotColor);
        canvas.drawPoint(cx, cy, linePaint);

        // Baseline chosen so that the text's descent ends padding above the top of the dot.
        float textY = cy - dotSize / 2f - padding - textPaint.descent();
        canvas.drawText(text, cx, textY, textPaint);
    }

    public void setText(String text) {
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidate();
        }
    }
}
