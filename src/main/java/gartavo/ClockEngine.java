/*
 * Holds the shared state of one wallpaper engine: a thread pool, the particle field and clock
 * face, and the frame delay, drift and surface that the render loop reads and updates.
 */
package gartavo;

import android.view.SurfaceHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClockEngine {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ParticleField particles = new ParticleField();
    public final ClockFace clock = new ClockFace();

    public int frameDelay = 16; // ~60 FPS
    public float drift;         // Particle scroll drift
    public RenderTask renderTask; // Task for rendering frames
    public SurfaceHolder surfaceHolder;
    public float bias;
}
