/*
 * Holds a fixed scale and mutable max and min floats, both starting at 0.
 */
package app.sun;

public final class FloatHolder {
    public final float scale;
    public float maxValue;
    public float minValue;

    public FloatHolder(float scale) {
        this.scale = scale;
    }
}
