/*
 * Reacts to the seek bar's animations, with kind choosing the reaction. Kind 0 ends a plain redraw
 * animation, and kind 1 settles the thumb after an adjust animation and reports the progress. Kind
 * 2 adds the bubble to the window as its animation starts, and kind 3 removes a bubble that has
 * faded out. Each reaction writes straight into the bar's public fields; kinds without a case fall
 * back to the adapter's empty callbacks.
 */
package app.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

public final class BubbleAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final BubbleSeekBar bar;

    public BubbleAnimatorListener(BubbleSeekBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                BubbleSeekBar target = bar;
                target.animating = false;
                target.invalidate();
                break;
            // An animator that is cancelled also gets onAnimationEnd, so a cancelled kind 1
            // animation settles twice and reports progress once, from the end callback.
            case 1:
                BubbleSeekBar target2 = bar;
                // Unless the bar is linear or shows section text, the bubble is removed once the
                // thumb settles. progressValue is then recomputed by computeProgress before
                // animating is cleared.
                if (!target2.linear && !target2.showSectionText) {
                    target2.dismissBubble();
                }
                target2.progressValue = target2.computeProgress();
                target2.animating = false;
                target2.animationDone = true;
                target2.invalidate();
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                BubbleSeekBar target = bar;
                target.animating = false;
                target.invalidate();
                break;
            case 1:
                BubbleSeekBar target2 = bar;
                if (!target2.linear && !target2.showSectionText) {
                    target2.dismissBubble();
                }
                target2.progressValue = target2.computeProgress();
                target2.animating = false;
                target2.animationDone = true;
                target2.invalidate();
                // The listener is optional; with none set, the bar settles without reporting.
                ProgressListener listener = target2.progressListener;
                if (listener != null) {
                    target2.getProgressFloat();
                    listener.onProgressUpdate(target2.getProgress());
                    break;
                }
                break;
            // Kind 3 ends the bubble's fade: a bubble faded out is taken off the window.
            case 3:
                if (bar.bubbleView.getAlpha() == 0.0f) {
                    bar.dismissBubble();
                }
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 2:
                BubbleSeekBar target = bar;
                // The bubble view joins the window only when its show animation begins, using the
                // layout params the bar holds.
                target.windowManager.addView(target.bubbleView, target.bubbleLayoutParams);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
