package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.ads.LargeNativeAdView;

public final class NativeAdBinding implements ViewBinding {
    public final LargeNativeAdView adView;
    public final LinearLayout rootView;

    /**
     * The root comes first and getRoot returns it; adView is stored without a null check.
     */
    public NativeAdBinding(LinearLayout linearLayout, LargeNativeAdView largeNativeAdView) {
        this.rootView = linearLayout;
        this.adView = largeNativeAdView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
