package geometry;

import android.graphics.PointF;

import java.util.ArrayList;

import content.CityWeather;
import path.PathState;

public abstract class VectorUtils {
    public static final PointF ZERO = new PointF();

    public static PointF add(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    public static float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

    /**
     * Floor modulo on the values truncated to int, so the result takes the divisor's sign:
     * floorMod(-3, 5) gives 2 where -3 % 5 gives -3. A divisor below 1 in size truncates to 0 and
     * throws ArithmeticException.
     */
    public static int floorMod(float f, float f2) {
        int i = (int) f;
        int i2 = (int) f2;
        int i3 = i / i2;
        if ((i ^ i2) < 0 && i % i2 != 0) {
            i3--;
        }
        return i - (i2 * i3);
    }

    public static float lerp(float f, float f2, float f3) {
        return com.google.android.gms.internal.ads.a_2.b(f2, f, f3, f);
    }

    /**
     * Appends one entry, with item set to cityWeather, only when pathState matches i and the
     * city's name; otherwise arrayList is left unchanged.
     */
    public static void collectChildren(PathState pathState, int i, ArrayList<PathState> arrayList, PathState pathState2, CityWeather cityWeather) {
        if (pathState.matches(i, cityWeather.getName())) {
            String name = cityWeather.getName();
            PathState pathState3 = new PathState(pathState2);
            pathState3.names.add(name);
            PathState pathState4 = new PathState(pathState3);
            pathState4.item = cityWeather;
            arrayList.add(pathState4);
        }
    }
}
