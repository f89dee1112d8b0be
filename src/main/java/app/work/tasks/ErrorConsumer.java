package app.work.tasks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error end of an Rx chain whose failure is only logged (kind 28: loading the Japanese city list).
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.e("ErrorConsumer", "kind " + kind + " failed: " + error);
    }
}
