/*
 * Computes a fixed set of viewing-condition values once, in the static initializer, from
 * ColorMath's white point, 3x3 matrix and reference luminance, and exposes them as the DEFAULT
 * instance. The initializer maps the white point through the matrix into three channel values. It
 * then derives per-channel adaptation factors, a compressed adapting luminance,
 * background-dependent induction terms and a weighted achromatic response. It hands all of these
 * to the constructor, which only stores them. ColorMath's fields must already hold their values
 * when this class initializes.
 */
package app.color;

public final class ViewingConditions
{
    public static final ViewingConditions DEFAULT;

    // Default conditions derived from the white point and the reference luminance
    static
    {
        final float[] white_point = ColorMath.whitePoint;
        final float adapt_luminance = (float) (63.66197723675813D * ColorMath.referenceLuminance() / 100D);
        final float[][] matrix = ColorMath.matrix;
        final float r_point = matrix[0][0] * white_point[0] + matrix[0][1] * white_point[1] + matrix[0][2] * white_point[2];
        final float g_point = matrix[1][0] * white_point[0] + matrix[1][1] * white_point[1] + matrix[1][2] * white_point[2];
        final float b_point = white_point[0] * matrix[2][0] + white_point[1] * matrix[2][1] + white_point[2] * matrix[2][2];
        final float background_ratio = (float) (ColorMath.referenceLuminance() / white_point[1]);
        final float surround;
        // The condition compares two constants and is always true, so surround is always 0.69.
        if (1.0F >= 0.9D)
            surround = 0.69F;
        else
            surround = 0.655F;
        // Math.exp is positive, so factor never exceeds 1. The lower clamp applies only once the
        // exponential term passes 3.6, which needs a strongly negative luminance. With
        // adapt_luminance 0, factor is about 1 - 0.2778 * 0.6335 = 0.824.
        float factor = 1.0F - 0.2777778F * ((float) Math.exp((-adapt_luminance - 42.0F) / 92.0F));
        if (factor > 1.0D)
            factor = 1.0F;
        else if (factor < 0.0D)
            factor = 0.0F;
        // Each channel blends 100/point with 1 by factor: at factor 1 it is 100/point and at
        // factor 0 it is 1; a zero channel point would make it infinite.
        final float r_induction = 100.0F / r_point * factor + 1.0F - factor;
        final float g_induction = 100.0F / g_point * factor + 1.0F - factor;
        final float b_induction = 100.0F / b_point * factor + 1.0F - factor;
        final float[] adapted_point = new float[]{r_induction, g_induction, b_induction};
        final float luminance_factor = adapt_luminance * 5.0F;
        final float level_inverse = 1.0F / (1.0F + luminance_factor);
        final float level_inverse_fourth = level_inverse * level_inverse * level_inverse * level_inverse;
        // level_inverse_fourth falls from 1 toward 0 as adapt_luminance grows and k is its
        // complement, so the next step shifts weight from the linear luminance to the cube-root
        // term.
        final float k = 1.0F - level_inverse_fourth;
        final float adapting_luminance = (float) (level_inverse_fourth * adapt_luminance + k * (k * 0.1F) * (float) Math.cbrt(adapt_luminance * 5.0D));
        final float luminance_root = (float) Math.pow(adapting_luminance, (float) 1D / 4);
        final float background_compression = (float) Math.sqrt(background_ratio) + 1.48F;
        final float base = (float) Math.pow(background_ratio, 0.2D);
        final float induction = 0.725F / base;
        final float r_adapted = (float) Math.pow(adapted_point[0] * adapting_luminance * r_point / 100.0D, 0.42D);
        final float g_adapted = (float) Math.pow(adapted_point[1] * adapting_luminance * g_point / 100.0D, 0.42D);
        final float b_adapted = (float) Math.pow(adapted_point[2] * adapting_luminance * b_point / 100.0D, 0.42D);
        final float[] rgb_adapted = new float[]{r_adapted, g_adapted, b_adapted};
        // For non-negative input each compressed value stays below 400; an adapted value of 27.13
        // gives exactly 200.
        final float r_compressed = rgb_adapted[0] * 400.0F / (rgb_adapted[0] + 27.13F);
        final float g_compressed = rgb_adapted[1] * 400.0F / (rgb_adapted[1] + 27.13F);
        final float b_compressed = rgb_adapted[2] * 400.0F / (rgb_adapted[2] + 27.13F);
        final float[] rgb_compressed = new float[]{r_compressed, g_compressed, b_compressed};
        final float achromatic_response = (rgb_compressed[0] * 2.0F + rgb_compressed[1] + rgb_compressed[2] * 0.05F) * induction;
        // Arguments follow the constructor's parameter order, not the field order: the same
        // induction value fills both brightness and chromatic induction, adaptation degree is 1,
        // and background_compression becomes zFactor.
        DEFAULT = new ViewingConditions(background_ratio, achromatic_response, induction, induction, surround, 1.0F, adapted_point, adapting_luminance, luminance_root, background_compression);
    }

    public final float achromaticResponse;
    public final float adaptationDegree;
    /**
     * Holds the caller's array reference, so its elements stay writable through this public field.
     */
    public final float[] adaptedWhite;
    public final float adaptingLuminance;
    public final float backgroundRatio;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float luminanceRoot;
    public final float surroundFactor;
    public final float zFactor;

    public ViewingConditions(
            final float backgroundRatio,
            final float achromaticResponse,
            final float brightnessInduction,
            final float chromaticInduction,
            final float surroundFactor,
            final float adaptationDegree,
            final float[] adaptedWhite,
            final float adaptingLuminance,
            final float adaptingRoot,
            final float zFactor
    )
    {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundFactor = surroundFactor;
        this.adaptationDegree = adaptationDegree;
        this.adaptedWhite = adaptedWhite;
        this.adaptingLuminance = adaptingLuminance;
        this.luminanceRoot = adaptingRoot;
        this.zFactor = zFactor;
    }
}
