/*
 * Wraps one object as a Runnable that casts it and hands it to one of two static helpers, chosen
 * by the mode given at construction.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;

public final class h_2 implements Runnable {
    public final int c;
    public final Object d;

    public h_2(Object task, int mode) {
        this.c = mode;
        this.d = task;
    }

    @Override
    public final void run() {
        // Mode 0 expects a JdkFutureAdapters.ListenableFutureAdapter; any other mode expects a
        // Callable.
        switch (this.c) {
            case 0:
                JdkFutureAdapters.ListenableFutureAdapter.a((JdkFutureAdapters.ListenableFutureAdapter) this.d);
                return;
            default:
                WrappingExecutorService.a((Callable) this.d);
                return;
        }
    }
}
