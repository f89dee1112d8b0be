/*
 * Holds the views of a radar screen whose root is a _HelperRootView: three AppCompatTextViews and
 * a _WindyRadarMapWebView, plus an int variant. Its fields and constructor order mirror
 * MsnRadarBinding, but it holds a different map view type.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import androidx.viewbinding.ViewBinding;

public final class WindyRadarBinding implements ViewBinding {
    public final int variant;

    @androidx.annotation.NonNull
    public final _WindyRadarMapWebView radarMapContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvCurrent;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvOverSeven;

    @androidx.annotation.NonNull
    public final _HelperRootView rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvRsDescription;

    /**
     * Order is root, the three texts (current, over-seven, description), the map view, then
     * variant. The texts share a type, so a swap compiles but binds the wrong label.
     */
    public WindyRadarBinding(@androidx.annotation.NonNull _HelperRootView rootView,
            @androidx.annotation.NonNull AppCompatTextView tvCurrent,
            @androidx.annotation.NonNull AppCompatTextView tvOverSeven,
            @androidx.annotation.NonNull AppCompatTextView tvRsDescription,
            @androidx.annotation.NonNull _WindyRadarMapWebView radarMapContainer,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.tvCurrent = tvCurrent;
        this.tvOverSeven = tvOverSeven;
        this.tvRsDescription = tvRsDescription;
        this.radarMapContainer = radarMapContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // The field is declared as _HelperRootView, so unlike DashboardBinding no cast is needed.
        return rootView;
    }
}
