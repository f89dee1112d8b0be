package idle;

import android.app.Activity;
import android.os.MessageQueue;

/**
 * Runs once when the main thread first goes idle after the home screen is ready.
 */
public final class ActivityIdleHandler implements MessageQueue.IdleHandler {
    public final Activity activity;

    public ActivityIdleHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        // false: removed after this one run
        return false;
    }
}
