package app.color;

/**
 * Colour-science constants of the CAM16 viewing conditions: the D65 white point, the XYZ to
 * CAM16 RGB matrix and the luminance of a mid-grey background.
 */
public final class ColorMath {
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    public static final float[][] matrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    /**
     * Relative luminance Y (0..100) of L* = 50.
     */
    public static double referenceLuminance() {
        double fy = (50.0d + 16.0d) / 116.0d;
        return fy * fy * fy * 100.0d;
    }
}
