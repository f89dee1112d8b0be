/*
 * Holds the views of a radar screen whose root is a _HelperRootView: three AppCompatTextViews and
 * a _MsnRadarMapWebView, plus an int variant. The constructor only stores what it is given, and
 * getRoot returns the root without a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import androidx.viewbinding.ViewBinding;

public final class MsnRadarBinding implements ViewBinding {
    public final int variant;

    @androidx.annotation.NonNull
    public final _MsnRadarMapWebView msnRadarMapContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvCurrent;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvOverSeven;

    @androidx.annotation.NonNull
    public final _HelperRootView rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvRsDescription;

    /**
     * Order is root, then the three texts (current, over-seven, description), then the map view
     * and variant. The three texts share a type, so swapping them compiles but binds the wrong
     * label.
     */
    public MsnRadarBinding(@androidx.annotation.NonNull _HelperRootView rootView,
            @androidx.annotation.NonNull AppCompatTextView tvCurrent,
            @androidx.annotation.NonNull AppCompatTextView tvOverSeven,
            @androidx.annotation.NonNull AppCompatTextView tvRsDescription,
            @androidx.annotation.NonNull _MsnRadarMapWebView msnRadarMapContainer,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.tvCurrent = tvCurrent;
        this.tvOverSeven = tvOverSeven;
        this.tvRsDescription = tvRsDescription;
        this.msnRadarMapContainer = msnRadarMapContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // The field is already typed as _HelperRootView, so no runtime check happens here.
        return rootView;
    }
}
