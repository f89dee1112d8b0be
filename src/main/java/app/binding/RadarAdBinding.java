package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarPageFacade;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

public final class RadarAdBinding implements ViewBinding {
    public final SmallHorizonBannerAdView adView;
    public final CpBaseRadarPageFacade radarContent;
    public final LinearLayout rootView;
    public final LocalCommonNormalTitleView titleBar;

    /**
     * Arguments go in the order root, ad, radar content, title bar. Each type appears once, so the
     * parameter types alone fix which field each view lands in.
     */
    public RadarAdBinding(LinearLayout linearLayout, SmallHorizonBannerAdView smallHorizonBannerAdView, CpBaseRadarPageFacade cpBaseRadarPageFacade, LocalCommonNormalTitleView localCommonNormalTitleView) {
        this.rootView = linearLayout;
        this.adView = smallHorizonBannerAdView;
        this.radarContent = cpBaseRadarPageFacade;
        this.titleBar = localCommonNormalTitleView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
