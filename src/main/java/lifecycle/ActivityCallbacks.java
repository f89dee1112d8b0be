package lifecycle;

import app.lifecycle.ActivityTracker;

/**
 * The process-wide activity callbacks that CollectOpenInit registers at start-up: an
 * ActivityTracker in mode 0, which counts app opens.
 */
public final class ActivityCallbacks {
    public static final ActivityTracker callbacks = new ActivityTracker(0);
}
