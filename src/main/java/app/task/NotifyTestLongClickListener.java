/*
 * Long-press handler that posts an integer on the "notify_test" event channel: 3 for mode 0 and 2
 * for any other mode.
 */
package app.task;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class NotifyTestLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public NotifyTestLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                LiveEventBus.get("notify_test").post(3);
                break;
            default:
                LiveEventBus.get("notify_test").post(2);
                break;
        }
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
