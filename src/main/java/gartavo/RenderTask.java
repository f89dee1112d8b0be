/*
 * Runs the frame loop for a ClockEngine on a worker thread. Each pass locks the surface canvas,
 * clears it to black, and draws the particles and then the clock face if each is ready. It
 * refreshes the clock when its hour has passed, posts the frame and sleeps, then eases drift
 * toward zero and hands it to the particles. A frameDelay of 100 or more idles the loop without
 * drawing. The loop ends on a null holder or canvas, or after more than five caught errors.
 */
package gartavo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

/**
 * Runnable with two roles picked by mode: 0 runs the frame loop of a ClockEngine. (Role 1, a radar
 * page's state push merged in by the shrinker, has no caller and its classes are not in the tree: dropped.)
 */
public final class RenderTask implements Runnable {
    public final Object target;
    /**
     * The loop runs only while this is false; setting it to true stops the loop at its next check.
     */
    public boolean running;

    /**
     * Only mode 0 is set by the constructor and handled by run.
     */
    public final int mode;

    // Constructor for mode 0
    public RenderTask(ClockEngine target) {
        this.mode = 0;
        this.target = target;
        this.running = false;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // The error count covers the whole run, not consecutive failures, so the sixth
                // error of any kind ends the loop.
                int errorCount = 0;
                ClockEngine engine = (ClockEngine) target;

                while (!running) {
                    try {
                        int delay = engine.frameDelay;
                        ClockFace clock = engine.clock;
                        ParticleField particles = engine.particles;

                        // A delay this large works as a pause: the loop sleeps and skips drawing
                        // without touching the surface.
                        if (delay >= 100) {
                            try {
                                Thread.sleep(delay);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }

                        SurfaceHolder holder = engine.surfaceHolder;
                        if (holder == null) break;

                        Canvas canvas = holder.lockCanvas();
                        if (canvas != null) {
                            canvas.drawColor(Color.BLACK);

                            if (particles.ready) {
                                particles.drawParticles(canvas);
                            }

                            // Update particle animation phase
                            particles.phase += 10.0F;
                            // The phase climbs by 10 per frame from 1.0, so it passes 1001 and
                            // then restarts at 0.
                            if (particles.phase > 1000.0F) {
                                particles.phase = 0.0F;
                            }

                            // Draw clock face
                            if (clock.ready) {
                                clock.drawFace(canvas);
                            }

                            // Check if clock needs to update based on refresh interval
                            if (Math.abs(System.currentTimeMillis() - clock.lastTimeMillis) > clock.updateIntervalMillis) {
                                // The absolute difference also triggers a refresh when the clock
                                // moves backwards. The first frame always refreshes, because
                                // lastTimeMillis starts at 0.
                                clock.updateProgress(System.currentTimeMillis());
                            }

                            holder.unlockCanvasAndPost(canvas);
                            // The sleep uses the current frameDelay, so a drop to 32 below takes
                            // effect on the next frame.
                            Thread.sleep(engine.frameDelay);

                            // Interpolate drift toward zero
                            if (engine.drift > 1.0F) {
                                engine.drift -= 0.5F;
                            } else if (engine.drift < -1.0F) {
                                engine.drift += 0.5F;
                            } else {
                                engine.drift = 0.0F;
                            }

                            // Lower frame rate when no drift
                            if (engine.drift == 0.0F && engine.frameDelay == 16) {
                                // Once drift settles, the loop drops to about 30 FPS, but only
                                // from a delay of exactly 16.
                                engine.frameDelay = 32;
                            }

                            particles.fallSpeed = engine.drift;
                        } else {
                            holder.toString();
                            return;
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // After each error the loop waits one second before trying again.
                        if ((++errorCount) > 5) {
                            break;
                        }
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }

        }
    }
}
