/*
 * Draws a rotating face bitmap with a half-disc overlay and an elliptical shadow whose shapes
 * follow a cyclic progress value. updateProgress sets that value from the sampler's result plus an
 * hour-of-day fraction. It stores the previous value, wrap flags and the cycle length, and
 * drawFace reads all of these. drawFace interpolates between previousProgress and progress,
 * crossing the cycle end when a wrap flag is set. It then rotates and draws the bitmap and
 * composites the overlay in its own layer. drawFace does nothing until both faceBitmap and bounds
 * are set.
 */
package gartavo;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.wallpaper.WallpaperState;

import app.util2.ObjectPool;

import java.util.Calendar;

public final class ClockFace extends WallpaperState {
    public final ObjectPool sampler;
    public final Calendar calendar;
    public final Paint facePaint;
    public final Paint bitmapPaint;
    public final Paint shadowPaint;
    public final PorterDuffXfermode clearMode;
    public final BlurMaskFilter blurFilter;
    public boolean showShadow;
    public boolean wrappedForward;
    public boolean wrappedBackward;
    public final long updateIntervalMillis;
    /**
     * Zero means updateProgress has not run yet, and updateProgress then takes its first-call
     * branch.
     */
    public long lastTimeMillis;
    public Bitmap faceBitmap;
    public Rect bitmapSrc;
    public RectF bitmapDst;
    public float progress;
    public float previousProgress;
    public float cycleLength;
    public RectF bounds;
    public final float smoothFactor;
    public float transitionPoint;

    public ClockFace() {
        this.calendar = Calendar.getInstance();
        this.sampler = new ObjectPool(20);
        // With a factor of 1 the interpolation in drawFace lands exactly on progress; for example,
        // previous 5 and progress 6 give 6.
        this.smoothFactor = 1.0f;
        this.progress = 0.0f;
        // This is only the starting value; each updateProgress call replaces it with 29.5 or 30.5.
        this.cycleLength = 29.0f;
        this.facePaint = new Paint();
        this.bitmapPaint = new Paint();
        this.shadowPaint = new Paint();
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.blurFilter = new BlurMaskFilter(50.0F, BlurMaskFilter.Blur.NORMAL);
        this.wrappedForward = false;
        this.wrappedBackward = false;
        // One hour in milliseconds; the render loop calls updateProgress once the current time is
        // more than this far from lastTimeMillis.
        this.updateIntervalMillis = 3600000L;
        // Values between 15 and this point fall in a gap where drawFace draws no overlay at all.
        this.transitionPoint = 16.0F;
    }

    public void drawFace(Canvas canvas) {
        Bitmap bitmap = this.faceBitmap;
        if (bitmap == null) return;
        
        RectF bounds = this.bounds;
        if (bounds == null) return;

        // Sizes are truncated to whole pixels, so fractional bounds lose their remainder.
        int width = (int) (bounds.right - bounds.left);
        int height = (int) (bounds.bottom - bounds.top);

        float centerX = width / 2.0F;
        RectF rect = new RectF();
        rect.left = 0.0F;
        rect.top = 0.0F;
        rect.right = width;
        rect.bottom = height;

        Paint paint = this.facePaint;
        paint.setXfermode(null);

        RectF rotationRect = this.bitmapDst;
        // The destination rect is inset 2 pixels, built on the first draw and reused after that,
        // so later changes to bounds do not resize it.
        if (rotationRect == null) {
            rotationRect = new RectF(2.0F, 2.0F, width - 2, height - 2);
            this.bitmapDst = rotationRect;
        }

        // From here on, drawing uses coordinates local to bounds, with the origin at the top-left
        // corner of bounds.
        canvas.translate(this.bounds.left, this.bounds.top);

        paint.setAlpha(245);
        paint.setMaskFilter(null);

        float pivotX, pivotY;
        // On a forward wrap, progress sits past the cycle end. For example, previous 29, cycle
        // 29.5 and progress 0.5 give 29 + 1.0 = 30, which is then reduced to 0.5.
        if (this.wrappedForward) {
            pivotX = this.previousProgress;
            pivotY = this.cycleLength;
            pivotX = pivotX + (pivotY - pivotX + this.progress) * this.smoothFactor;
            if (pivotX > pivotY) pivotX -= pivotY;
        } else if (this.wrappedBackward) {
            pivotX = this.previousProgress;
            pivotY = this.cycleLength;
            // On a backward wrap, the step is taken down across zero. For example, previous 0.5,
            // cycle 29.5 and progress 29 give -0.5, which is raised to 29.
            pivotX = pivotX - (pivotX + pivotY - this.progress) * this.smoothFactor;
            if (pivotX < 0.0F) pivotX += pivotY;
        } else {
            float smoothFactor = this.smoothFactor;
            float prev = this.previousProgress;
            pivotX = (this.progress - prev) * smoothFactor + prev;
        }

        float animProgress, shadowProgress;
        // In the first 15 units, the overlay's rotation rises from 15 to 22.5 degrees and falls
        // back; pivotX 3 gives phase 0.2 and 18 degrees. After 15, it runs linearly from -30
        // toward 0; pivotX 22.25 with cycle 29.5 gives -15.
        if (pivotX < 15.0F) {
            float phase = pivotX / 15.0F;
            if (phase < 0.5F) {
                animProgress = phase * 15.0F + 15;
            } else {
                animProgress = (1.0F - phase) * 15.0F + 15;
            }
        } else {
            float phase = (pivotX - 15.0F) / (this.cycleLength - 15.0F);
            animProgress = phase * 30.0F - 30;
        }

        // Both rotations pivot at (centerX, centerX), which is the centre of the face only when
        // bounds are square.
        pivotY = centerX;
        canvas.save();
        // The bitmap tilts by pivotX in the first span and by the distance to the cycle end
        // afterwards; pivotX 20 with cycle 29.5 gives 9.5 degrees.
        float angle = pivotX < 15.0F ? pivotX : this.cycleLength - pivotX;
        canvas.rotate(angle, centerX, pivotY);
        if (this.faceBitmap != null) {
            canvas.drawBitmap(this.faceBitmap, this.bitmapSrc, rotationRect, this.bitmapPaint);
        }
        canvas.restore();

        // The overlay is drawn in its own layer so the CLEAR mode used below erases only overlay
        // pixels, not the bitmap underneath.
        int saveLayerCount = canvas.saveLayer(rect, paint);
        canvas.save();
        canvas.rotate(animProgress, centerX, pivotY);

        // Alpha falls by one per unit of distance from 15; for example, pivotX 5 gives 240.
        paint.setAlpha((int) (250.0F - Math.abs(pivotX - 15.0F)));

        // Between 1.0 and 1.5 a full disc is drawn and no shadow ellipse is added.
        if (pivotX >= 1.0F && pivotX <= 1.5) {
            canvas.drawArc(rect, 0.0F, 360.0F, true, paint);
        } else if (pivotX >= 15.0F && pivotX < this.transitionPoint) {
            // Do nothing
        } else {
            // The first span draws the left half-disc and the span after transitionPoint draws the
            // right half; each is shifted one pixel.
            if (pivotX <= 15.0F) {
                rect.left += 1.0F;
                canvas.drawArc(rect, 90.0F, 180.0F, true, paint);
            } else if (pivotX >= this.transitionPoint) {
                rect.left -= 1.0F;
                canvas.drawArc(rect, 270.0F, 180.0F, true, paint);
            }

            // 13.5 is the length of the span from 1.5 to 15, so shadowProgress runs from 0 to 1
            // across it; pivotX 8.25 gives 0.5.
            float duration = pivotX < 15.0F ? 13.5F : (float) (this.cycleLength - this.transitionPoint);

            if (pivotX < 15.0F) {
                shadowProgress = 1.0F * (pivotX - 1.5F) / duration;
            } else if (pivotX >= this.transitionPoint) {
                shadowProgress = 1.0F * (pivotX - this.transitionPoint) / duration;
            } else {
                shadowProgress = 0.0F;
            }

            // Below 1.5 the ratio is negative, so it is clamped to zero, which gives the
            // full-width ellipse.
            if (shadowProgress < 0.0F) shadowProgress = 0.0F;

            // Duration is reused as the midpoint of the second span; with cycle 29.5 this is 6.75
            // + 16 = 22.75.
            duration = duration / 2.0F + this.transitionPoint;
            // Half width of the shadow ellipse
            float halfWidth = shadowProgress == 0.0F ? centerX : shadowProgress <= 0.5F ? width * (0.5F - shadowProgress) : width * (shadowProgress - 0.5F);

            // The half-width shrinks from centerX to 0 as shadowProgress goes from 0 to 0.5 and
            // then grows back; width 200 and shadowProgress 0.25 give 50.
            if (halfWidth > centerX) halfWidth = centerX;

            // The shadow fades out as the ellipse nears full width. At 0.75 of centerX it is 255
            // and at centerX it is 0; centerX 100 with a half-width of 90 gives 102.
            int alpha = halfWidth > centerX * 0.75F ? (int) ((1.0F - halfWidth / centerX) * 4.0F * 255.0F) : 250;

            Paint shadow = this.shadowPaint;
            shadow.setAlpha(alpha);

            RectF shadowRect = new RectF();
            shadowRect.left = centerX - halfWidth;
            shadowRect.top = 0.0F;
            shadowRect.right = centerX + halfWidth;
            shadowRect.bottom = height;

            // 8.25 is where shadowProgress reaches 0.5 in the first span. Past it, an oval is
            // cleared out of the left half-disc; before it, the right half of the ellipse is added
            // to the disc.
            if (pivotX > 8.25) {
                PorterDuffXfermode mode = this.clearMode;
                if (pivotX < 15.0F) {
                    paint.setXfermode(mode);
                    canvas.drawOval(shadowRect, paint);
                    if (this.showShadow) {
                        canvas.drawArc(shadowRect, 90.0F, 180.0F, false, shadow);
                    }
                } else if (pivotX >= 15.0F && pivotX < this.transitionPoint) {
                    // Do nothing
                } else {
                    // In the second span, past its midpoint with shadowProgress over 0.5, the left
                    // half of the ellipse is added. Otherwise an oval is cleared out of the right
                    // half-disc.
                    if (pivotX > duration && shadowProgress > 0.5F) {
                        canvas.drawArc(shadowRect, 90.0F, 180.0F, true, paint);
                        if (this.showShadow) {
                            canvas.drawArc(shadowRect, 90.0F, 180.0F, false, shadow);
                        }
                    } else {
                        paint.setXfermode(mode);
                        canvas.drawOval(shadowRect, paint);
                        if (this.showShadow) {
                            // A zero-width ellipse has no visible arc, so a vertical centre line
                            // stands in for the shadow edge.
                            if (shadowRect.left == shadowRect.right) {
                                canvas.drawLine(centerX, 0.0F, centerX, height, shadow);
                            } else {
                                canvas.drawArc(shadowRect, 270.0F, 180.0F, false, shadow);
                            }
                        }
                    }
                }
            } else {
                canvas.drawArc(shadowRect, 270.0F, 180.0F, true, paint);
                if (this.showShadow) {
                    if (shadowRect.left == shadowRect.right) {
                        canvas.drawLine(centerX, 0.0F, centerX, height, shadow);
                    } else {
                        canvas.drawArc(shadowRect, 270.0F, 180.0F, false, shadow);
                    }
                }
            }
        }

        // The first call undoes the overlay rotation, and restoreToCount then composites the layer
        // onto the canvas.
        canvas.restore();
        canvas.restoreToCount(saveLayerCount);
    }

    /**
     * The result is the whole hour divided by 24, so 14:30 gives about 0.583. From 23:55 to 23:59
     * it returns 0, as if the next day had started.
     */
    public float getDayFraction(long timeMillis) {
        Calendar calendar = this.calendar;
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 23 && calendar.get(Calendar.MINUTE) >= 55) {
            hour = 0;
        }
        return (float) hour / 24.0f;
    }

    public void updateProgress(long currentTimeMillis) {
        // On the first call, progress and previousProgress are set equal, so the first draw has no
        // interpolation and no wrap.
        if (this.lastTimeMillis == 0L) {
            float sampled = this.sampler.sample(currentTimeMillis, null);
            this.progress = sampled;
            this.progress = this.getDayFraction(currentTimeMillis) + sampled;
            this.previousProgress = this.progress;
        } else {
            this.previousProgress = this.progress;
            this.progress = this.sampler.sample(currentTimeMillis, null);
            float dayFraction = this.getDayFraction(currentTimeMillis);
            this.progress = this.progress + dayFraction;

            if (currentTimeMillis > this.lastTimeMillis) {
                // Progress is held back unless it moves in the same direction as time, or jumps by
                // at least 1.
                if (!(this.progress > this.previousProgress) &&
                        !(Math.abs(this.progress - this.previousProgress) >= 1.0F)) {
                    this.progress = this.previousProgress;
                }
            } else {
                if (!(this.progress < this.previousProgress) &&
                        !(Math.abs(this.progress - this.previousProgress) >= 1.0F)) {
                    this.progress = this.previousProgress;
                }
            }

            // A forward wrap means progress fell while time advanced, which the hold rule allows
            // only for a jump of at least 1. For example, previous 29.2 and new 0.1 keep 0.1 and
            // set this flag.
            this.wrappedForward = this.progress < this.previousProgress &&
                    currentTimeMillis > this.lastTimeMillis;
            this.wrappedBackward = this.progress > this.previousProgress &&
                    currentTimeMillis < this.lastTimeMillis;
        }

        // Check whether the current cycle reaches day 30
        int iterations = 30 - this.sampler.sample(currentTimeMillis, null);
        // The sampler is queried again at a point 30 minus its current value days ahead; a current
        // value of 12 looks 18 days forward. A result of 30 there selects a cycle of 30.5, and any
        // other result selects 29.5.
        long nextMonth = currentTimeMillis + 86400000L * iterations;
        this.cycleLength = (float) (this.sampler.sample(nextMonth, null) == 30 ? 30.5F : 29.5F);

        // Flip point for the cycle length
        this.transitionPoint = this.cycleLength == 30.0F ? 16.0F : 16.0F;

        // The stored time drives the wrap tests on the next call and the render loop's hourly
        // refresh check.
        this.lastTimeMillis = currentTimeMillis;
    }
}
