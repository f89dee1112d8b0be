/*
 * Draws a vertical bar that stands on the bottom of the view, with a text label just above its top
 * end. Callers set the bar height through setFillRatio and the label, bar colour and text colour
 * through their setters. Each setter repaints only when its value actually changes. onDraw reads
 * the shared paints and fields on every frame and sizes the bar from the current width and height,
 * so no layout hook is needed.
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
 * 垂直虚线指示条
 */
public class _DashBarView extends View {

    /**
     * Bar stroke width and horizontal centre, both as fractions of the view width; with the
     * defaults a 40 px wide view gets a 10 px bar centred at x 20.
     */
    public float barWidthRatio = 0.25f;
    public float barXRatio = 0.5f;
    // 文字缩放的比例
    public float textScale = 1f;
    /**
     * Share of the space under the label that the bar covers; 1 fills all of it.
     */
    public float fillFraction = 1.0f;

    public String text = "--";
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int barColor = 0xff666666;
    public int textColor = 0xffffffff;

    public final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    public final float textGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    public _DashBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paints take their first colours from the field defaults, and onDraw never sets them,
        // so assigning barColor or textColor directly has no visible effect until a setter runs.
        textPaint.setTextSize(textSize * textScale);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void setTextColor(int textColor) {
        // Returns early only when the colour is unchanged and the scale is already 1; otherwise
        // the scale is reset to 1 and the text size is recomputed with it.
        if (textColor == this.textColor && 1f == textScale) {
            return;
        }
        this.textColor = textColor;
        this.textScale = 1f;
        textPaint.setTextSize(textSize * textScale);
        textPaint.setColor(textColor);
        invalidate();
    }

    public final void setFillRatio(double value, double min, double max, float maxF) {
        if (max < min) {
            max = min;
        }
        // Maps value linearly onto 0.15..(0.15 + 0.85 * maxF), so a bar never vanishes; with min
        // 0, max 10, value 5, maxF 1 this gives 0.575. When max equals min the bar takes the lowest
        // fill.
        double ratio = max == min ? 0 : (value - min) / (max - min);
        float fillFraction = (float) (ratio * 0.85f * maxF + 0.15f);
        if (this.fillFraction == fillFraction) {
            return;
        }
        this.fillFraction = fillFraction;
        invalidate();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        final float barWidth = getWidth() * barWidthRatio;
        final float barX = getWidth() * barXRatio;

        Paint barPaint = this.barPaint;
        barPaint.setStrokeWidth(barWidth);
        Paint textPaint = this.textPaint;

        // Label line height plus the gap; barStop is what remains for the bar, e.g. a 100 px tall
        // view with 20 px of text height leaves 80 px, so fillFraction 0.575 gives a 46 px bar.
        float textHeight = textPaint.descent() - textPaint.ascent() + textGap;
        float barStop = getHeight() - textHeight;
        float length = barStop * fillFraction;
        // Both ends are pulled in by half the stroke width because the round caps reach that far
        // past each end point; with a 10 px bar, bottomY is 95 and topY is 100 - 46 + 5 = 59.
        float bottomY = getHeight() - barWidth / 2f;
        float topY = getHeight() - length + barWidth / 2f;
        // A bar shorter than its own width would put topY below bottomY; the clamp collapses it to
        // a single round dot.
        if (topY > bottomY) topY = bottomY;

        canvas.drawLine(barX, bottomY, barX, topY, barPaint);

        // Baseline chosen so that the text's descent ends textGap above topY.
        float y = topY - textGap - textPaint.descent();
        canvas.drawText(text, barX, y, textPaint);
    }

    public void setBarColor(int barColor) {
        if (barColor != this.barColor) {
            this.barColor = barColor;
            barPaint.setColor(barColor);
            invalidate();
        }
    }

    public void setText(String text) {
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidate();
        }
    }
}
