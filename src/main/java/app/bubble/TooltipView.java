/*
 * Draws the seek bar's bubble as a teardrop: a circle of the bar's bubbleRadius at the top,
 * narrowing to a point below it, with the text centred in the circle. onMeasure fixes the view at
 * three radii square and sets the circle's bounds, which onDraw then traces, so a measure must
 * come before any draw. Colours, text size and radius are read from the bar on every pass.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

public final class TooltipView extends View {

    public final BubbleSeekBar bar;
    public final Paint paint;
    public final Path path;
    public final RectF bounds;
    public final Rect textBounds;
    public String text;

    public TooltipView(BubbleSeekBar bar, Context context) {
        super(context, null, 0);
        this.text = "";
        this.bar = bar;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
        this.path = new Path();
        this.bounds = new RectF();
        this.textBounds = new Rect();
    }

    /**
     * A null or unchanged text is ignored, so only a real change triggers a redraw.
     */
    public final void setText(String text) {
        if (text != null && !this.text.equals(text)) {
            this.text = text;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = this.path;
        path.reset();
        float centerX = getMeasuredWidth() / 2.0f;
        float height = getMeasuredHeight();
        BubbleSeekBar bar = this.bar;
        // The point sits a third of a radius above the bottom edge; with radius 30 the view is 90
        // high and the tip is at y 80.
        float tipY = height - (bar.bubbleRadius / 3.0f);
        path.moveTo((float) getMeasuredWidth() / 2.0f, tipY);
        double halfWidth = (float) getMeasuredWidth() / 2.0f;
        double sqrt = Math.sqrt(3.0d) / 2.0d;
        int radius = bar.bubbleRadius;
        // leftX, arcY is the circle's point at 150 degrees: with radius 30 and width 90, x is 45
        // minus 25.98, about 19.02, and y is 30 plus 15, so 45.
        float leftX = (float) (halfWidth - sqrt * radius);
        float arcY = radius * 1.5f;
        path.quadTo(leftX - AdsHelper.resolveInt(2), arcY - AdsHelper.resolveInt(2), leftX, arcY);
        // The arc sweeps 240 degrees clockwise, from 150 to 30 degrees over the top of the circle,
        // and ends at the mirror point on the right.
        path.arcTo(this.bounds, 150.0f, 240.0f);
        double halfWidthRight = getMeasuredWidth() / 2.0f;
        path.quadTo(((float) (Math.sqrt(3.0d) / 2.0d * bar.bubbleRadius + halfWidthRight)) + AdsHelper.resolveInt(2), arcY - AdsHelper.resolveInt(2), centerX, tipY);
        path.close();
        Paint paint = this.paint;
        paint.setColor(bar.bubbleColor);
        canvas.drawPath(path, paint);
        paint.setTextSize(bar.bubbleTextSize);
        paint.setColor(bar.bubbleTextColor);
        String str = this.text;
        paint.getTextBounds(str, 0, str.length(), this.textBounds);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float bubbleRadius = bar.bubbleRadius;
        float descent = fontMetrics.descent;
        // The baseline sits half the text height below the circle's centre, less the descent,
        // which centres the glyphs vertically on y equal to the radius.
        canvas.drawText(this.text, getMeasuredWidth() / 2.0f, (((descent - fontMetrics.ascent) / 2.0f) + bubbleRadius) - descent, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        BubbleSeekBar bar = this.bar;
        int radius = bar.bubbleRadius;
        setMeasuredDimension(radius * 3, radius * 3);
        RectF rectF = this.bounds;
        float measuredWidth = getMeasuredWidth() / 2.0f;
        int leftRadius = bar.bubbleRadius;
        float left = measuredWidth - leftRadius;
        float measuredWidth2 = getMeasuredWidth() / 2.0f;
        int rightRadius = bar.bubbleRadius;
        rectF.set(left, 0.0f, measuredWidth2 + rightRadius, rightRadius * 2.0f);
    }
}
