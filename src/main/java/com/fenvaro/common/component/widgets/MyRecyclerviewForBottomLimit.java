/*
 * Recycler view that stops its parent from intercepting a mostly vertical drag once the list can
 * no longer scroll down. The block is lifted when the finger lifts. Every event is still passed on
 * to the normal dispatch.
 */
package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerviewForBottomLimit extends RecyclerView {

    public float downX;
    public float downY;

    public MyRecyclerviewForBottomLimit(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = ev.getX();
                float moveY = ev.getY();
                float absx = Math.abs(moveX - downX);
                float absy = Math.abs(moveY - downY);
                // Strictly greater, so a diagonal drag is not treated as vertical. For example, 10
                // across and 30 down counts, while 20 and 20 does not.
                if (absy > absx) {
                    if (!canScrollVertically(1)) {
                        // Once set during a move, the block stays until ACTION_UP.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
