package utils;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Runs one work item's worker (TaskRunnable kinds 12 and 13): the worker's result future is
 * followed in resultFuture, its outcome kept in result, and finishWork completes future with
 * whether the work asked to be retried.
 */
public final class WorkRunner {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");

    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final SettableFuture<ListenableWorker.Result> resultFuture = SettableFuture.create();
    /** Completes with true when the work should be rescheduled. */
    public final SettableFuture<Boolean> future = SettableFuture.create();
    public ListenableWorker.Result result = ListenableWorker.Result.failure();

    public WorkRunner(WorkSpec workSpec, ListenableWorker worker) {
        this.workSpec = workSpec;
        this.worker = worker;
    }

    /** Ends the run: a retry result asks for rescheduling, any other result does not. */
    public void finishWork() {
        future.set(result instanceof ListenableWorker.Result.Retry);
    }
}
