package chart;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One row of the daily chart: kind 0 paints the curve of the highs, kind 1 the curve of the lows
 * (drawn paler, its label under the dot by the adapter's scale 2).
 */
public class ChartPainter extends BaseBesizerBuilder {
    public final int kind;

    public ChartPainter(ArrayList<PointF> points, int position, int kind) {
        super(points, position);
        this.kind = kind;
        // BesizerPainter made the paints before kind was set; make them again in this kind's colour.
        initPaints();
    }

    @Override
    public int lineColor() {
        return kind == 1 ? 0x99FFFFFF : 0xFFFFFFFF;
    }
}
