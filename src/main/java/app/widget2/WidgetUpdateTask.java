/*
 * Refreshes one widget on a background thread. A lock per widget id, stored in the owner's shared
 * states map, collapses bursts of requests.
 */
package app.widget2;

import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class WidgetUpdateTask implements Runnable {

    public final int widgetId;
    public final boolean forced;
    public final BaseWidget owner;

    public WidgetUpdateTask(BaseWidget owner, int widgetId, boolean forced) {
        this.owner = owner;
        this.widgetId = widgetId;
        this.forced = forced;
    }

    @Override
    public final void run() {
        ReentrantLock lock;
        // The map is locked while looking up the entry, so only one lock is ever created per
        // widget id.
        synchronized (owner.states) {
            lock = (ReentrantLock) owner.states.get(widgetId);
            if (lock == null) {
                lock = new ReentrantLock();
                owner.states.put(widgetId, lock);
            }
        }

        // The ReentrantLock is held only while waiting for the monitor below. So one run can wait
        // behind the running one, and any further run finds tryLock failing and is dropped.
        boolean wasAbleToTryLock = lock.tryLock();
        if (wasAbleToTryLock) {
            synchronized (lock) {
                lock.unlock();
                BaseWidget.onUpdateSingleWidget(owner, widgetId, forced);
                // Sleeping while still holding the monitor keeps updates to the same widget at
                // least a second apart.
                try { Thread.sleep(1_000); } catch (InterruptedException e) {}
            }
        } else {
            Log.d(BaseWidget.TAG, "[WeatherRemoteApi]onUpdateSingleWidget:drop Runnable");
        }
    }
}
