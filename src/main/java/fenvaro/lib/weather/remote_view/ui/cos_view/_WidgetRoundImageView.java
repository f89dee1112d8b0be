/*
 * Image view that clips its content to a rounded rectangle, taking the corner radius from the
 * card_radius attribute. onLayout records the size that onDraw uses to build the outline before
 * the image draws.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.R;

public class _WidgetRoundImageView extends AppCompatImageView {
    /**
     * Radius in pixels; it is 0 when unset.
     */
    public int cornerRadius = 0;
    public float viewWidth, viewHeight;

    public _WidgetRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable._WidgetRoundImageView);
            cornerRadius = typedArray.getDimensionPixelOffset(R.styleable._WidgetRoundImageView_card_radius, 0);
            typedArray.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int i = cornerRadius;
        // Clips only when two corners fit along each side. With radius 20, the width must be at
        // least 40 and the height over 40, or the image draws unclipped.
        if (viewWidth >= i + i && viewHeight > i + i) {
            Path path = new Path();
            // The outline runs clockwise from the end of the top-left corner, and each corner is a
            // quadratic curve that uses the rectangle corner as its control point.
            path.moveTo(cornerRadius, 0.0f);
            path.lineTo(viewWidth - cornerRadius, 0.0f);
            float right = viewWidth;
            path.quadTo(right, 0.0f, right, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            float right2 = viewWidth;
            float bottom = viewHeight;
            path.quadTo(right2, bottom, right2 - cornerRadius, bottom);
            path.lineTo(cornerRadius, viewHeight);
            float viewHeight1 = viewHeight;
            path.quadTo(0.0f, viewHeight1, 0.0f, viewHeight1 - cornerRadius);
            path.lineTo(0.0f, cornerRadius);
            path.quadTo(0.0f, 0.0f, cornerRadius, 0.0f);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here for onDraw; before the first layout both values are 0, so nothing is
        // clipped.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
