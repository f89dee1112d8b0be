package gartavo;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.wallpaper.WallpaperState;

import java.util.ArrayList;
import java.util.Random;

public final class ParticleField extends WallpaperState {
    public final Paint paint = new Paint();
    public final Random random = new Random();
    public  ArrayList particleList;  // Stores particles
    public float phase = 1.0f;                     // Animation phase
    public float fallSpeed;                      // Movement offset added to each particle's speed

    // Draws the particles on the canvas
    public void drawParticles(Canvas canvas) {
        Paint paint = this.paint;
        Random random = this.random;

        ArrayList particles = particleList;
        if (particles == null) return;

        // The frame field of WallpaperState is used as the right edge where particles respawn.
        int frame = super.frame;
        float drift = fallSpeed;

        for (Particle particle : (ArrayList<Particle>) particles) {
            paint.setStrokeWidth(particle.strokeWidth);
            
            // Reset particle position if off-screen
            if (particle.positionX < 0.0f) {
                particle.positionX = random.nextInt(20) + frame;
            }
            
            // Move particle and apply fall speed
            particle.positionX -= particle.speed + drift;
            // Negative drift can push a particle right. Past frame + 10 it is put back near the
            // left, at -10 to 14.
            if (particle.positionX > frame + 10) {
                particle.positionX = random.nextInt(25) - 10;
            }

            // Draw different particle types
            float radius = particle.radius;
            int fixedY = particle.positionY;

            switch (particle.kind) {
                case 1: // Twinkling sinusoidal effect
                    // Phase climbs in steps of 10, so the sine is taken in radians to vary; its
                    // magnitude keeps the alpha in the 0–255 range.
                    paint.setAlpha((int) (255.0 * Math.abs(Math.sin(phase))));
                    canvas.drawCircle(particle.positionX, (float) fixedY, radius, paint);
                    break;
                default: // Fully opaque
                    paint.setAlpha(255);
                    canvas.drawCircle(particle.positionX, (float) fixedY, radius, paint);
            }
        }
    }
}
