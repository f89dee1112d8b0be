package gartavo;

public final class Particle {
    public float positionX;             // Horizontal position
    public final int positionY;    // Vertical position (fixed per particle)
    public final int strokeWidth; // Stroke width
    public final float radius; // Particle radius (half of stroke width)
    public final float speed;          // Horizontal speed
    /**
     * Only 1 twinkles; any other value is drawn opaque.
     */
    public final int kind;               // Particle type (1 = twinkling, others opaque)

    public Particle(int startX, int startY, int kind, int strokeWidth) {
        this.positionX = startX;    // Starting position
        this.positionY = startY;    // Fixed vertical row
        this.kind = kind;               // Particle type
        this.strokeWidth = strokeWidth;
        this.radius = (float) strokeWidth / 2; // Half of stroke width
        // Bigger particles move faster: stroke 6 gives radius 3 and speed 1.
        this.speed = radius / 3;             // Horizontal movement speed
    }
}
