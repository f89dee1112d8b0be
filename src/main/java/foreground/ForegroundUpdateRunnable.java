package foreground;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

/**
 * Puts one work item into the foreground with its notification; future completes when that is
 * done, or with the error.
 */
public final class ForegroundUpdateRunnable implements Runnable {
    private final ForegroundUpdater updater;
    private final SettableFuture future;
    private final UUID id;
    private final ForegroundInfo foregroundInfo;
    private final Context context;

    public ForegroundUpdateRunnable(ForegroundUpdater updater, SettableFuture future, UUID id, ForegroundInfo foregroundInfo,
                                    Context context) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            if (!future.isCancelled()) {
                updater.processor.startForeground(id.toString(), foregroundInfo);
            }
            future.set(null);
        } catch (Throwable e) {
            future.setException(e);
        }
    }
}
