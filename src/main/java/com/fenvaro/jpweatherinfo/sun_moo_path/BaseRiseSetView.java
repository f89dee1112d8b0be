/*
 * Holds the state shared by the rise and set views: times, fractional hours, polar flags,
 * animation fields and the hour-based and pixel control points. It also provides two helpers, one
 * mapping a timestamp to a fractional hour and one mapping an hour to a position on a measured
 * path.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.util.TypedValue;
import android.content.res.Resources;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;


import java.util.ArrayList;
import java.util.Calendar;

public class BaseRiseSetView extends View {
    /**
     * Gives 12.5 dp in pixels, the smallest y a scaled point may take.
     */
    public static final float minPointY = TypedValue.applyDimension(1, 12.5f, Resources.getSystem().getDisplayMetrics());
    public long riseTime, setTime;
    public float startHour, endHour, currentHour;
    public boolean polarDay, polarNight;
    public ValueAnimator animator;
    public float animProgress;

    public Calendar calendar;
    public float timeSpan;

    public ArrayList<PointF> points;
    public ArrayList<PointF> scaledPoints;

    /**
     * The search starts at the distance pxPerHour × hour and converts the sampled x back to an
     * hour. Each step moves half the difference toward the target, and the loop stops within 0.1 h
     * (6 minutes) or after 16 tries. It returns the last sampled position.
     */
    public final PointF findPointOnPath(float hourOfDay, PathMeasure pathMeasure) {
        float[] pos = new float[2];
        float pxPerHour = pathMeasure.getLength() / timeSpan;
        float time = hourOfDay;
        for (int i = 0; i < 16; i++) {
            pathMeasure.getPosTan(pxPerHour * time, pos, null);
            // Assumes x = 0 is hour 0 and x = width is hour 24, matching the scaling in onDraw.
            float curHour = pos[0] / getWidth() * 24;
            float delta = curHour - hourOfDay;
            if (Math.abs(delta) < 0.1f) {
                break;
            } else if (curHour < hourOfDay) {
                time += (hourOfDay - curHour) / 2f; // move right
            } else {
                time -= delta / 2f; // move left
            }
        }
        return new PointF(pos[0], pos[1]);
    }

    public BaseRiseSetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changes the passed calendar's time and ignores seconds, so 14:45 gives 14.75.
     */
    public static float hourOfDay(Calendar calendar, long millis) {
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        return hour + (float) minute / 60f;
    }
}
