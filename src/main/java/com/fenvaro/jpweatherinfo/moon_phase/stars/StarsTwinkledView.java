package com.fenvaro.jpweatherinfo.moon_phase.stars;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Night-sky background of the moon screen: white dots that twinkle as {@link #animator} drives
 * {@link #progress} from 0 to 1, and drift sideways while the moon is being dragged.
 */
public class StarsTwinkledView extends View {
    private static final int STAR_COUNT = 80;

    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /** Fraction of the current twinkle cycle, set by the animator's update listener. */
    public float progress;
    /** Time of the last redraw, used to redraw at most once per frame. */
    public long lastTime;
    /** Sideways drift in px per frame, -10..10 (0 when the moon is not dragged). */
    public float moveSpeed;

    private final float[] xs = new float[STAR_COUNT];
    private final float[] ys = new float[STAR_COUNT];
    private final float[] sizes = new float[STAR_COUNT];
    private final float[] phases = new float[STAR_COUNT];
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarsTwinkledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        Random random = new Random(7);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < STAR_COUNT; i++) {
            xs[i] = random.nextFloat();
            ys[i] = random.nextFloat();
            sizes[i] = (0.5f + random.nextFloat()) * density;
            phases[i] = random.nextFloat();
        }
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        offset = (offset + moveSpeed) % width;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star brightens and dims once per cycle, starting at its own point of the cycle.
            float wave = (float) Math.sin(2 * Math.PI * (progress + phases[i]));
            paint.setAlpha((int) (150 + 105 * wave));
            float x = (xs[i] * width - offset) % width;
            if (x < 0) {
                x += width;
            }
            canvas.drawCircle(x, ys[i] * height, sizes[i], paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }
}
