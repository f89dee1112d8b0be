/*
 * Blocks on a Future until its task ends and, if the task failed, posts a RethrowTask to a
 * main-thread Handler so the error is thrown on the main thread. kind picks the Handler: 0 uses
 * dc.AppExecutors, 1 uses TaskRunner, and any other value uses app.download2.AppExecutors; the
 * same kind is passed on to the RethrowTask.
 */
package dc;

import android.os.Handler;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import app.exec.TaskRunner;

public final class FutureWaitTask implements Runnable {
    public final Future future;
    public final int kind;

    public FutureWaitTask(int kind, Future future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                try {
                    // get blocks the thread running this task; cancellation and interruption are
                    // dropped without a report, while any other failure, such as the
                    // ExecutionException wrapping the task's exception, is posted.
                    this.future.get();
                } catch (CancellationException | InterruptedException ignore) {
                } catch (Throwable th) {
                    Handler handler = AppExecutors.mainHandler;
                    RethrowTask rethrowTask = new RethrowTask(th, 0);
                    handler.post(rethrowTask);
                }
            }
            case 1 -> {
                try {
                    this.future.get();
                } catch (CancellationException | InterruptedException ignore) {
                } catch (Throwable th) {
                    Handler handler = TaskRunner.mainHandler;
                    RethrowTask rethrowTask = new RethrowTask(th, 1);
                    handler.post(rethrowTask);
                }
            }
            default -> {
                try {
                    this.future.get();
                } catch (CancellationException | InterruptedException ignore) {
                } catch (Throwable th) {
                    Handler handler = app.download2.AppExecutors.mainHandler;
                    RethrowTask rethrowTask = new RethrowTask(th, 2);
                    handler.post(rethrowTask);
                }
            }
        }
    }
}
