package com.fenvaro.common.component.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Image view that plays a Lottie animation (the splash icon, weather icons, loading spinners).
 */
public class LottieAnimationImageView extends LottieAnimationView {

    public LottieAnimationImageView(Context context) {
        super(context);
    }

    public LottieAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops a running animation and leaves the view on its first frame.
     */
    public final void stopAnimation() {
        cancelAnimation();
        setProgress(0f);
    }
}
