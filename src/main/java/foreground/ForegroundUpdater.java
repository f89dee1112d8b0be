package foreground;

import androidx.work.impl.foreground.ForegroundProcessor;

import java.util.concurrent.Executor;

/**
 * Moves running work into the foreground: ForegroundUpdateRunnable runs on taskExecutor and hands
 * the work's notification to processor.
 */
public final class ForegroundUpdater {
    public final Executor taskExecutor;
    public final ForegroundProcessor processor;

    public ForegroundUpdater(Executor taskExecutor, ForegroundProcessor processor) {
        this.taskExecutor = taskExecutor;
        this.processor = processor;
    }
}
