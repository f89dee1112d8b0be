/*
 * Draws a circular arc with a gap centred at the bottom, as a grey track with a coloured part on
 * top. Until setProgress is first called the view is in auto-animate mode: an endless one-second
 * animator runs while the view is attached, and onDraw slides a short segment along the arc
 * according to progressRatio. The first setProgress call ends that mode, and nothing here turns it
 * back on. After that the coloured part runs from the start of the arc up to the given fraction.
 * onDraw rebuilds the arc path and its measured length lazily whenever pathDirty is set by a
 * layout change, a new gap angle or a new stroke width.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.map.listeners.AnimationUpdateListener;

public class _DashBridgeView extends View {

    public float strokeWidth;


    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path arcPath = new Path();
    public final Path segmentPath = new Path();
    public boolean pathDirty = true;
    public boolean progressDirty = true;
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Size in degrees of the open gap, not of the drawn arc; the arc covers 360 minus this.
     */
    public float arcSweep = 60f;

    // 进度
    public float progress = 0f;
    /**
     * Position of the moving segment in auto-animate mode; onDraw reads it, but nothing in this
     * class assigns it.
     */
    public float progressRatio;

    public int trackColor = 0xFFBCBCBC;
    public int progressColor = 0xFF1BD49C;

    // 动画
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Length of arcPath in pixels, cached each time the path is rebuilt.
     */
    public float arcLength;
    public boolean autoAnimate = true;


    public _DashBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xff666666);

        animator.setDuration(1_000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimationUpdateListener(this, 10));
    }

    public final void setProgressColor(int progressColor) {
        // Also forces the track colour back to the default grey, so the view repaints when either
        // colour differs.
        if (progressColor != this.progressColor || 0xFFBCBCBC != trackColor) {
            this.progressColor = progressColor;
            trackColor = 0xFFBCBCBC;
            invalidate();
        }
    }


    /**
     * The ratio is clamped to 0..1. While auto-animate is still on, the call goes through even if
     * the ratio equals the stored one, so that the animation stops and the static segment is
     * built.
     */
    public final void setProgress(double progress, double max) {
        float progressF = (float) (progress / max);
        if (progressF > 1.0f) progressF = 1.0f;
        if (progressF < 0.0f) progressF = 0.0f;
        if (progressF != this.progress || autoAnimate) {
            autoAnimate = false;
            animator.cancel();
            this.progress = progressF;
            progressDirty = true;
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoAnimate) animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (pathDirty) {
            arcPath.reset();
            // Places the centre so the whole arc fits in the height: the top lies r above cy and
            // the gap's end points lie r·cos(gap/2) below it, so height ≈ cy(1 + cos). With a 60°
            // gap and a 100 px tall view, cy = 100 / 1.866 ≈ 53.6. The radius then keeps one
            // stroke width of margin.
            final float offArc = (float) Math.cos(Math.toRadians(arcSweep / 2f));
            final float cx = (float) getWidth() / 2f;
            final float cy = (float) getHeight() / (offArc + 1f);
            float r = Math.min(cx, cy) - strokeWidth;

            // Canvas angles run clockwise from the positive x axis with y pointing down, so 90° is
            // straight down; starting half a gap past it and sweeping the rest keeps the gap
            // symmetric about the bottom.
            float startAngle = 90f + arcSweep / 2f;
            float sweepClockwise = 360f - arcSweep;

            arcPath.addArc(cx - r, cy - r, cx + r, cy + r, startAngle, sweepClockwise);

            pathMeasure.setPath(arcPath, false);
            arcLength = pathMeasure.getLength();

            pathDirty = false;
            // Segment positions depend on the old arc length, so the progress segment must be
            // rebuilt too.
            progressDirty = true;
        }

        if (autoAnimate) {
            segmentPath.reset();
            if (progressRatio > 0f) {
                // The segment is a tenth of the arc. As progressRatio goes from 0 to 1 it travels
                // from wholly before the start to wholly past the end, and the extra stroke width
                // covers the round caps. With arcLength 300 and stroke 10, ratio 0.5 gives stop
                // 165 and start 135.
                float segment = arcLength / 10f;
                float stop = (segment + arcLength + strokeWidth) * progressRatio - strokeWidth / 2f;
                float start = stop - segment;

                // Skips a segment that lies entirely outside the arc.
                if (stop > 0f && start < arcLength) {
                    pathMeasure.getSegment(start, stop, segmentPath, true);
                }
            }
        } else if (progressDirty) {
            segmentPath.reset();
            if (progress > 0f) {
                pathMeasure.getSegment(0f, progress * arcLength, segmentPath, true);
            }
            progressDirty = false;
        }

        // In right-to-left layouts the drawing is flipped about the vertical centre line, so
        // progress grows from the other side.
        final boolean mirror = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (mirror) {
            canvas.save();
            canvas.scale(-1f, 1f, getWidth() / 2f, 0f);
        }

        paint.setColor(trackColor);
        canvas.drawPath(arcPath, paint);

        paint.setColor(progressColor);
        canvas.drawPath(segmentPath, paint);

        if (mirror) {
            canvas.restore();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            pathDirty = true;
            invalidate();
        }
    }

    public void setBridgeDegree(float degree) {
        // Accepts 0 to 360 inclusive and rejects anything else.
        if (degree < 0 || degree > 360) {
            throw new IllegalArgumentException("_DashBridgeView 的角度必须大于0°小于360°：" + degree);
        }
        this.arcSweep = degree;
        pathDirty = true;
        invalidate();
    }

    public void setBridgeStrokeWidth(float width) {
        // The width is given in dp; the radius subtracts it, so the arc path must be rebuilt.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        pathDirty = true;
        invalidate();
    }
}
