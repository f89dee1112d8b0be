package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.aqi.CpAqiDetailPageLayout;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

public final class ActivityAqiDetailBinding implements ViewBinding {
    public final CpAqiDetailPageLayout aqiDetailPage;
    public final LinearLayout rootView;
    public final LocalCommonNormalTitleView titleView;

    /**
     * The root must come first, followed by the page and then the title.
     */
    public ActivityAqiDetailBinding(LinearLayout linearLayout, CpAqiDetailPageLayout cpAqiDetailPageLayout, LocalCommonNormalTitleView localCommonNormalTitleView) {
        this.rootView = linearLayout;
        this.aqiDetailPage = cpAqiDetailPageLayout;
        this.titleView = localCommonNormalTitleView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
