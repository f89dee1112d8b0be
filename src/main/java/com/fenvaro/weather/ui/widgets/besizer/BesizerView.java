/*
 * Draws one smoothed curve segment per painter, centred on the view: each BesizerPainter in
 * builders supplies its points, the index of the point this view shows, and its paints, and onDraw
 * picks a first, last or middle shape from that index. Each shape is a single quadratic curve
 * drawn with the line paint, then a dot and centred label at the shown point, then a gradient area
 * from the curve down to the view's bottom, and last the painter's own draw call. Paints are
 * created on first use and cached on the painter, so later redraws reuse them. Right-to-left
 * layouts mirror the side the curve runs to.
 */
package com.fenvaro.weather.ui.widgets.besizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.fenvaro.weather.ui.widgets.BaseView;

import java.util.ArrayList;
import java.util.List;

import app.weather.chart.BesizerPainter;

import app.util.WeatherUtils;

import text.StringUtils;

public class BesizerView extends BaseView {
    /**
     * Painters are drawn in list order, so later ones paint over earlier ones; the list is raw and
     * cast to BesizerPainter in onDraw.
     */
    public final ArrayList builders = new ArrayList();

    public BesizerView(Context context, AttributeSet attr) {
        super(context, attr);
        // Clears the skip-drawing flag so onDraw is called even if BaseView sets it.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        boolean rtl = this.isRtl;
        super.onDraw(canvas);
        // A null painter is skipped; a painter with null items skips the curve but still gets its
        // own draw call below.
        for (BesizerPainter builder : (ArrayList<BesizerPainter>) this.builders) {
            if (builder != null) {
                ArrayList items = builder.items;
                if (items != null) {
                    int position = builder.position;
                    // position is the index of the shown point; index 0 has no left neighbour, so
                    // only the half toward the end edge gets a curve.
                    if (position == 0) {
                        // first point: curve from the centre out to the side edge
                        if (items.size() >= 2) {
                            PointF first = (PointF) items.get(0);
                            PointF second = (PointF) items.get(1);
                            // Integer division, so a width of 301 puts the start at x 150.
                            PointF start = new PointF(getWidth() / 2, first.y);
                            PointF end;
                            if (rtl) {
                                // Ends on the side edge at the height midway between the first two
                                // points, the same kind of boundary height the middle case uses.
                                end = new PointF(0.0f, (first.y + second.y) / 2.0f);
                            } else {
                                end = new PointF(getWidth(), (first.y + second.y) / 2.0f);
                            }
                            PointF control;
                            // Both branches give control y = first.y + (second.y - first.y) / 3,
                            // e.g. first.y 100 and second.y 160 give 120 with the end at 130; x
                            // sits a third of the width from first.x toward the end edge.
                            if (second.y > first.y) {
                                if (rtl) {
                                    control = new PointF(first.x - getWidth() / 3, (second.y - first.y) / 3.0f + first.y);
                                } else {
                                    control = new PointF(first.x + getWidth() / 3, (second.y - first.y) / 3.0f + first.y);
                                }
                            } else if (rtl) {
                                control = new PointF(first.x - getWidth() / 3, first.y - (first.y - second.y) / 3.0f);
                            } else {
                                control = new PointF(first.x + getWidth() / 3, first.y - (first.y - second.y) / 3.0f);
                            }
                            Path path = new Path();
                            path.moveTo(start.x, start.y);
                            path.quadTo(control.x, control.y, end.x, end.y);
                            // Line paint is created once and cached on the painter for later
                            // draws.
                            if (builder.linePaint == null) {
                                builder.linePaint = builder.createLinePaint();
                            }
                            canvas.drawPath(path, builder.linePaint);
                            // The dot goes at the data point's own coordinates, not at the curve
                            // start.
                            drawPointLabel(builder, canvas, first.x, first.y);
                            // Filled after the line and dot, so the gradient area is painted over
                            // them.
                            fillCurveArea(builder, canvas, start, control, end);
                        }
                    } else if (position > items.size() - 2) {
                        // last point: curve from the side edge in to the centre
                        if (items.size() >= 2) {
                            // Reached when position is the last index or beyond it; the curve
                            // always uses the final two points, whatever position is.
                            PointF previous = (PointF) StringUtils.getFromEnd(items, 2);
                            PointF last = (PointF) StringUtils.getFromEnd(items, 1);
                            PointF start;
                            if (rtl) {
                                // Starts just past the leading edge (width + 1 in RTL, -1
                                // otherwise) at the height midway between the last two points.
                                start = new PointF(getWidth() + 1, (previous.y + last.y) / 2.0f);
                            } else {
                                start = new PointF(-1.0f, (previous.y + last.y) / 2.0f);
                            }
                            PointF end = new PointF(getWidth() / 2, last.y);
                            PointF control;
                            // Control sits a fifth of the width in from the start edge and a third
                            // of the way from start.y to end.y, e.g. start.y 130 and end.y 160
                            // give 140.
                            if (end.y > start.y) {
                                if (rtl) {
                                    control = new PointF(start.x - getWidth() / 5, (end.y - start.y) / 3.0f + start.y);
                                } else {
                                    control = new PointF(start.x + getWidth() / 5, (end.y - start.y) / 3.0f + start.y);
                                }
                            } else if (rtl) {
                                control = new PointF(start.x - getWidth() / 5, start.y - (start.y - end.y) / 3.0f);
                            } else {
                                control = new PointF(start.x + getWidth() / 5, start.y - (start.y - end.y) / 3.0f);
                            }
                            Path path2 = new Path();
                            path2.moveTo(start.x, start.y);
                            path2.quadTo(control.x, control.y, end.x, end.y);
                            if (builder.linePaint == null) {
                                builder.linePaint = builder.createLinePaint();
                            }
                            canvas.drawPath(path2, builder.linePaint);
                            // The dot and label go at the curve's end at the centre, not at the
                            // data point.
                            drawPointLabel(builder, canvas, end.x, end.y);
                            fillCurveArea(builder, canvas, start, control, end);
                        }
                    } else {
                        // middle point: curve across the whole width through the current value
                        PointF previous = (PointF) items.get(position - 1);
                        // Needs position from 1 to size - 2; 0 and the tail go to the branches
                        // above, but a negative position lands here and the get calls throw.
                        PointF current = (PointF) items.get(position);
                        PointF next = (PointF) items.get(position + 1);
                        // Segment ends sit at the heights midway to each neighbour across the full
                        // width, with the control at the centre at the current value, e.g.
                        // previous 100, current 80, next 120 give start.y 90, end.y 100, control y
                        // 80.
                        PointF start = new PointF(-1.0f, (previous.y + current.y) / 2.0f);
                        PointF end = new PointF(getWidth(), (next.y + current.y) / 2.0f);
                        PointF control = new PointF(getWidth() / 2, current.y);
                        // Only the end heights swap, mirroring the curve while x still runs from
                        // -1 to the width.
                        if (rtl) {
                            float y = start.y;
                            start.y = end.y;
                            end.y = y;
                        }
                        Path path = new Path();
                        path.moveTo(start.x, start.y);
                        path.quadTo(control.x, control.y, end.x, end.y);
                        if (builder.linePaint == null) {
                            builder.linePaint = builder.createLinePaint();
                        }
                        canvas.drawPath(path, builder.linePaint);
                        if (builder.fillPaint == null) {
                            builder.fillPaint = builder.createDotPaint();
                        }
                        if (builder.fillPaint != null) {
                            // A quadratic curve does not pass through its control point, so the
                            // dot goes at the point halfway along the curve's length instead of at
                            // the centre control.
                            PathMeasure pathMeasure = new PathMeasure(path, false);
                            float[] position2 = {0.0f, 0.0f};
                            pathMeasure.getPosTan(pathMeasure.getLength() * 0.5f, position2, (float[]) null);
                            drawPointLabel(builder, canvas, position2[0], position2[1]);
                        }
                        fillCurveArea(builder, canvas, start, control, end);
                    }
                }
                // Runs for every non-null painter after its curve, so whatever it draws lands on
                // top.
                builder.draw(this, canvas);
            }
        }
    }

    public void setBaseBesizerBuilder(BesizerPainter besizerPainter) {
        // Replaces every painter with just this one; nothing here requests a redraw.
        this.builders.clear();
        this.builders.add(besizerPainter);
    }

    public List<BesizerPainter> getBuilderList() {
        // Returns the live list, not a copy, so callers can add painters directly.
        return this.builders;
    }

    public final void drawPointLabel(BesizerPainter besizerPainter, Canvas canvas, float x, float y) {
        // Radius is 3dp truncated to whole pixels, doubled when selected, e.g. 3dp = 7.875px gives
        // 7, or 14 when selected.
        float dpToPx = (float) (besizerPainter.selected ? ((int) WeatherUtils.dpToPx(3.0f)) * 2 : (int) WeatherUtils.dpToPx(3.0f));
        if (besizerPainter.fillPaint == null) {
            besizerPainter.fillPaint = besizerPainter.createDotPaint();
        }
        canvas.drawCircle(x, y, dpToPx, besizerPainter.fillPaint);
        if (besizerPainter.selected && besizerPainter.gridPaint != null) {
            // A selected point also gets a 3dp circle in gridPaint drawn over the larger dot.
            canvas.drawCircle(x, y, (float) ((int) WeatherUtils.dpToPx(3.0f)), besizerPainter.gridPaint);
        }
        // The label is drawn only when dotPaint exists and position indexes a real item.
        if (besizerPainter.dotPaint != null && besizerPainter.items != null && besizerPainter.items.size() > besizerPainter.position) {
            int measureTextWidth = BaseView.measureTextWidth(besizerPainter.dotPaint, besizerPainter.label);
            Paint.FontMetrics fontMetrics = besizerPainter.dotPaint.getFontMetrics();
            // scale 1 puts the label 15dp above the point and any other value 15dp below;
            // subtracting half of ascent plus descent centres the text's height on that line.
            if (besizerPainter.scale == 1) {
                y = (y - WeatherUtils.dpToPx(15.0f)) - ((fontMetrics.ascent + fontMetrics.descent) / 2.0f);
            } else {
                y = (y + WeatherUtils.dpToPx(15.0f)) - ((fontMetrics.ascent + fontMetrics.descent) / 2.0f);
            }
            // The text is centred on the view's width; the x argument only places the dot.
            canvas.drawText(besizerPainter.label, ((float) (getWidth() - measureTextWidth)) / 2.0f, y, besizerPainter.dotPaint);
        }
    }

    public final void fillCurveArea(BesizerPainter besizerPainter, Canvas canvas, PointF start, PointF control, PointF end) {
        // Fill paint is cached on the painter; if creation returns null the area is skipped.
        if (besizerPainter.textPaint == null) {
            besizerPainter.textPaint = besizerPainter.createTextPaint();
        }
        if (besizerPainter.textPaint != null) {
            // The outline runs down from both curve ends to the view's bottom, closing the area
            // under the curve.
            Path path = new Path();
            path.moveTo(start.x, (float) getHeight());
            path.lineTo(start.x, start.y);
            path.quadTo(control.x, control.y, end.x, end.y);
            path.lineTo(end.x, (float) getHeight());
            if (besizerPainter.textPaint == null) {
                besizerPainter.textPaint = besizerPainter.createTextPaint();
            }
            Paint paint = besizerPainter.textPaint;
            float height = (float) getHeight();
            if (besizerPainter.textPaint == null) {
                besizerPainter.textPaint = besizerPainter.createTextPaint();
            }
            // Vertical gradient from the paint's colour at the top to fully transparent 0 at the
            // bottom; a fresh shader is set on every call.
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, besizerPainter.textPaint.getColor(), 0, Shader.TileMode.CLAMP));
            if (besizerPainter.textPaint == null) {
                besizerPainter.textPaint = besizerPainter.createTextPaint();
            }
            canvas.drawPath(path, besizerPainter.textPaint);
        }
    }
}
