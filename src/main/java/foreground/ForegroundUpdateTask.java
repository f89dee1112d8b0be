package foreground;

import android.content.Context;
import android.os.Build;

import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.concurrent.Executor;

import app.task2.TaskRunnable;

/**
 * Before expedited work starts on a system older than Android 12, asks the worker for its
 * ForegroundInfo and moves the work into the foreground (TaskRunnable kind 24); future completes
 * once that is done (at once for other work).
 */
public final class ForegroundUpdateTask implements Runnable {
    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");

    public final SettableFuture<Void> future = SettableFuture.create();
    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final ForegroundUpdater foregroundUpdater;
    private final Executor mainExecutor;

    public ForegroundUpdateTask(Context context, WorkSpec workSpec, ListenableWorker worker, ForegroundUpdater foregroundUpdater,
                                Executor mainExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.mainExecutor = mainExecutor;
    }

    @Override
    public void run() {
        if (!workSpec.expedited || Build.VERSION.SDK_INT >= 31) {
            future.set(null);
            return;
        }
        SettableFuture<ForegroundInfo> foregroundInfo = SettableFuture.create();
        mainExecutor.execute(() -> {
            if (!future.isCancelled()) {
                foregroundInfo.setFuture(worker.getForegroundInfoAsync());
            } else {
                foregroundInfo.cancel(true);
            }
        });
        foregroundInfo.addListener(new TaskRunnable(24, this, foregroundInfo), mainExecutor);
    }
}
