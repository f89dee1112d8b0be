/*
 * Holds a one-element int array and an int defaulting to 0, the array's only valid index.
 */
package app.resources4;

public final class StyleableRes {
    public static int MoonPhaseLayout_is_need_blur_mask;
    public static int[] MoonPhaseLayout = {2130969225};

    private StyleableRes() {
    }
}
