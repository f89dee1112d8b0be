package app.promo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Plays the follow-up animation on the same view once the first one ends (the promo icon grows,
 * then shrinks back).
 */
public final class PromoAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final Animation next;

    public PromoAnimationListener(View view, Animation next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.startAnimation(next);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
