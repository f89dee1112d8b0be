/*
 * A RecyclerView that tracks each gesture. When a touch ends within 500 ms and has not moved past
 * the slop on either axis, it replays the touch as a synthetic down and up on the view set through
 * setView. Every event is still passed on to the normal RecyclerView dispatch, so scrolling keeps
 * working.
 */
package com.fenvaro.common.component.widgets.datasource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.WeatherUtils;

public class MyRecyclerViewForClick extends RecyclerView {
    public View view;
    /**
     * True from ACTION_DOWN until the touch moves past the slop or is cancelled; only while it is
     * true can ACTION_UP forward a tap.
     */
    public boolean flag;
    public float downX;
    public float downY;
    public long downTime;
    /**
     * Slop in pixels from WeatherUtils.dpToPx(6.0f), truncated to an int.
     */
    public final int touchSlop = (int) WeatherUtils.dpToPx(6.0f);

    public MyRecyclerViewForClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (flag) {
                    // Either axis on its own past the slop cancels the tap. With an 18 px slop,
                    // for example, a 20 px horizontal drift clears flag even with no vertical
                    // movement.
                    float dx = Math.abs(ev.getX() - downX);
                    if (dx > (float) touchSlop) {
                        flag = false;
                        break;
                    }

                    float dy = Math.abs(ev.getY() - downY);
                    if (dy > (float) touchSlop) {
                        flag = false;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A short tap without movement is forwarded to the attached view as a down/up pair.
                if (flag && view != null) {
                    // Elapsed time is measured on the wall clock from downTime; the absolute value
                    // keeps it non-negative.
                    long elapsed = Math.abs(System.currentTimeMillis() - downTime);
                    if (elapsed < 500L) {
                        // The synthetic events carry the up position in this list's coordinates
                        // and are delivered straight to view.onTouchEvent, not dispatched through
                        // its parents.
                        MotionEvent touchEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(),
                                MotionEvent.ACTION_DOWN, ev.getX(), ev.getY(), 0);
                        view.onTouchEvent(touchEvent);
                        touchEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(),
                                MotionEvent.ACTION_UP, ev.getX(), ev.getY(), 0);
                        view.onTouchEvent(touchEvent);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                flag = false;
                break;
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                flag = true;
                downTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        // Reached for every action, so the list still scrolls and its children still receive
        // touches.
        return super.dispatchTouchEvent(ev);
    }

    public void setView(View view) {
        this.view = view;
    }
}
