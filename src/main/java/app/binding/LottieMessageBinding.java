package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieMessageBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;
    public final TextView messageText;

    /**
     * The outer ConstraintLayout comes first and becomes rootView, and the second becomes
     * contentLayout. Only the root is returned by getRoot.
     */
    public LottieMessageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView, TextView textView) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.animationView = lottieAnimationView;
        this.messageText = textView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
