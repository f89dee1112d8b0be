/*
 * Draws a day's rise-and-set arc across the view, with a horizon line, shading below it and an
 * icon at the current hour. updateTimes turns the rise, set and current times into fractional
 * hours, builds nine control points (x in hours, y as a fraction of height) and clears the pixel
 * cache. onDraw scales those points to pixels once, joins them with cubic segments and trims the
 * ends. It then uses findPointOnPath to place the horizon at the set hour and the icon at the
 * current hour. The polar-day and polar-night flags skip the points and draw a fixed dashed arc
 * instead, and subclasses supply the icon and the final paint colours.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import app.radar.web.ViewClickHandler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.map.listeners.AnimationUpdateListener;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public abstract class BaseRiseAndSetTrendAbstractView extends BaseRiseSetView {
    /**
     * Unit 1 is COMPLEX_UNIT_DIP, so this is 2 dp converted to pixels with the system display
     * metrics.
     */
    public static final float strokeWidth = TypedValue.applyDimension(1, 2f, Resources.getSystem().getDisplayMetrics());
    /**
     * Holds 20 dp in pixels. It is static and not final, so setIconWidth changes it for every
     * instance at once.
     */
    public static float iconWidth = TypedValue.applyDimension(1, 20f, Resources.getSystem().getDisplayMetrics());

    /**
     * linePaint draws the horizon or baseline, shadowPaint the area below it, iconPaint only
     * carries the icon's alpha, and pathPaint draws the arc.
     */
    public final Paint linePaint, shadowPaint, iconPaint, pathPaint;
    public Bitmap iconBitmap;
    public Rect iconBounds;
    /**
     * Built on the first normal-mode draw and then reused, so its middle stop keeps the horizon
     * height from that draw.
     */
    public LinearGradient gradient;
    public boolean drawIcon = true;

    /**
     * Reused across draws; currentPoint holds the last position returned by findPointOnPath.
     */
    public PointF prevPoint, nextPoint, currentPoint;
    public final RectF iconRect = new RectF();
    public final Path curvePath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path visiblePath = new Path();
    /**
     * 5 px on and 10 px off, applied only in the two polar modes.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{5, 10}, 0);

    /**
     * animProgress starts at 1 so the icon sits at the current hour even before the animator runs;
     * the animator goes from 0 to 1 over two seconds.
     */
    public BaseRiseAndSetTrendAbstractView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance();
        timeSpan = 24f;
        points = new ArrayList<>();
        scaledPoints = new ArrayList<>();
        animProgress = 1f;
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000L);
        animator.addUpdateListener(new AnimationUpdateListener(this, 9));
        setWillNotDraw(false);
        setOnClickListener(new ViewClickHandler(this, 26));
        linePaint = new Paint();
        shadowPaint = new Paint();
        iconPaint = new Paint();
        pathPaint = new Paint();
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        Paint.Style style = Paint.Style.STROKE;
        linePaint.setStyle(style);
        // Replaces the 2 dp width set just above, so the horizon line is 1.5 dp wide.
        linePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1.5f, Resources.getSystem().getDisplayMetrics()));
        linePaint.setAlpha(200);

        pathPaint.setColor(Color.WHITE);
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(strokeWidth);
        pathPaint.setStyle(style);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(140);
        // Called last so a subclass's colours override the white arc and black shade set here.
        setupPaints(pathPaint, shadowPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In polar night the dashed curve sags from 40% of the height at both edges, with its
        // control point at 90%. Path and icon are at half alpha, and everything below a baseline
        // at 20% of the height is shaded, so the whole curve lies in the shaded area.
        if (polarNight) {
            pathPaint.setPathEffect(dashEffect);
            pathPaint.setAlpha(125);
            iconPaint.setAlpha(125);
            // Set path base line
            float yPos = getHeight() * 0.4f;
            curvePath.reset();
            curvePath.moveTo(0, yPos);
            curvePath.quadTo(getWidth() / 2f, getHeight() * 0.9f, getWidth(), yPos);
            canvas.drawPath(curvePath, pathPaint);
            // Draw icon
            pathMeasure.setPath(curvePath, false);
            currentPoint = findPointOnPath(currentHour * animProgress, pathMeasure);
            float w = iconWidth / 2f;
            iconRect.set(currentPoint.x - w, currentPoint.y - w, currentPoint.x + w, currentPoint.y + w);
            if (drawIcon) {
                canvas.drawBitmap(iconBitmap, iconBounds, iconRect, iconPaint);
            }
            float baseY = getHeight() * 0.2f;
            // Draw baseline
            canvas.drawLine(0f, baseY, getWidth(), baseY, linePaint);
            // Draw fill
            canvas.drawRect(0, baseY, getWidth(), getHeight(), shadowPaint);
        } else if (polarDay) {
            // In polar day the dashed curve rises from 60% of the height toward a control point at
            // 10%, with an unshaded baseline at 80%.
            pathPaint.setPathEffect(dashEffect);
            // Set path base line
            float yPos = getHeight() * 0.6f;
            curvePath.reset();
            curvePath.moveTo(0, yPos);
            curvePath.quadTo(getWidth() / 2f, getHeight() * 0.1f, getWidth(), yPos);
            canvas.drawPath(curvePath, pathPaint);
            // Draw icon
            pathMeasure.setPath(curvePath, false);
            currentPoint = findPointOnPath(currentHour * animProgress, pathMeasure);
            float w = iconWidth / 2f;
            iconRect.set(currentPoint.x - w, currentPoint.y - w, currentPoint.x + w, currentPoint.y + w);
            if (drawIcon) {
                canvas.drawBitmap(iconBitmap, iconBounds, iconRect, iconPaint);
            }
            float baseY = getHeight() * 0.8f;
            // Draw baseline
            canvas.drawLine(0f, baseY, getWidth(), baseY, linePaint);
        } else {
            // updateTimes leaves points empty when either time is not positive, so invalid times
            // draw nothing here.
            if (points.size() < 5) return;
            pathPaint.setPathEffect(null);
            curvePath.reset();
            if (points.size() >= 5 && getWidth() > 0) {
                // Pixel points are cached; updateTimes clears this list so the next draw rescales
                // from the new hours.
                if (scaledPoints.size() == 0) {
                    int width = getWidth(), height = getHeight();
                    ArrayList<PointF> temp;
                    if (points == null) temp = new ArrayList<>();
                    else {
                        temp = new ArrayList<>();
                        for (PointF p : points) {
                            // Hours map to x by width/24 and y is a fraction of the height, so
                            // hour 6 on a 480 px view gives x = 120. Hours below 0 or above 24
                            // land off screen.
                            PointF newPoint = new PointF(width * p.x / 24, height * p.y);
                            // Keeps the arc's peak at least minPointY (12.5 dp) below the top
                            // edge.
                            if (newPoint.y < minPointY) newPoint.y = minPointY;
                            temp.add(newPoint);
                        }
                    }
                    scaledPoints = temp;
                }

                prevPoint = scaledPoints.get(0);
                curvePath.moveTo(prevPoint.x, prevPoint.y);
                // Points are taken in pairs. Each segment runs from point i to point i+2, and both
                // control points use point i+1's x, with point i's and point i+2's heights, which
                // gives flat tangents at every even point. Nine points make four segments (i = 0,
                // 2, 4, 6).
                for (int i = 0; i < scaledPoints.size() - 2; i += 2) {
                    prevPoint = scaledPoints.get(i);
                    nextPoint = scaledPoints.get(i + 1);
                    PointF rightCtrl = scaledPoints.get(i + 2);
                    curvePath.cubicTo(nextPoint.x, prevPoint.y, nextPoint.x, rightCtrl.y, rightCtrl.x, rightCtrl.y);
                }
            }
            // Trim the curve and find the horizon point at the set time
            pathMeasure.setPath(curvePath, false);
            Path p = visiblePath;
            p.reset();
            // Keeps the stretch from 0.9/8 to 7.2/8 of the length, dropping the first 11.25% and
            // the last 10%. The trimmed path then serves both the horizon lookup and the icon
            // lookup.
            pathMeasure.getSegment(pathMeasure.getLength() * 0.9f / 8f, pathMeasure.getLength() * 7.2f / 8f, p, true);
            pathMeasure.setPath(p, false);
            // The horizon is the curve's height at the set hour.
            currentPoint = findPointOnPath(endHour, pathMeasure);
            // Create Gradient
            if (gradient == null) {
                // The horizon's fraction from the top becomes the middle stop, but the gradient
                // runs from the bottom (position 0) to the top (1). A horizon at 30% of the height
                // therefore puts the middle colour 30% of the way up from the bottom.
                float offset = currentPoint.y / (float) getHeight();
                int[] colors = new int[]{
                        Color.parseColor("#10FFFFFF"),
                        Color.parseColor("#B3FFFFFF"),
                        Color.WHITE
                };
                float[] offsets = new float[]{0, offset, 1};
                gradient = new LinearGradient(0, getHeight(), 0, 0, colors, offsets, Shader.TileMode.CLAMP);
                pathPaint.setShader(gradient);
            }
            canvas.drawPath(p, pathPaint);
            // Draw Horizon line
            canvas.drawLine(0, currentPoint.y, getWidth(), currentPoint.y, linePaint);

            // Draw icon
            if (drawIcon) {
                float horizontalLevel = currentPoint.y;
                PointF iconPoint = findPointOnPath(currentHour * animProgress, pathMeasure);
                if (iconBitmap != null && iconBounds != null) {
                    float w = iconWidth / 2f;
                    iconRect.set(iconPoint.x - w, iconPoint.y - w, iconPoint.x + w, iconPoint.y + w);
                    // Above the horizon the icon is fully opaque; below it, alpha falls linearly
                    // to 0 at the bottom edge. For example, with height 200 and horizon 120, d =
                    // 80, and an icon at y = 160 gets 255 × (1 − 40/80) = 127.
                    if (iconPoint.y < horizontalLevel) iconPaint.setAlpha(255);
                    else {
                        float d = getHeight() - horizontalLevel;
                        // A horizon at the bottom edge would make d zero, so the division is
                        // skipped.
                        if (d == 0) iconPaint.setAlpha(255);
                        else {
                            int alpha = (int) (255 * (1 - (iconPoint.y - horizontalLevel) / d));
                            iconPaint.setAlpha(alpha < getMinAlphaOfIcon() ? getMinAlphaOfIcon() : alpha);
                        }
                    }
                    canvas.drawBitmap(iconBitmap, iconBounds, iconRect, iconPaint);
                }
            }
            // Overlay
            canvas.drawRect(0, currentPoint.y, getWidth(), getHeight(), shadowPaint);
        }
    }

    /**
     * Loads the icon, stores the times and rebuilds the control points, then invalidates. The
     * curve is rebuilt on the next draw.
     */
    public final void updateTimes(TimeZone deviceTimezone, long startTime, long endTime, long now) {
        if (getIconDrawableResId() != 0) {
            Drawable iconDrawable = getContext().getDrawable(getIconDrawableResId());
            if (iconDrawable instanceof BitmapDrawable) {
                iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
            } else {
                // A drawable that is not a bitmap is rendered once into a bitmap at its intrinsic
                // size.
                iconBitmap = Bitmap.createBitmap(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(iconBitmap);
                iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                iconDrawable.draw(canvas);
            }
            iconBounds = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
        }
        riseTime = startTime;
        setTime = endTime;
        Calendar c = calendar;
        // With a null zone the calendar keeps whatever zone it already has.
        if (deviceTimezone != null) c.setTimeZone(deviceTimezone);
        startHour = hourOfDay(c, startTime);
        endHour = hourOfDay(c, endTime);
        currentHour = hourOfDay(c, now);
        List<PointF> points = this.points;
        points.clear();
        // If either timestamp is not positive, points stay empty, while scaledPoints and timeSpan
        // keep their old values.
        if (riseTime > 0 && setTime > 0) {
            float h = Math.abs(endHour - startHour);
            // Gives the height fraction of the rise and set points. For rise 6 and set 18, h = 12
            // and yLevel = 0.5. When set is not after rise, yLevel is 0.9 − 0.5·h/12.
            float yLevel = endHour > startHour ? h * 0.5f / 12 : 0.9f - 0.5f * h / 12;
            float x1 = 0f, x2 = 0f;
            if (startHour < endHour) {
                // Splits the hours outside rise to set evenly on both sides. For rise 6 and set
                // 18, padding = 6, which gives (0, 0.9), (6, 0.5), (12, 0.12), (18, 0.5), (24,
                // 0.9): low at night and high at midday, since smaller y is higher.
                float padding = (24 - endHour + startHour) / 2;
                if (riseTime > setTime) startHour = -startHour;
                x1 = startHour - padding;
                x2 = endHour + padding;
                points.add(new PointF(x1, 0.9f));
                points.add(new PointF(startHour, yLevel));
                points.add(new PointF((startHour + endHour) / 2, 0.12f));
                points.add(new PointF(endHour, yLevel));
                points.add(new PointF(x2, 0.9f));
            } else {
                // Reached when the set hour is not after the rise hour, including equal hours.
                // Here the five points start high, dip to 0.9 in the middle and rise again.
                float padding = (24 - startHour + endHour) / 2;
                // The set hour is negated when the rise timestamp comes before the set timestamp.
                // padding was computed before this negation.
                if (riseTime < setTime) endHour = -endHour;
                x1 = endHour - padding;
                x2 = startHour + padding;
                points.add(new PointF(x1, 0.12f));
                points.add(new PointF(endHour, yLevel));
                points.add(new PointF((startHour + endHour) / 2, 0.9f));
                points.add(new PointF(startHour, yLevel));
                points.add(new PointF(x2, 0.12f));
            }

            // Extends each end. The first extra point mirrors point 1 about point 0 at yLevel, and
            // the next lies h/2 farther out at the middle point's height. For 6 and 18 this gives
            // x = −6 and −12 on the left and 30 and 36 on the right, nine points in all.
            PointF leftPoint1 = new PointF(points.get(0).x * 2 - points.get(1).x, yLevel);
            PointF leftPoint2 = new PointF(leftPoint1.x - h / 2, points.get(2).y);

            PointF rightPoint1 = new PointF(points.get(4).x * 2 - points.get(3).x, yLevel);
            PointF rightPoint2 = new PointF(rightPoint1.x + h / 2, points.get(2).y);

            points.add(0, leftPoint1);
            points.add(0, leftPoint2);
            points.add(rightPoint1);
            points.add(rightPoint2);

            scaledPoints.clear();
            // With rise 6 and set 18 the span is 24 − 0 = 24. It is never below 24, and
            // findPointOnPath uses it for its first guess.
            timeSpan = x2 - x1;
            if (timeSpan < 24) timeSpan = 24;
        }
        invalidate();
    }

    public abstract int getIconDrawableResId();

    public abstract void setupPaints(Paint pathPaint, Paint shadowPaint);

    /**
     * The lowest alpha an icon below the horizon can fade to; override to change it.
     */
    public int getMinAlphaOfIcon() {
        return 60;
    }

    /**
     * @param drawIcon Decide show or hide icon
     */
    public void setDrawIcon(boolean drawIcon) {
        // Not invalidated here, so the change shows on the next redraw.
        this.drawIcon = drawIcon;
    }

    /**
     * @param widthResDimen icon width in pixels
     */
    public void setIconWidth(float widthResDimen) {
        // Writes the shared static width, then redraws this view.
        iconWidth = widthResDimen;
        invalidate();
    }

}
