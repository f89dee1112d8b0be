package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.util.PostResultRunnable;

/**
 * Watches the activity being recreated: when it is destroyed while paused but never stopped, its
 * stop is performed through the hidden ActivityThread call (PostResultRunnable case 4), so that it
 * still saves its state. recreatingToken is the ActivityThread record of that activity.
 */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object recreatingToken;
    public Activity activity;
    private final int recordedHashCode;
    private boolean started = false;
    private boolean destroyed = false;
    private boolean stopQueued = false;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
        this.recordedHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (activity == a) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
        // a stop is queued once: only for the destroyed, never-started activity of the token
        if (destroyed && !stopQueued && !started && recreatingToken != null && a.hashCode() == recordedHashCode) {
            stopQueued = true;
            try {
                Object thread = ActivityStopper.mainThreadField == null ? null : ActivityStopper.mainThreadField.get(a);
                if (thread != null) {
                    new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new PostResultRunnable(4, recreatingToken, thread));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            recreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
            destroyed = true;
        }
    }
}
