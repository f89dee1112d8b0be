package scheduling;

import android.os.Handler;
import android.os.Looper;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

import app.task2.TaskRunnable;

/**
 * Holds work that may not run yet and hands it to scheduler when its time comes (TaskRunnable
 * kind 15); scheduling the same work again replaces its pending hand-over.
 */
public final class DelayedScheduler {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public DelayedScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Hands workSpec to the scheduler at the time nextRunTime (in System.currentTimeMillis terms). */
    public void schedule(WorkSpec workSpec, long nextRunTime) {
        unschedule(workSpec.id);
        Runnable task = new TaskRunnable(15, this, workSpec);
        pending.put(workSpec.id, task);
        handler.postDelayed(task, Math.max(0L, nextRunTime - System.currentTimeMillis()));
    }

    public void unschedule(String workSpecId) {
        Runnable task = pending.remove(workSpecId);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
