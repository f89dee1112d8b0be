/*
 * Tracks whether the app is in the foreground from activity pause and resume callbacks. A pause
 * sets paused and posts a runnable 600 ms later, replacing any runnable still waiting. A resume
 * clears paused and cancels that runnable, so a quick pause and resume while moving between
 * activities never lets it run. The first resume while wasResumed is false sets
 * BaseApplication.isInForeground once for each entry in listeners. The mode field picks which
 * runnable a pause posts; the two resume branches differ only in logging.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;


import app.context.ApplicationHolder;
import app.fragment.internal.DispatchRunnable;
import com.fenvaro.weather.base.application.BaseApplication;
import weather.tasks.MultiTaskRunnable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static LifecycleTracker instance;
    public static LifecycleTracker backgroundInstance;
    /**
     * Zero selects the DispatchRunnable branches; any other value selects the default branches.
     */
    public final int mode;
    /**
     * Stays true once any resume has run, and a resume reads the old value to tell whether this is
     * the first entry to the foreground.
     */
    public boolean wasResumed;
    public boolean paused;
    /**
     * Must be assigned before the first resume that finds wasResumed false, because that resume
     * iterates it.
     */
    public CopyOnWriteArrayList listeners;
    public Runnable pendingTask;
    /**
     * Not set by the constructor; it must be assigned before the first pause, because every pause
     * calls postDelayed on it.
     */
    public Handler handler;

    public LifecycleTracker(int mode) {
        this.mode = mode;
    }

    private void onCreateHook(Activity activity, Bundle savedInstanceState) {
    }

    private void onSaveHook(Activity activity, Bundle outState) {
    }

    private void onStartHook(Activity activity) {
    }

    private void onStopHook(Activity activity) {
    }

    private void onDestroyHook(Activity activity, Bundle outState) {
    }

    private void onResumeHook(Activity activity, Bundle savedInstanceState) {
    }

    private void onPauseHook(Activity activity) {
    }

    private void onFinishHook(Activity activity) {
    }

    private void onVisibleHook(Activity activity) {
    }

    private void onHiddenHook(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (mode) {
            default: {
                paused = true;
                // Removing the earlier runnable first means two pauses 300 ms apart leave a single
                // task due 600 ms after the second pause.
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }

                pendingTask = new MultiTaskRunnable(this, 13);
                handler.postDelayed(pendingTask, 600L);
                return;
            }
            case 0: {
                paused = true;

                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }

                pendingTask = new DispatchRunnable(this, 2);
                handler.postDelayed(pendingTask, 600L);
                return;
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (mode) {
            default: {
                paused = false;
                // The old value is saved before it is overwritten, so only the resume that flips
                // it from false to true notifies.
                boolean wasResumed = this.wasResumed;
                this.wasResumed = true;

                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }

                if (!wasResumed) {
                    // The flag is set inside the loop, so with an empty list it stays unchanged,
                    // and with three entries it is set three times to the same value.
                    for (ApplicationHolder holder : (CopyOnWriteArrayList<ApplicationHolder>) listeners) {
                        try {
                            try {
                                BaseApplication.isInForeground = true;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            Log.i("ForegroundCallbacks", e.getMessage());
                        }
                    }
                }
                return;
            }
            case 0: {
                paused = false;
                boolean wasResumed = this.wasResumed;
                this.wasResumed = true;

                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }

                if (!wasResumed) {
                    for (ApplicationHolder listener : (CopyOnWriteArrayList<ApplicationHolder>) listeners) {
                        try {
                            BaseApplication.isInForeground = true;
                            Log.i("NotifiWorker-fore", "enter foreground");
                        } catch (Exception e) {
                            Log.i("ForegroundCallbacks", e.getMessage());
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
