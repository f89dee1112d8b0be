/*
 * A SchedulerTask that wraps a Runnable. run executes the wrapped block, and toString builds
 * "Task[" followed by the block's simple class name, hex address, submission time and task
 * context.
 */
package coroutines.scheduling;

import kotlinx.coroutines.DebugStringsKt;

public final class DispatchedRunnable extends SchedulerTask {
    public final Runnable block;

    public DispatchedRunnable(Runnable runnable, long submissionTime, GradientParser taskContext) {
        super(submissionTime, taskContext);
        this.block = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.block.run();
        } finally {
            // Runs in finally, so it executes even when the block throws. The getClass call
            // dereferences taskContext, so a null context throws here after the block has run.
            this.taskContext.getClass();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        Runnable runnable = this.block;
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(DebugStringsKt.getHexAddress(runnable));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        sb.append(this.taskContext);
        sb.append(']');
        return sb.toString();
    }
}
