/*
 * Base class that follows one androidx Lifecycle at a time and receives its events through
 * abstract callbacks. The LifecycleEventDispatcher it creates is the single observer, reused on
 * every rebind.
 */
package dc;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleHelper {
    public final LifecycleEventDispatcher observer;
    public Lifecycle lifecycle;
    public final String tag;

    public LifecycleHelper(String TAG) {
        this.lifecycle = null;
        this.observer = new LifecycleEventDispatcher(this);
        this.tag = TAG;
    }

    public final void bindLifecycle(Lifecycle lifecycle) {
        Log.d(this.tag, "LifecycleHelper.bindLifecycle: Lifecycle="+lifecycle );
        this.setLifecycle(lifecycle);
    }

    /**
     * Must run on the main thread, else IllegalThreadStateException is thrown. The observer is
     * removed from the old Lifecycle before it is added to the new one, so callbacks come from one
     * Lifecycle only; newLifecycle must not be null.
     */
    public final void setLifecycle(Lifecycle newLifecycle) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalThreadStateException("要在主线程中设置bindLifecycle()");
        } else {
            // The old state is used only in the log line.
            Lifecycle.State oldState = Lifecycle.State.INITIALIZED;
            if (this.lifecycle != null) {
                oldState = this.lifecycle.getCurrentState();
                this.lifecycle.removeObserver(this.observer);
            }

            this.lifecycle = newLifecycle;
            Lifecycle.State curState = newLifecycle.getCurrentState();
            Log.d(this.tag, "LifecycleHelper.bindLifecycle: getCurrentState="+oldState + "->"+ curState);
            // addObserver replays the events up to the current state, e.g. binding to a RESUMED
            // Lifecycle calls onCreate, onStart and onResume in that order.
            lifecycle.addObserver(observer);
        }
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
