/*
 * Fills a rectangle that hugs the right edge and spans percentage times the inherited
 * animatedFraction of the view's width. The fill uses a horizontal gradient built from two XML
 * color resources. The shader is created once, on the first draw with a start color, from the
 * width at that moment. setPercentage caps the value at 1 and starts the inherited animator.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.fenvaro.weather.R;

/**
 * 百分比渐入渐出效果的View
 */
public class PercentageGradientView extends BaseView {

    public final Paint paint = new Paint();
    /**
     * Set on the first draw that builds the shader, so later draws reuse it even if the width
     * changes.
     */
    public boolean gradientCreated;
    public int startColorResId;
    public int endColorResId;
    public float percentage;

    public PercentageGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PercentageGradientView);
            startColorResId = typedArray.getResourceId(R.styleable.PercentageGradientView_startColor, 0);
            endColorResId = typedArray.getResourceId(R.styleable.PercentageGradientView_endColor, 0);
            typedArray.recycle();
        }
        // Makes sure onDraw runs even if the base class is configured to skip its own drawing.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a start color no shader is set, and the path is filled with the paint's plain
        // color.
        if (startColorResId > 0 && !gradientCreated) {
            gradientCreated = true;
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                    getContext().getResources().getColor(startColorResId),
                    endColorResId > 0 ? getContext().getResources().getColor(endColorResId) : 0,
                    Shader.TileMode.CLAMP));
        }

        // Example: width 200, percentage 0.5 and animatedFraction 1 give p_left 100, so the right
        // half is filled. A fraction of 0 gives p_left 200 and an empty shape.
        float p_left = (1 - percentage * animatedFraction) * getWidth();
        float p_right = getWidth();
        Path path = new Path();
        path.moveTo(p_left, getHeight());
        path.lineTo(p_left, 0);
        path.lineTo(p_right, 0);
        path.lineTo(p_right, getHeight());
        canvas.drawPath(path, paint);
    }

    public void setPercentage(float percentage) {
        // Only the upper bound is applied; for example, 1.5 becomes 1, which at full fraction
        // moves the left edge to 0.
        if (percentage > 1) {
            percentage = 1;
        }
        this.percentage = percentage;
        animator.start();
    }
}
