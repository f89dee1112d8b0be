/*
 * Sun variant: draws a white arc with a transparent shade. setSunTimes copies the polar flags from
 * a SunState and passes its rise and set times, the current clock time and a timezone to
 * updateTimes. The timezone is the state's own, or the device default when that is null.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fenvaro.weather.R;

import java.util.TimeZone;

import app.sun.SunState;

public class SunRiseAndSetTrendView extends BaseRiseAndSetTrendAbstractView {
    public int iconResId;

    public SunRiseAndSetTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setupPaints(Paint pathPaint, Paint shadowPaint) {
        pathPaint.setColor(Color.WHITE);
        shadowPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * The polar flags are set before updateTimes, so the redraw it requests already uses them.
     */
    public final void setSunTimes(SunState sunScene) {
        polarDay = sunScene.polarDay;
        polarNight = sunScene.polarNight;
        TimeZone deviceTimezone = sunScene.params.mTimeZone;
        if (deviceTimezone == null) deviceTimezone = TimeZone.getDefault();
        updateTimes(deviceTimezone, sunScene.riseTime, sunScene.setTime,
                System.currentTimeMillis());
    }

    @Override
    public int getIconDrawableResId() {
        return iconResId == 0 ? R.drawable.ic_library_sun_icon : iconResId;
    }

    /**
     * The icon is read in updateTimes, so set it before calling setSunTimes.
     */
    public void setSunIconResId(int sunRiseSetResId) {
        this.iconResId = sunRiseSetResId;
    }
}
