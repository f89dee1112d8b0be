/*
 * Packs a mode, a target and an argument into a Runnable; running it casts both objects and
 * forwards them to one of two static helpers, chosen by the mode.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;

public final class c_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object f;

    public c_2(int mode, Object target, Object argument) {
        this.c = mode;
        this.d = target;
        this.f = argument;
    }

    @Override
    public final void run() {
        // Mode 0 needs an AggregateFuture target and an ImmutableCollection argument; any other
        // mode needs a Supplier and a Runnable, otherwise the casts throw ClassCastException.
        switch (this.c) {
            case 0:
                AggregateFuture.a((AggregateFuture) this.d, (ImmutableCollection) this.f);
                return;
            default:
                Callables.a((Supplier) this.d, (Runnable) this.f);
                return;
        }
    }
}
