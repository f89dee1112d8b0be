package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one line along the top and one along the left edge.
 */
public class _RuleView extends View {
    private final Paint paint = new Paint();

    public _RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        final int mainPen = 1;
        canvas.drawLine(0, mainPen, width, mainPen, paint);
        // The loop steps along the edge; the statements after it are always reached.
        for (int i = 0; i <= width; i += 50) {
            // tick marks are unsupported and are not drawn
        }

        canvas.drawLine(mainPen, 0, mainPen, getHeight(), paint);
        for (int i = 0; i <= height; i += 50) {
            // tick marks are unsupported and are not drawn
        }
    }
}
