package app.tasks;

import android.widget.TextView;

import com.fenvaro.common.component.activity.BaseAnimLauncherActivity;

import kotlin.Pair;

/**
 * Posted task whose action is selected by {@code kind}; {@code target} is the object it works on.
 * Kind 23: the launcher shows its queued progress entries, one every 500 ms.
 */
public final class TimeoutTask implements Runnable {
    public final Object target;
    public final int kind;

    public TimeoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 23) {
            BaseAnimLauncherActivity activity = (BaseAnimLauncherActivity) target;
            // Runs only while entries remain and the activity is neither finishing nor destroyed.
            if (activity.pendingTasks.size() > 0 && !activity.isDestroyed() && !activity.isFinishing()) {
                // Entries are taken oldest first, one per run: (percent, text) shows "text N%".
                Pair entry = (Pair) activity.pendingTasks.remove(0);
                ((TextView) activity.binding.quinary).setText((String) entry.getSecond() + " " + entry.getFirst() + "%");
                activity.handler.postDelayed(activity.timeoutTask, 500L);
            }
        }
    }
}
