/*
 * Routes every frame of a ValueAnimator to one of several views or holders, chosen by the kind
 * number given at construction. Each update reads the animator's fraction (or, for kind 8, its
 * animated value) and writes it into a field or property of the target. Most kinds then call
 * invalidate so the target's next draw uses the new value. The target is cast to the type its kind
 * expects, so a listener built with a mismatched pair fails with ClassCastException on the first
 * frame. Kind 4 differs: it fans one timeline out to a set of sub-animations, each with its own
 * time window and interpolator.
 */
package app.map.listeners;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonBlackBackView;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;
import com.fenvaro.jpweatherinfo.sun_moo_path.BaseRiseAndSetTrendAbstractView;
import com.fenvaro.weather.ui.activity.ReadyDetailActivity;
import com.fenvaro.weather.ui.widgets.BaseView;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;
import com.google.android.gms.maps.model.Marker;

import app.animation.AnimatorHolder;
import dc.InterpolatedAnimation;

import app.binding.CardGroupBinding;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import java.util.HashSet;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Selects the branch in onAnimationUpdate. Values 0 and 2 to 10 have their own cases; every
     * other value, 1 included, falls to the default Marker rotation.
     */
    public final int kind;
    /**
     * Cast on every frame to the type the current kind expects, and held strongly for as long as
     * the animator keeps this listener.
     */
    public final Object target;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {

            case 0:
                _GoWeatherMapView mapView = (_GoWeatherMapView) target;
                float progress = animation.getAnimatedFraction();
                ((AppCompatImageView) mapView.views.progressBar)
                        .setRotation(progress * 360f);
                break;

            case 2:
                TextView textView = (TextView) target;
                // Fades linearly from 1.0 at fraction 0 down to about 0.6 at fraction 1; at
                // fraction 0.5 the alpha is 0.8.
                float alpha = animation.getAnimatedFraction() * -0.39999998F + 1.0F;
                textView.setAlpha(alpha);
                break;

            case 3:
                ReadyDetailActivity activity =
                        (ReadyDetailActivity) target;

                // The left column fades out as the fraction grows: fraction 0.3 leaves alpha 0.7,
                // and fraction 1 hides it fully.
                float t = animation.getAnimatedFraction();

                ((CardGroupBinding) activity.binding)
                        .columnLeft
                        .setAlpha(1f - t);
                break;

            case 4:
                AnimatorHolder holder = (AnimatorHolder) target;
                // Elapsed milliseconds within the whole cycle, the unit the items' start and end
                // values are compared in; with a 1000 ms duration and fraction 0.5 this is 500.
                float time = animation.getAnimatedFraction()
                        * animation.getDuration();

                for (InterpolatedAnimation item : (HashSet<InterpolatedAnimation>) holder.animations) {

                    // map the elapsed time onto this item's own [start, end] window
                    float timeInRect;
                    if (time <= item.startValue) {
                        timeInRect = 0f;
                    } else if (time >= item.endValue) {
                        timeInRect = 1f;
                    } else {
                        // For start 200 and end 600 at time 500 this gives 300 / 400 = 0.75. When
                        // start equals end, one of the two checks above always matches first, so
                        // this division never runs with a zero span.
                        timeInRect =
                                (time - item.startValue)
                                        / (item.endValue - item.startValue);
                    }

                    float result = timeInRect;

                    TimeInterpolator interpolator =
                            item.interpolator;

                    // Items without an interpolator advance linearly through their window.
                    if (interpolator != null) {
                        result =
                                interpolator.getInterpolation(result);
                    }

                    item.applyProgress(result);
                }
                break;

            case 5:
                BaseView base = (BaseView) target;
                // The fraction is stored and the view invalidated so its next draw reads the new
                // value; kinds 6, 9 and 10 follow the same pattern on their own fields.
                base.animatedFraction =
                        animation.getAnimatedFraction();
                base.invalidate();
                break;

            case 6:
                MoonBlackBackView moon =
                        (MoonBlackBackView) target;
                moon.animProgress =
                        animation.getAnimatedFraction();
                moon.invalidate();
                break;

            case 7:
                StarsTwinkledView stars =
                        (StarsTwinkledView) target;
                // Progress is stored on every update even when the redraw below is skipped, so the
                // next permitted redraw uses the newest value.
                stars.progress =
                        animation.getAnimatedFraction();
                // redraw at most about once per frame
                if (System.currentTimeMillis()
                        - stars.lastTime > 16) {
                    stars.invalidate();
                    stars.lastTime =
                            System.currentTimeMillis();
                }
                break;

            case 8:
                // Kind 8 reads the animated value rather than the fraction, so the animator must
                // animate floats or this cast fails.
                Float value =
                        (Float) animation.getAnimatedValue();
                BubbleSeekBar seekBar =
                        (BubbleSeekBar) target;

                seekBar.progressValue = value;

                seekBar.thumbX = seekBar.calculateThumbX();

                // The floating bubble window is moved and relabelled only when the bubble is
                // enabled and attached to a parent; otherwise refreshBubble handles it.
                if (!seekBar.hideBubble
                        && seekBar.bubbleView.getParent() != null) {

                    seekBar.bubbleX =
                            seekBar.calculateBubbleX();

                    // Adding 0.5 before the int cast rounds positive positions to the nearest
                    // pixel: 12.6 becomes 13 and 12.4 becomes 12.
                    seekBar.bubbleLayoutParams.x =
                            (int) (seekBar.bubbleX + 0.5f);

                    seekBar.windowManager.updateViewLayout(
                            seekBar.bubbleView,
                            seekBar.bubbleLayoutParams
                    );

                    // The label shows either the float or the integer progress, chosen by
                    // showFloatProgress, followed by the suffix.
                    seekBar.bubbleView.setText(
                            seekBar.showFloatProgress
                                    ? String.valueOf(seekBar.getProgressFloat())
                                    + seekBar.suffix
                                    : String.valueOf(seekBar.getProgress())
                                    + seekBar.suffix
                    );

                } else {
                    seekBar.refreshBubble();
                }

                seekBar.invalidate();

                // The listener receives the integer progress on every animation frame, not only
                // when the animation ends.
                if (seekBar.progressListener != null) {
                    int current = seekBar.getProgress();
                    seekBar.getProgressFloat();
                    seekBar.progressListener.onProgressChanged(
                            current
                    );
                }
                break;

            case 9:
                BaseRiseAndSetTrendAbstractView suns =
                        (BaseRiseAndSetTrendAbstractView) target;
                suns.animProgress =
                        animation.getAnimatedFraction();
                suns.invalidate();
                break;

            case 10:
                _DashBridgeView bridge =
                        (_DashBridgeView) target;
                bridge.progressRatio =
                        animation.getAnimatedFraction();
                bridge.invalidate();
                break;

            default:
                Marker marker =
                        (Marker) target;
                // Counter-rotates from 360 degrees down to 0 over the cycle: fraction 0.25 gives
                // 270. Every kind without its own case, 1 included, reaches here and needs a
                // Marker target.
                marker.setRotation(
                        360f
                                * (1f
                                - animation.getAnimatedFraction())
                );
                break;
        }
    }
}
