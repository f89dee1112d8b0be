/*
 * Base for these custom widgets. It records layout direction from the default locale, enables
 * drawing, and owns a 0-to-1 ValueAnimator of one second that subclasses start or retune.
 * Subclasses scale their drawing by animatedFraction.
 */
package com.fenvaro.weather.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.map.listeners.AnimationUpdateListener;

import java.util.Locale;

/**
 * 自定义View的基类。
 */
public class BaseView extends View {
    /**
     * Fixed at construction; a later locale change does not update it.
     */
    public final boolean isRtl;
    /**
     * Starts at 1 so views draw in full before any animation runs.
     */
    public float animatedFraction = 1f;
    public final ValueAnimator animator;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new AnimationUpdateListener(this, 5));
    }

    /**
     * Sums each character's width rounded up, so widths 5.2 and 5.2 give 12; null or empty text
     * returns 0.
     */
    public static int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);

            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public ValueAnimator getValueAnimator() {
        return animator;
    }
}
