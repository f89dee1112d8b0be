package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.fenvaro.weather.R;

import gartavo.ClockEngine;
import gartavo.ClockFace;
import gartavo.Particle;
import gartavo.ParticleField;
import gartavo.RenderTask;

import java.util.ArrayList;

/**
 * The engine of the live moon-clock wallpaper (_BaseWallpaperService): it hands its surface to its
 * scene (a ClockEngine), lays out the moon face and the particle rows for the surface size, and runs
 * the scene's RenderTask frame loop while the wallpaper is visible (frameDelay 100 pauses it).
 */
public class LiveWallpaperEngine extends WallpaperService.Engine {
    public ClockEngine scene;
    private final WallpaperService service;

    public LiveWallpaperEngine(WallpaperService service) {
        service.super();
        this.service = service;
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        ClockEngine scene = this.scene;
        scene.surfaceHolder = holder;

        // The particles drift right to left across the surface, one per row band.
        ParticleField particles = scene.particles;
        particles.frame = width;
        particles.paint.setColor(Color.WHITE);
        ArrayList<Particle> list = new ArrayList<>();
        for (int y = 8; y < height; y += 24) {
            list.add(new Particle(particles.random.nextInt(Math.max(width, 1)), y, particles.random.nextInt(2), 2 + particles.random.nextInt(5)));
        }
        particles.particleList = list;
        particles.ready = true;

        // The moon face: a centred square of 60% of the shorter side.
        ClockFace clock = scene.clock;
        clock.frame = width;
        Bitmap face = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_full_moon);
        clock.faceBitmap = face;
        if (face != null) {
            clock.bitmapSrc = new Rect(0, 0, face.getWidth(), face.getHeight());
        }
        float side = Math.min(width, height) * 0.6f;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        clock.bounds = new RectF(left, top, left + side, top + side);
        clock.bitmapDst = null;
        clock.updateProgress(System.currentTimeMillis());
        clock.ready = face != null;

        if (isVisible()) {
            start();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            scene.frameDelay = 16;
            start();
        } else {
            scene.frameDelay = 100;
        }
    }

    /**
     * Swiping the home screen pushes the particles: the offset change becomes drift, eased back by
     * the frame loop.
     */
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        scene.drift = (xOffset - scene.bias) * 40f;
        scene.bias = xOffset;
        scene.frameDelay = 16;
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        stop();
        scene.surfaceHolder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
        scene.executor.shutdown();
    }

    /** Starts the frame loop once a surface is there, unless one runs already. */
    private void start() {
        ClockEngine scene = this.scene;
        if (scene.surfaceHolder == null || scene.renderTask != null && !scene.renderTask.running) {
            return;
        }
        scene.renderTask = new RenderTask(scene);
        scene.executor.execute(scene.renderTask);
    }

    /** RenderTask's running flag is its stop flag in mode 0. */
    private void stop() {
        if (scene.renderTask != null) {
            scene.renderTask.running = true;
        }
    }
}
