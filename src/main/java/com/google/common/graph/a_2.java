/*
 * Adapts one AbstractBaseGraph$2 instance to a Guava Function: each applied object is forwarded,
 * together with that instance, to one of three static helpers on it, chosen once by the mode given
 * at construction.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class a_2 implements Function {
    public final int c;
    public final AbstractBaseGraph$2 d;

    public a_2(AbstractBaseGraph$2 graph, int mode) {
        this.c = mode;
        this.d = graph;
    }

    @Override
    public final Object apply(Object obj) {
        // Only modes 0 and 1 have their own branches; every other value, including negatives,
        // takes the default helper.
        switch (this.c) {
            case 0:
                return AbstractBaseGraph$2.e(this.d, obj);
            case 1:
                return AbstractBaseGraph$2.a(this.d, obj);
            default:
                return AbstractBaseGraph$2.d(this.d, obj);
        }
    }
}
