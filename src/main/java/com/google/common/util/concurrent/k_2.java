/*
 * Supplies a value by passing the stored stripe count to one of two Striped helpers, chosen by the
 * mode.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

public final class k_2 implements Supplier {
    public final int c;
    public final int d;

    /**
     * The count comes first and the mode second.
     */
    public k_2(int stripeCount, int mode) {
        this.c = mode;
        this.d = stripeCount;
    }

    @Override
    public final Object get() {
        switch (this.c) {
            case 0:
                return Striped.a(this.d);
            default:
                return Striped.c(this.d);
        }
    }
}
