/*
 * Animator listener that stops and hides the video view when a fade ends, if the fade's target
 * alpha was 0.1 or lower. Fades toward a higher alpha leave the view playing.
 */
package app.videobg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class FadeEndListener extends AnimatorListenerAdapter {
    public final float targetAlpha;
    public final TextureVideoView view;
    
    public FadeEndListener(float targetAlpha, TextureVideoView view) {
        this.targetAlpha = targetAlpha;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        
        // A fade out from VideoBgImpl.fadeView ends at 0f, which passes this test, so the outgoing
        // video is stopped.
        if (targetAlpha <= 0.1f) {
            view.stopPlayback();
            view.setVisibility(View.GONE);
        }
    }
}
