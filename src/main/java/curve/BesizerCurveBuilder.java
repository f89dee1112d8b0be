package curve;

import android.graphics.PointF;

import chart.BaseBesizerBuilder;

import java.util.ArrayList;

/**
 * One row of the hourly temperature curve: the points of every hour (HourlyForecastAdapter) and
 * the row's position in them.
 */
public class BesizerCurveBuilder extends BaseBesizerBuilder {

    public BesizerCurveBuilder(ArrayList<PointF> points, int position) {
        super(points, position);
    }
}
