/*
 * Moon variant: draws a white arc with a transparent shade, so nothing is darkened below the
 * horizon. Its icon comes from setMoonRiseSetResId and falls back to the same default drawable the
 * sun view uses.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fenvaro.weather.R;

public class MoonRiseSetTrendView extends BaseRiseAndSetTrendAbstractView {
    public int iconResId;
    /** Whether the moon rises and whether it sets on the shown day (it may do neither). */
    public boolean hasRise, hasSet;

    public MoonRiseSetTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setupPaints(Paint pathPaint, Paint shadowPaint) {
        pathPaint.setColor(Color.WHITE);
        shadowPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public int getIconDrawableResId() {
        return iconResId == 0 ? R.drawable.ic_library_sun_icon : iconResId;
    }

    /**
     * The icon is loaded inside updateTimes, so a new id shows only after the next call to it.
     */
    public void setMoonRiseSetResId(int resId) {
        iconResId = resId;
    }
}
