package geometry;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

public abstract class VectorUtils {
    public static final PointF ZERO = new PointF();

    public static PointF add(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    public static float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

    /**
     * Both arguments are truncated to int first, and the result takes the divisor's sign. For
     * floorMod(-30, 100) the quotient becomes -1 and the result 70. A divisor whose magnitude is
     * below 1 truncates to zero and throws ArithmeticException.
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

    /**
     * A third argument outside 0 to 1 is not clamped, so the result extrapolates.
     */
    public static float lerp(float f, float f2, float f3) {
        return (f2 - f) * f3 + f;
    }

    public static void collectChildren(KeyPath pathState, int i, ArrayList<KeyPath> arrayList, KeyPath pathState2, KeyPathElementContent cityWeather) {
        if (pathState.fullyResolvesTo(cityWeather.getName(), i)) {
            String name = cityWeather.getName();
            KeyPath pathState3 = pathState2.addKey(name);
            KeyPath pathState4 = pathState3.resolve(cityWeather);
            arrayList.add(pathState4);
        }
    }
}
