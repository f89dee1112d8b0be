package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakePageLayout;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a title view with an earthquake page layout; both are fixed once constructed.
 */
public final class EarthquakeBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final CpEarthQuakePageLayout earthquakeLayout;

    public final LocalCommonNormalTitleView titleView;

    /**
     * Both children must be non-null; nothing is looked up or checked here.
     */
    public EarthquakeBinding(@NonNull LinearLayout rootView,
            @NonNull CpEarthQuakePageLayout earthquakeLayout,
            @NonNull LocalCommonNormalTitleView titleView) {
        this.rootView = rootView;
        this.earthquakeLayout = earthquakeLayout;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
