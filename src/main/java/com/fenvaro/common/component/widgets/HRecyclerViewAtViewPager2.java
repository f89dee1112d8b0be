/*
 * Horizontal list that decides during each gesture whether its parent may intercept touches, so
 * that it can scroll sideways inside a paging parent. It claims the gesture on down. It keeps the
 * gesture while a mostly horizontal move can still scroll that way. It hands the gesture back for
 * vertical moves, at either end of the list, and on up or cancel. Every event is then dispatched
 * normally.
 */
package com.fenvaro.common.component.widgets;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HRecyclerViewAtViewPager2 extends RecyclerView {

    public int downX;
    public int downY;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claiming on down stops the parent from taking the gesture before its direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int absx = Math.abs(moveX - downX);
                int absy = Math.abs(moveY - downY);
                int intervalX = moveX - downX;
                // Ties count as horizontal: a move of 10 across and 10 down still takes the
                // horizontal checks.
                if (absx >= absy) {
                    // A negative delta means the finger moved left, so the check is whether the
                    // content can scroll towards its end (direction 1). For example, a touch down
                    // at x 300 and now at 250 gives -50.
                    if (intervalX < 0) {
                        if (!canScrollHorizontally(1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        if (!canScrollHorizontally(-1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected HRecyclerViewAtViewPager2() {
        super(null, null);
    }
}
