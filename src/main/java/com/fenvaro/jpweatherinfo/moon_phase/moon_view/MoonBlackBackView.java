/*
 * Draws a dark overlay over the moon image for a fractional lunar day, covering the unlit part.
 * MoonPhaseLayout writes the public day, direction and progress fields, then invalidates. onDraw
 * first works out the day to show from baseAngle, curDayOfMonth, animProgress and the two
 * direction flags. It then tilts the canvas and reports the day to rotateListener. On an offscreen
 * layer it paints a dark half-disc and shapes the terminator with a half-ellipse: it adds the
 * half-ellipse for crescents and cuts the ellipse out with CLEAR for gibbous phases. When
 * needBlurMask is set, a blurred stroke softens that edge.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import astronomy.LunarDayCalculator;


import java.util.Calendar;

import moonphase.data.RotateListener;

public class MoonBlackBackView extends View {

    /**
     * Day the animation ends on, including the hour fraction added by MoonPhaseLayout.
     */
    public float curDayOfMonth=0;
    /**
     * Millis passed to the last setMoonTime call; 0 means no time has been set yet, which
     * MoonPhaseLayout treats as the first call.
     */
    public long lastTime;
    /**
     * Holds a day value, not an angle: the day the animation starts from.
     */
    public float baseAngle;
    public final Calendar calendar;
    public final LunarDayCalculator moonCalculator;
    /**
     * Replaced with 29.5 or 30.5 by MoonPhaseLayout.setMoonTime before any animated draw.
     */
    public float cycleLength=29;
    public boolean needBlurMask;
    public RotateListener rotateListener;
    // Paint vẽ hình
    public final Paint fillPaint = new Paint();
    // Paint vẽ hiệu ứng mờ
    public final Paint blurPaint = new Paint();
    // xfermode cho việc xoá hình
    public final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public float getCurDayOfMonth(){
        return curDayOfMonth;
    }
    public long getLastTime(){
        return  lastTime;
    }
    public MoonBlackBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.calendar = Calendar.getInstance();
        this.moonCalculator = new LunarDayCalculator();

        // Radius 50 px; shared by the blur stroke and applied only through blurPaint.
        BlurMaskFilter blurShader = new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL); // bộ lọc làm mờ

        float STROKE_WIDTH = 6.0f;
        fillPaint.setStrokeWidth(STROKE_WIDTH);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.BLACK);

        blurPaint.setMaskFilter(blurShader);
        blurPaint.setColor(Color.BLACK);
        // The blur stroke width depends on the platform level: 1 px below Android P, 50 px from P
        // on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            blurPaint.setStrokeWidth(1f);
        } else {
            blurPaint.setStrokeWidth(50f);
        }
        blurPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Reuses the shared calendar, so each call overwrites its time. Minutes are dropped, e.g.
     * 18:40 gives 18/24 = 0.75; only 23:55 to 23:59 wrap to 0.
     */
    public final float getHourFraction(long timeInMillis) {
        Calendar cal = this.calendar;
        cal.setTimeInMillis(timeInMillis);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        if (hour >= 23 && minute >= 55) {
            hour = 0;
        }
        return hour / 24.0f;
    }

    /**
     * Days from 15 up to this value draw no shadow at all (full moon); the waning phase starts
     * here.
     */
    public float shadowThreshold = 16;
    /**
     * Runs 0 to 1 during an animation and stays at 1 otherwise.
     */
    public float animProgress = 1.0f;
    public boolean rotatingForward = false;
    public boolean rotatingBackward = false;

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int cx = w / 2;

        Paint fillPaint = this.fillPaint;

        RectF moonRect = new RectF();
        moonRect.left = 0;
        moonRect.top = 0;
        moonRect.right = w;
        moonRect.bottom = h;
        // Clears the CLEAR mode left on fillPaint by the previous frame, because saveLayer and the
        // dark fill both use this paint.
        fillPaint.setXfermode(null);
        // save layer và tạo phân đoạn vẽ
        int saveLayer = canvas.saveLayer(moonRect, fillPaint);
        // phần giao cho hiệu ứng kết hợp
        canvas.save();
        // vẽ hình nền màu đen
        fillPaint.setAlpha(245);
        fillPaint.setMaskFilter(null);
        float day;
        // Forward across the cycle end, with the result wrapped. Example: base 28, target 2, cycle
        // 29.5 gives 28 + 3.5·p; at p=1 that is 31.5, shown as 2.
        if (rotatingForward) {
            float fastDay = baseAngle + (cycleLength - baseAngle + curDayOfMonth) * animProgress;
            day = fastDay > cycleLength ? fastDay - cycleLength : fastDay;
        } else if (rotatingBackward) {
            // Backward across day 0. Example: base 2, target 28, cycle 29.5 gives 2 − 3.5·p; at
            // p=1 that is −1.5, shown as 28.
            float fastDay = baseAngle - (baseAngle + cycleLength - curDayOfMonth) * animProgress;
            day = fastDay < 0 ? fastDay + cycleLength : fastDay;
        } else {
            day = baseAngle + (curDayOfMonth - baseAngle) * animProgress;
        }
        float rotate;
        // Before day 15 the tilt rises from 15 degrees, and the upper half of the range goes
        // through (1 - factor) * 15 + 15. From day 15 on, it runs linearly from -30 degrees back to 0 at the end of
        // the cycle.
        if (day < 15) {
            // Example: day 3 gives factor 0.2 and 18°; day 7.5 gives the peak of 22.5°; day 12 is
            // back at 18°. Day 22.25 in a 29.5 cycle gives −15°.
            float factor = day / 15f;
            if (factor < 0.5f) {
                rotate = factor * 15f + 15;
            } else {
                rotate = (1.0f - factor) * 15f + 15;
            }
        } else {
            float factor = (day - 15f) / (cycleLength - 15f);
            rotate = -30 + 30 * factor;
        }
        // The pivot is (w/2, w/2), which is the view centre only when width equals height.
        canvas.rotate(rotate, cx, cx);
        if (rotateListener != null) {
            if (day < 15) {
                // The first argument counts days from the cycle start while waxing and days left
                // to the cycle end while waning.
                rotateListener.onRotateChanged(day, day);
            } else {
                rotateListener.onRotateChanged(cycleLength - day, day);
            }
        }
        // Darkest near mid-cycle: day 1 gives 236 and day 15 gives 250.
        int alpha = (int) (250 - Math.abs(day - 15));
        fillPaint.setAlpha(alpha);
        // Days 1 to 1.5 are treated as new moon: the whole disc is dark and the terminator is
        // skipped.
        if (day >= 1 && day <= 1.5) {
            canvas.drawArc(moonRect, 0, 360, true, fillPaint);
        } else if (!(day >= 15 && day < shadowThreshold)) {
            if (day <= 15) {
                // Waxing: the left half (sweep 90° to 270°) is dark. Waning: the right half is
                // dark. The one-pixel shift is applied to the left edge.
                moonRect.left = moonRect.left + 1;
                canvas.drawArc(moonRect, 90, 180, true, fillPaint);
            } else if (day >= shadowThreshold) {
                moonRect.left = moonRect.left - 1;
                canvas.drawArc(moonRect, 270, 180, true, fillPaint);
            }
            float blurRatio;

            // Waxing runs from day 1.5 to 15, which is 13.5 days; waning runs from shadowThreshold
            // to the cycle end, e.g. 29.5 − 16 = 13.5.
            float shadowLength = (day < 15) ? 13.5f : (cycleLength - shadowThreshold);
            if (day < 15) {
                // Example: day 8.25 gives (8.25 − 1.5)/13.5 = 0.5, the quarter.
                blurRatio = (day - 1.5f) / 1f / shadowLength;
            } else {
                if (day >= shadowThreshold) {
                    blurRatio = (day - shadowThreshold) / 1f / shadowLength;
                } else {
                    blurRatio = 0;
                }
            }
            if (blurRatio < 0) {
                blurRatio = 0;
            }
            // Midpoint of the waning span, e.g. 13.5/2 + 16 = 22.75.
            float splitOffset = shadowLength / 2f + shadowThreshold;
            float shadowHalfWidth;
            if (blurRatio == 0) {
                shadowHalfWidth = cx;
            } else {
                // The ellipse half-width is |0.5 − ratio|·w, so it is cx at the span ends and 0 at
                // the quarter. Example: ratio 0.25 gives w/4, which is cx/2.
                float shadowHalfProgress = blurRatio <= 0.5f ? 0.5f - blurRatio : blurRatio - 0.5f;
                shadowHalfWidth = shadowHalfProgress * w;
            }
            if (shadowHalfWidth > cx) {
                shadowHalfWidth = cx;
            }
            // Fades the blur as the ellipse nears full width: 0.75·cx gives 255 and cx gives 0.
            if (shadowHalfWidth > 0.75f * cx) {
                alpha = (int) (4 * (1 - shadowHalfWidth / cx) * 255);
            } else {
                alpha = 255;
            }
            Paint blurPaint = this.blurPaint;
            blurPaint.setAlpha(alpha);

            RectF shadowRect = new RectF();// khởi tạo hình chữ nhật tô bóng
            shadowRect.left = cx - shadowHalfWidth;
            shadowRect.top = 0;
            shadowRect.right = shadowHalfWidth + cx;
            shadowRect.bottom = h;

            PorterDuffXfermode clearXfermode =this.clearMode;
            // Crescent: the dark right half-ellipse is added to the dark left half, so only a
            // sliver stays lit.
            if (day <= 8.25) {
                canvas.drawArc(shadowRect, 270, 180, true, fillPaint);
                if (needBlurMask) {

                    // At zero width the arc has no area, so a blurred vertical line marks the
                    // terminator.
                    if (shadowRect.left == shadowRect.right) {
                        canvas.drawLine(cx, 0, cx, h, blurPaint);
                    } else {
                        canvas.drawArc(shadowRect, 270, 180, false, blurPaint);
                    }
                }
            } else if (day < 15) {
                // Gibbous waxing: the ellipse is erased from the dark left half, so the dark area
                // shrinks to a crescent.
                fillPaint.setXfermode(clearXfermode);
                canvas.drawOval(shadowRect, fillPaint);
                if (needBlurMask) {
                    canvas.drawArc(shadowRect, 90, 180, false, blurPaint);
                }
            } else if (day >= 15 && day < shadowThreshold) {
            } else if (day <= splitOffset || blurRatio <= 0.5f) {
                // Waning gibbous up to the midpoint: the ellipse is cut out of the dark right
                // half.
                fillPaint.setXfermode(clearXfermode);
                canvas.drawOval(shadowRect, fillPaint);
                if (needBlurMask) {
                    if (shadowRect.left == shadowRect.right) {
                        canvas.drawLine(cx, 0, cx, h, blurPaint);
                    } else {
                        canvas.drawArc(shadowRect, 270, 180, false, blurPaint);
                    }
                }
            } else {
                // Waning crescent: a dark left half-ellipse is added to the dark right half.
                canvas.drawArc(shadowRect, 90, 180, true, fillPaint);
                if (needBlurMask) {
                    canvas.drawArc(shadowRect, 90, 180, false, blurPaint);
                }
            }
        }
        // Pops the rotation first, then composites the layer, so the CLEAR cutouts only affect
        // this view's own pixels.
        canvas.restore();
        canvas.restoreToCount(saveLayer);
    }


    public void setIRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setNeedBlurMask(boolean needBlurMask) {
        this.needBlurMask = needBlurMask;
    }
}
