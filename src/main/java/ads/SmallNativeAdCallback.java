/*
 * Receives native-ad load results for one SmallNativeAdView and writes them into that view's
 * fields. A loaded AdHolder is attached, faded in and shown, and either result ends loading. If
 * the view is already counted, the ad is removed instead.
 */
package ads;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fenvaro.weather.base.ads.SmallNativeAdView;

import ads.holder.AdHolder;

import loaders.DataCallback;

public final class SmallNativeAdCallback implements DataCallback {
    public final SmallNativeAdView adView;

    public SmallNativeAdCallback(SmallNativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onLoaded(Object obj) {
        AdHolder holder = (AdHolder) obj;
        SmallNativeAdView adView = this.adView;
        // A counted view takes no new ad, and loading is left unchanged in this branch.
        if (adView.counted) {
            adView.removeAd();
            return;
        }
        adView.nativeAd = holder;

        // Fade the view in the first time an ad arrives
        if (adView.animator == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "alpha", 0.0f, 1.0f);
            // Fades from transparent to opaque over 200 ms. Later loads find the stored animator
            // and skip the fade.
            animator.setDuration(200);
            adView.animator = animator;
            adView.animator.start();
        }

        if (adView.autoVisibility) {
            adView.setVisibility(View.VISIBLE);
        }
        adView.loading = false;
    }

    @Override
    public final void onError(String error) {
        SmallNativeAdView adView = this.adView;
        if (adView.counted) {
            adView.removeAd();
            return;
        }
        adView.loading = false;
    }
}
