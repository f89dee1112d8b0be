/*
 * Holds a thumb's fixed size values and a movable offset. radius is half of size and margin a
 * fifth of radius, so size 40 gives radius 20 and margin 4.
 */
package app.geometry;

public final class ThumbMetrics {
    public float offset;
    public final int width;
    public final int height;
    public final int size;
    public final float radius;
    public final float margin;

    public ThumbMetrics(int offset, int width, int height, int size) {
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.size = size;
        this.radius = size / 2.0f;
        this.margin = radius / 5.0f;
    }
}
