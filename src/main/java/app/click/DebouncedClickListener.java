/*
 * Passes a click to onDebouncedClick only when it is the first click or comes at least 1000 ms
 * after the last accepted one.
 */
package app.click;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        if (lastClickTime == 0 || Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000) {
            lastClickTime = System.currentTimeMillis();
            onDebouncedClick();
        }
    }

    public abstract void onDebouncedClick();
}
