/*
 * Keeps the views of a banner layout together as typed final fields under a ConstraintLayout root:
 * a button, a text view, a frame and a banner ad view. The constructor stores views the caller has
 * already found, and getRoot returns the root for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import androidx.viewbinding.ViewBinding;

public final class AdBannerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton button;

    public final AppCompatTextView textView;

    public final FrameLayout frameLayout;

    public final SmallHorizonBannerAdView adBanner;

    public AdBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatTextView textView,
            @NonNull FrameLayout frameLayout,
            @NonNull SmallHorizonBannerAdView adBanner) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.adBanner = adBanner;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
