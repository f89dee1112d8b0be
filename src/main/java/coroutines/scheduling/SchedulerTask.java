/*
 * Base for scheduler tasks. It keeps a mutable submission time and a GradientParser context, and
 * getMode returns that context's mode field.
 */
package coroutines.scheduling;

public abstract class SchedulerTask implements Runnable {
    public long submissionTime;
    public GradientParser taskContext;

    public SchedulerTask(long submissionTime, GradientParser context) {
        this.submissionTime = submissionTime;
        this.taskContext = context;
    }

    public final int getMode$kotlinx_coroutines_core() {
        return this.taskContext.mode;
    }
}
