/*
 * Hosts the moon image and its shadow overlay, turns a timestamp into the overlay's state, and
 * handles touch. setMoonTime clamps the time and computes the lunar day plus the hour fraction. It
 * picks the start and target days and the wrap direction, and sets the cycle length. It then
 * either animates animProgress from 0 to 1 over one second or redraws at once. On every draw, the
 * overlay's rotation callback sets the image rotation, adds a day-based scale when interactive,
 * and passes lastTime to dayChangeListener. In interactive mode, a one-finger drag shifts the
 * time, with a full width equal to 15 days, and a pinch scales the container between 0.6 and 1.5.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import android.util.TypedValue;
import android.content.res.Resources;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.n_2;

import com.fenvaro.weather.R;


import kotlin.collections.y_2;

import moonphase.data.MoonPhaseDataSource;
import moonphase.data.MoonPhaseLoader;

public class MoonPhaseLayout extends ConstraintLayout {
    @NonNull
    public final n_2 binding;
    /**
     * Rewritten on every setMoonTime call; it gates touch handling and the day-based scaling.
     */
    public boolean interactive = false;
    /**
     * Pinch scale without the day-based part; recomputed when a finger lifts.
     */
    public float baseScale = 1f;
    /**
     * Receives the day value from the rotation callback and feeds getScaleOfMoon.
     */
    public float zoomLevel = 1f;
    public double startSpan;
    public double currentSpan;
    public float touchStartX;
    public float lastTouchX;
    /**
     * Time at the start of a drag; 0 disables one-finger dragging, and both a second finger and a
     * lift set it to 0.
     */
    public long dragTime;
    public MoonPhaseDataSource dayChangeListener;
    public boolean animating = false;
    public final Handler handler = new Handler();
    public final MoonPhaseLoader hideRunnable = new MoonPhaseLoader(this,1 );

    public MoonPhaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, then added explicitly as the only child.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_moon_phase, this, false);
        addView(rootView);
        int id = R.id.div_moon;
        // Each lookup is null-checked in turn. On the first miss, id still holds the failing id,
        // and the error after the nested blocks reports it.
        ConstraintLayout moonContainer = (ConstraintLayout) y_2.f(id, rootView);
        if (moonContainer != null ) {
            id = R.id.iv_moon;
            ImageView ivMoon = (ImageView) y_2.f(id, rootView);
            if (ivMoon != null ) {
                id = R.id.view_moon_black;
                MoonBlackBackView moonShadow = (MoonBlackBackView) y_2.f(id, rootView);
                if (moonShadow != null ) {
                    this.binding = new n_2((ConstraintLayout) rootView, moonContainer, ivMoon, moonShadow, 2);
                    if(attrs != null) {
                        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.MoonPhaseLayout);
                        // When the attribute is absent the blur defaults to on. When attrs is
                        // null, the overlay keeps its field default of false.
                        @SuppressLint("ResourceType") boolean isNeedBlurMask = typedArray.getBoolean(R.styleable.MoonPhaseLayout_is_need_blur_mask,true);
                        ((MoonBlackBackView) this.binding.i).setNeedBlurMask(isNeedBlurMask);
                        typedArray.recycle();
                    }
                    ((MoonBlackBackView)this.binding.i).setIRotateListener((float rotate, float day) ->{
                        ((ImageView)this.binding.g).setRotation(rotate);
                       // The scale is the pinch base plus a day bump of up to 0.1.
                       if (interactive) {
                            zoomLevel = day;
                            float newScale = baseScale + getScaleOfMoon();
                            ((ConstraintLayout)this.binding.f).setScaleX(newScale);
                            ((ConstraintLayout)this.binding.f).setScaleY(newScale);
                        }

                          // lastTime is written in setMoonTime before any invalidate, so the
                          // listener sees the newest time.
                          if(dayChangeListener != null) {
                              long moonLastTime = ((MoonBlackBackView)this.binding.i).getLastTime();
                              dayChangeListener.onDayChanged(moonLastTime);
                            }
                    });

                    // Leaves the constructor on success; the throw below runs only when a view is
                    // missing.
                    return;
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Rises linearly to 0.1 at day 15, then falls. Example: 7.5 gives 0.05, 22.5 gives (2 −
     * 1.5)·0.1 = 0.05, and 30 gives 0.
     */
    private float getScaleOfMoon() {

        if (zoomLevel <= 15) {
            return (0.1f * zoomLevel / 15f) ;
        } else {
            return (2.0f - zoomLevel / 15) * 0.1f;
        }
    }

    public final void setMoonTime(long moonTimeInMillis, boolean isInteractive, boolean animate) {
        this.interactive = isInteractive;
        // Clamps the time to the range 0 to the fixed upper constant before any lunar computation.
        if (moonTimeInMillis > 2492985600000L) {
            if(animating) {
                animating = false;
            }
            moonTimeInMillis = 2492985600000L;
        } else if (moonTimeInMillis < 0) {
            moonTimeInMillis = 0;
        }
        MoonBlackBackView blackBgView =(MoonBlackBackView)this.binding.i ;
        // First call: start and target are the same day, so there is no visible motion.
        if ( blackBgView.getLastTime() == 0) {
            float day = blackBgView.moonCalculator.getLunarDay(moonTimeInMillis, null);
            blackBgView.baseAngle = blackBgView.curDayOfMonth = day + blackBgView.getHourFraction(moonTimeInMillis);
        }

        else {
            // The previous target becomes the start. curDayOfMonth briefly holds the whole lunar
            // day, and the hour fraction is added into target.
            blackBgView.baseAngle = blackBgView.getCurDayOfMonth();
            blackBgView.curDayOfMonth = blackBgView.moonCalculator.getLunarDay(moonTimeInMillis, null);
            float target = blackBgView.getCurDayOfMonth() + blackBgView.getHourFraction(moonTimeInMillis);
            // Moving forward in time, a smaller target is accepted only when it is at least a day
            // away; otherwise the day holds. Example: base 10.5 and target 10.25 stay at 10.5,
            // while base 29.2 and target 0.5 jump.
            if (moonTimeInMillis > blackBgView.getLastTime()) {
                if (target > blackBgView.baseAngle || Math.abs(target - blackBgView.baseAngle) >= 1) {
                    blackBgView.curDayOfMonth = target;
                } else {
                    blackBgView.curDayOfMonth = blackBgView.baseAngle;
                }
            } else if (target < blackBgView.baseAngle || Math.abs(target - blackBgView.baseAngle) >= 1) {
                blackBgView.curDayOfMonth = target;
            } else {
                blackBgView.curDayOfMonth = blackBgView.baseAngle;
            }
            // A smaller day reached by moving forward means the cycle wrapped, so onDraw
            // interpolates through the cycle end.
            if (blackBgView.getCurDayOfMonth() < blackBgView.baseAngle && moonTimeInMillis > blackBgView.getLastTime()) {
                blackBgView.rotatingForward = true;
            } else {
                blackBgView.rotatingForward = false;
            }

            // The mirror case: moving back in time to a larger day wraps back through day 0.
            if (blackBgView.getCurDayOfMonth() > blackBgView.baseAngle && moonTimeInMillis < blackBgView.getLastTime()) {
                blackBgView.rotatingBackward = true;
            } else {
                blackBgView.rotatingBackward = false;
            }
        }

        // Determine moon cycle length
        long timeDifference = (30 - blackBgView.moonCalculator.getLunarDay(moonTimeInMillis, null)) * 24 * 3600000L;
        // Looks ahead (30 − day) days; if that lands on lunar day 30, the cycle is taken as 30.5
        // days, otherwise 29.5.
        int daysInMonthOffset = blackBgView.moonCalculator.getLunarDay(moonTimeInMillis + timeDifference, null);
        float cycleLength = daysInMonthOffset == 30 ? 30.5f : 29.5f;
        ((MoonBlackBackView)this.binding.i).cycleLength = cycleLength;
        if (((MoonBlackBackView)this.binding.i).cycleLength == 30) {
            ((MoonBlackBackView)this.binding.i).shadowThreshold = 16;
        }
        else {
            ((MoonBlackBackView)this.binding.i).shadowThreshold = 16;
        }
        ((MoonBlackBackView)this.binding.i).lastTime = moonTimeInMillis;
        // A 1000 ms ValueAnimator drives animProgress from 0 to 1 and redraws on each frame.
        if (animate) {
            ((MoonBlackBackView)this.binding.i).animProgress = 0f;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000L);
            animator.addUpdateListener((ValueAnimator animation) -> {
                float value = (float) animation.getAnimatedValue();
                ((MoonBlackBackView)this.binding.i).animProgress = value;
                ((MoonBlackBackView)this.binding.i).invalidate();
            });
            animator.start();
        }
        else {
            ((MoonBlackBackView)this.binding.i).animProgress = 1f;
            ((MoonBlackBackView)this.binding.i).invalidate();
        }

        if (!isInteractive) {
            // Unit 1 is COMPLEX_UNIT_DIP, so this sets 5 dp margins using the system display
            // metrics.
            int padding = (int) TypedValue.applyDimension(1, 5f, Resources.getSystem().getDisplayMetrics());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ConstraintLayout) this.binding.f).getLayoutParams();
            layoutParams.setMargins(padding, padding, padding, padding);
        }
    }

    /**
     * Distance between the first two pointers; 0 unless exactly two are down.
     */
    public static double getPointerSpan(MotionEvent event) {
        double span = 0;
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            span = Math.sqrt(dx * dx + dy * dy);
        }
        return span;
    }

    public void setMoonDayChangeListener(MoonPhaseDataSource listener) {
        this.dayChangeListener = listener;
    }

    public MoonBlackBackView getBlackBackgroundView() {
        return (MoonBlackBackView)this.binding.i;
    }

    public final void cancelAnimation() {
        // Removes the pending hideRunnable only while animating is set.
        if(animating)
        {
            animating = false;
            handler.removeCallbacks(hideRunnable);
        }
    }

    public long getMoonLastTime() {
        return ((MoonBlackBackView)this.binding.i).getLastTime();
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Outside interactive mode, all events go to the default handling.
        if (!interactive)
        {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the gesture coming. The drag is anchored at the current
                // moon time and x position.
                cancelAnimation();
                touchStartX = event.getX();
                lastTouchX = event.getX();
                dragTime = getMoonLastTime();
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch and sets dragTime to 0, so one-finger dragging
                // does not resume after the pinch.
                if (event.getPointerCount() >= 2) {
                    startSpan = getPointerSpan(event);
                    dragTime = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    currentSpan = getPointerSpan(event);
                    // Span changes under 30 px are ignored, and a zero start span would divide by
                    // zero.
                    if (Math.abs(currentSpan - startSpan) < 30) {
                        break;
                    }
                    if (startSpan == 0) {
                        break;
                    }
                    double sensitivity= 0.5;
                    // Example: a span going from 200 to 300 gives 0.5·100/200 = 0.25; going from
                    // 200 to 100 gives −0.25, doubled to −0.5, so shrinking reacts faster.
                    double scaleFactor = sensitivity * (currentSpan - startSpan) / startSpan;
                    if (currentSpan < startSpan) {

                        scaleFactor *= 2;
                    }
                    // The result is clamped to 0.6 to 1.5 and is not stored until a finger lifts.
                    double totalScale = this.baseScale + this.getScaleOfMoon() + scaleFactor;
                    if (totalScale > 1.5) {
                        totalScale = 1.5;
                    }
                    else if (totalScale < 0.6f) {
                        totalScale = 0.6f;
                    }
                    ((ConstraintLayout)this.binding.f).setScaleX((float)totalScale);
                    ((ConstraintLayout)this.binding.f).setScaleY((float)totalScale);
                }
                else if (event.getPointerCount() == 1) {
                    if (this.dragTime > 0) {
                        float currentX = event.getX();
                        float deltaX = this.lastTouchX - currentX;
                        // Moves of 5 px or less since the last applied move are ignored; a
                        // positive width is needed for the ratio.
                        if (Math.abs(deltaX) > 5 && getWidth() > 0) {
                            float moveRatio = (currentX - this.touchStartX) / getWidth();
                            // Measured from the drag start, with 8.64e7 ms per day. Example: width
                            // 1000, dragged 200 px right gives ratio 0.2, so the time moves 3 days
                            // earlier.
                            long newTime = (long) (this.dragTime - moveRatio * 15.0f * 8.64E7f);
                            this.setMoonTime(newTime, true, false);
                            this.lastTouchX = currentX;

                            if (dayChangeListener != null) {
                                // The speed hint is the per-step x change, clamped to ±10.
                                float boost = deltaX > 10 ? 10 : (deltaX < -10 ? -10 : deltaX);
                                dayChangeListener.onExpandSpeedChanged(boost);
                            }
                        }

                    }

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag and reports speed 0.
                dragTime = 0;
                MoonPhaseDataSource listener = dayChangeListener;
                if (listener != null) {
                    listener.onExpandSpeedChanged(0f);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                startSpan = 0;
                currentSpan = 0;
                // Stores the pinch result minus the day bump, so later day changes add on top of
                // it.
                baseScale = ((ConstraintLayout)this.binding.f).getScaleX() - getScaleOfMoon();
                break;
        }

        // Returns the default result for every action except ACTION_DOWN.
        return super.onTouchEvent(event);
    }

    public void setBackground(boolean mode) {
        if (mode) {
            ((ImageView) binding.g).setBackgroundResource(R.drawable.ic_full_moon);
        } else {
            ((ImageView) binding.g).setBackgroundResource(R.drawable.ic_full_moon_small);
        }
    }
}
