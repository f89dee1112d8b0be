package geometry;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import app.airquality.CommonUtils;

import java.io.Closeable;

import pool.ThreadLocalPool;

public abstract class PathUtils {
    public static final ThreadLocalPool pathMeasures = new ThreadLocalPool(1);
    public static final ThreadLocalPool tmpPaths = new ThreadLocalPool(2);
    public static final ThreadLocalPool tmpSegments = new ThreadLocalPool(3);
    public static final ThreadLocalPool matrixPoints = new ThreadLocalPool(4);
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * Start f, end f2 and offset f3 are fractions of the length; when f is 1 and f2 is 0, the path
     * is left as it is.
     */
    public static void trimPath(Path path, float f, float f2, float f3) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasures.get();
        Path path3 = (Path) tmpPaths.get();
        Path path4 = (Path) tmpSegments.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (f != 1.0f || f2 != 0.0f) {
            // Paths shorter than one unit, or spans within 0.01 of the full length, are left
            // untouched.
            if (length < 1.0f || Math.abs((f2 - f) - 1.0f) < 0.01d) {
                CommonUtils.decrementCounter();
                return;
            }
            float f4 = f * length;
            float f5 = f2 * length;
            float min = Math.min(f4, f5);
            float max = Math.max(f4, f5);
            float f6 = f3 * length;
            float f7 = min + f6;
            float f8 = f6 + max;
            // For length 100, start 0.8, end 1.0 and offset 0.3, the ends become 110 and 130, both
            // past the end, so they wrap to 10 and 30.
            if (f7 >= length && f8 >= length) {
                f7 = VectorUtils.floorMod(f7, length);
                f8 = VectorUtils.floorMod(f8, length);
            }
            if (f7 < 0.0f) {
                f7 = VectorUtils.floorMod(f7, length);
            }
            if (f8 < 0.0f) {
                f8 = VectorUtils.floorMod(f8, length);
            }
            if (f7 == f8) {
                path.reset();
                CommonUtils.decrementCounter();
                return;
            }
            if (f7 >= f8) {
                f7 -= length;
            }
            path3.reset();
            pathMeasure.getSegment(f7, f8, path3, true);
            // For ends 80 and 120 on length 100, PathMeasure clamps the first segment to 80 to
            // 100, and 0 to 20 is added here. When a start at or past the end was moved below
            // zero, its tail from start plus length to the end is added the same way.
            if (f8 > length) {
                path4.reset();
                pathMeasure.getSegment(0.0f, f8 % length, path4, true);
                path3.addPath(path4);
            } else if (f7 < 0.0f) {
                path4.reset();
                pathMeasure.getSegment(f7 + length, length, path4, true);
                path3.addPath(path4);
            }
            path.set(path3);
            CommonUtils.decrementCounter();
            return;
        }
        CommonUtils.decrementCounter();
    }

    /**
     * Runtime exceptions pass through, checked exceptions from close are dropped, and null is
     * ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception unused) {
            }
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps the origin and (√2/2, √2/2), a vector of length 1, so the mapped distance is the scale;
     * a uniform scale of 2 returns 2. The pooled array needs at least four floats.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] fArr = (float[]) matrixPoints.get();
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        float f = HALF_SQRT2;
        fArr[2] = f;
        fArr[3] = f;
        matrix.mapPoints(fArr);
        return (float) Math.hypot(fArr[2] - fArr[0], fArr[3] - fArr[1]);
    }

    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        canvas.saveLayer(rectF, paint);
        CommonUtils.decrementCounter();
    }
}
