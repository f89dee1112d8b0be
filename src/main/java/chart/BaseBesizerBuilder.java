package chart;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.TypedValue;

import app.weather.chart.BesizerPainter;
import com.fenvaro.weather.ui.widgets.besizer.BesizerView;

import java.util.ArrayList;

/**
 * The painter of one row of a temperature curve: BesizerView draws the curve segment, the dot, the
 * label and the fading area under the curve from the paints made here, in BesizerPainter's paint
 * mapping (grid paint = curve stroke, dot paint = dot, text paint = area fill, fill paint = label
 * text, line paint = the inner ring of a selected dot). The curve is white on the weather
 * background; [lineColor] lets a subclass tint it.
 */
public abstract class BaseBesizerBuilder extends BesizerPainter<PointF> {

    public BaseBesizerBuilder(ArrayList<PointF> points, int position) {
        super(points, position);
    }

    /** The colour of the curve, its dot and the area under it. */
    public int lineColor() {
        return 0xFFFFFFFF;
    }

    public static float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    /** BesizerView draws the whole segment itself; a plain curve row adds nothing on top. */
    @Override
    public void draw(BesizerView view, android.graphics.Canvas canvas) {
    }

    /** The inner ring of a selected dot. */
    @Override
    public Paint createLinePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF3D8AF7);
        return paint;
    }

    /** The temperature label drawn by the dot. */
    @Override
    public Paint createFillPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().getDisplayMetrics()));
        return paint;
    }

    /** The area under the curve; BesizerView fades it from this colour to transparent. */
    @Override
    public Paint createTextPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor((lineColor() & 0x00FFFFFF) | 0x33000000);
        return paint;
    }

    /** The dot on the curve. */
    @Override
    public Paint createDotPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor());
        return paint;
    }

    /** The curve's stroke. */
    @Override
    public Paint createGridPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2f));
        paint.setColor(lineColor());
        return paint;
    }
}
