/*
 * Smooth scroller that reports 400 ms for any scroll distance dx, so short and long scroll
 * segments take equal time.
 */
package app.welvino;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    @Override
    public final int calculateTimeForScrolling(int dx) {
        return 400;
    }

    public SlowSmoothScroller(Context context) {
        super(context);
    }
}
