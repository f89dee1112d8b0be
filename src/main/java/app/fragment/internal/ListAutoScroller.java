package app.fragment.internal;

import android.view.View;
import android.widget.AbsListView;

/**
 * Auto-scroll of a list while a drag rests at its edge (DispatchRunnable kind 7 runs one frame): B is
 * true while animating, y asks for the ramp to restart, z for one cancel event to the list, c is the
 * speed ramp, f the view that gets the events and D the list that scrolls.
 */
public final class ListAutoScroller {
    public final ClampedScroller c = new ClampedScroller();
    public final View f;
    public final AbsListView D;
    public boolean B;
    public boolean y;
    public boolean z;

    public ListAutoScroller(AbsListView list) {
        this.f = list;
        this.D = list;
    }

    /** True while the list can still scroll the way the ramp's speed points. */
    public boolean e() {
        float speed = c.d;
        int direction = speed > 0 ? 1 : speed < 0 ? -1 : 0;
        return direction != 0 && D.canScrollList(direction);
    }
}
