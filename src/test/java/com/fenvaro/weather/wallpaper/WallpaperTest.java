/*
 * Runs the live wallpaper engine of _BaseWallpaperService on an in-memory surface and checks what
 * it draws. The test makes the system's lifecycle calls itself: create, surface created and
 * changed, then visible. It then waits on frame counts kept by Screen, whose unlockCanvasAndPost
 * snapshots each finished frame. The last frame is saved as a PNG and measured with litShare. Most
 * of the clock face must be non-black, and the band above it must be partly lit but mostly dark.
 * Once hidden, the engine may add at most one more frame.
 */
package com.fenvaro.weather.wallpaper;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.fenvaro.wallpaper.base._BaseWallpaperService;
import com.fenvaro.weather.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import app.wallpaper.LiveWallpaperEngine;

/**
 * The live wallpaper's engine, made and driven as the system does (a new user, no city), draws the
 * moon clock on its surface and keeps redrawing on its frame timer.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @Test
    public void engineDrawsTheMoonClockOnItsTimer() throws Exception {
        // setupService creates the service and runs its onCreate before the engine is made from
        // it.
        _BaseWallpaperService service = Robolectric.setupService(_BaseWallpaperService.class);
        Screen screen = new Screen(480, 800);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(screen);
        engine.onSurfaceCreated(screen);
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);

        int first = screen.awaitFrames(3);
        // Requiring three frames beyond the count already reached proves drawing continues; for
        // example, if first is 4, later must reach at least 7.
        int later = screen.awaitFrames(first + 3);
        assertTrue(later > first);
        Bitmap picture = screen.picture();
        // Written to target/screens/wallpaper.png for viewing only; the checks below use the
        // in-memory copy.
        save(picture);

        // the moon face fills the centred square (60% of the width); outside it, the dark sky and its particles
        Rect face = new Rect();
        ((LiveWallpaperEngine) engine).scene.clock.bounds.round(face);
        assertTrue(litShare(picture, face) > 0.5);
        // The band runs from the screen's top edge down to the face's top: some particles must be
        // lit, yet under 20% of its pixels.
        assertTrue(litShare(picture, new Rect(0, 0, 480, face.top)) > 0);
        assertTrue(litShare(picture, new Rect(0, 0, 480, face.top)) < 0.2);

        // hidden, it stops drawing
        engine.onVisibilityChanged(false);
        // The 300 ms pause lets a frame already under way finish before the count is read; after
        // 500 ms more it may have grown by one at most.
        Thread.sleep(300);
        int hidden = screen.frames.get();
        Thread.sleep(500);
        assertTrue(screen.frames.get() <= hidden + 1);
        engine.onSurfaceDestroyed(screen);
        engine.onDestroy();
    }

    private static double litShare(Bitmap picture, Rect area) {
        int lit = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                int p = picture.getPixel(x, y);
                // A pixel counts as lit when any colour channel is above zero; alpha is ignored.
                if (Color.red(p) + Color.green(p) + Color.blue(p) > 0) {
                    lit++;
                }
            }
        }
        // An area of zero pixels gives 0/0 = NaN, and every comparison with NaN is false, so such
        // an area fails both checks.
        return lit / (double) (area.width() * area.height());
    }

    private static void save(Bitmap picture) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "wallpaper.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The wallpaper's surface as the system hands it to the engine: each frame is drawn on a bitmap. */
    static final class Screen implements SurfaceHolder {
        /**
         * The test thread reads this count while frames may be posted from the engine's own
         * thread, hence the atomic counter.
         */
        final AtomicInteger frames = new AtomicInteger();
        private final Bitmap bitmap;
        /**
         * Snapshot of the last posted frame, guarded by this object's lock.
         */
        private Bitmap last;

        Screen(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        /**
         * Polls every 50 ms up to 100 times (about 5 s), then fails with the count reached;
         * returns that count, which may exceed the one asked for.
         */
        int awaitFrames(int count) throws InterruptedException {
            for (int i = 0; i < 100 && frames.get() < count; i++) {
                Thread.sleep(50);
            }
            assertTrue("frames drawn: " + frames.get(), frames.get() >= count);
            return frames.get();
        }

        synchronized Bitmap picture() {
            return last;
        }

        @Override
        public Canvas lockCanvas() {
            // Every lock wraps the same bitmap, so the previous frame's pixels remain unless the
            // engine paints over them.
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (this) {
                // Copying under the lock keeps picture() from returning a buffer being drawn into,
                // and since the copy happens before the count rises, a waiter that sees the new
                // count also gets that frame.
                last = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            frames.incrementAndGet();
        }

        @Override
        public Rect getSurfaceFrame() {
            // The frame is the bitmap's size, 480 by 800 in the test.
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Surface getSurface() {
            // No Surface object exists here; drawing goes only through lockCanvas.
            return null;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }
}
