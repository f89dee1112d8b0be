/*
 * Keeps horizontal drags inside this RecyclerView while it can still scroll that way, and
 * otherwise hands them to the parent pager. On touch down it claims the gesture. On each move it
 * compares the distance from the down point on both axes and checks the scroll room in the
 * finger's direction, then decides whether the parent may intercept. Up or cancel releases the
 * gesture.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView和ViewPager2手势冲突处理。
 */
public class HRecyclerViewAtViewPager2 extends RecyclerView {
    /**
     * Set only on ACTION_DOWN, so moves are measured from the start of the touch, not from the
     * previous event.
     */
    public int startX;
    public int startY;

    public HRecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录触摸点坐标
                startX = (int) event.getX();
                startY = (int) event.getY();
                // 通知父 View 不要拦截Touch事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算滑动的距离和方向
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                int disX = Math.abs(endX - startX);
                int disY = Math.abs(endY - startY);
                int dx = endX - startX;
                // Ties count as horizontal; a mostly vertical move goes to the parent.
                if (disX >= disY) {
                    // A leftward finger moves content toward the end, so direction 1 is checked;
                    // at the last item the parent can take over and change page.
                    if (dx < 0) {
                        if (!canScrollHorizontally(1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // 可以滑动 调用requestDisallowInterceptTouchEvent方法 让父控件不拦截事件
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
                // Releases on both up and cancel so the parent is not left blocked for the next
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event still reaches the normal dispatch; only the parent's interception is
        // toggled.
        return super.dispatchTouchEvent(event);
    }

}
