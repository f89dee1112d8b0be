package pool;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Per-thread scratch object for path maths; kind picks what each thread gets on first use:
 * 1 a PathMeasure, 2 and 3 a Path, 4 a float[4] of points.
 */
public final class ThreadLocalPool extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalPool(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (this.kind) {
            case 1:
                return new PathMeasure();
            case 2:
            case 3:
                return new Path();
            default:
                return new float[4];
        }
    }
}
