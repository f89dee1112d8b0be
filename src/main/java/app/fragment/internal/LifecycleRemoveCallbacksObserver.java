/*
 * Cancels a posted DispatchRunnable when its lifecycle owner is destroyed, then unregisters
 * itself; every other event is ignored.
 */
package app.fragment.internal;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleRemoveCallbacksObserver implements LifecycleEventObserver {
    public final Handler handler;
    public final DispatchRunnable task;

    public LifecycleRemoveCallbacksObserver(Handler handler, DispatchRunnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // removeCallbacks drops only queued posts of this task; a run already in progress is
            // not stopped.
            handler.removeCallbacks(task);
            source.getLifecycle().removeObserver(this);
        }
    }
}
