package components;

/**
 * One band of the UV index scale: the inclusive range min..max and the colour resource drawn for it.
 */
public final class UvLevel {
    public final int min;
    public final int max;
    public final int colorResId;

    public UvLevel(int min, int max, int colorResId) {
        this.min = min;
        this.max = max;
        this.colorResId = colorResId;
    }
}
