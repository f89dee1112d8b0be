package app.animation;

import android.animation.ValueAnimator;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;

import app.map.listeners.AnimationUpdateListener;

import dc.InterpolatedAnimation;

import java.util.HashSet;

/**
 * One linear ValueAnimator driving a group of animations, each over its own [start, end] window
 * in milliseconds; the timeline lasts until the latest end.
 */
public final class AnimatorHolder {
    public final int kind;
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public final HashSet<InterpolatedAnimation> animations = new HashSet<>();

    public AnimatorHolder(int kind) {
        this.kind = kind;
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(0L);
        // Kind 4 of the update listener maps the elapsed time onto every animation's window.
        valueAnimator.addUpdateListener(new AnimationUpdateListener(this, 4));
    }

    public final void addAnimation(InterpolatedAnimation animation, int start, int end, BaseInterpolator interpolator) {
        animation.startValue = start;
        animation.endValue = end;
        animation.interpolator = interpolator;
        animations.add(animation);
        if (end > valueAnimator.getDuration()) {
            valueAnimator.setDuration(end);
        }
    }
}
