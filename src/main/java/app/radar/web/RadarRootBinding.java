package app.radar.web;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Binding of a radar card or page layout that holds one map view (a _RadarWebView or a
 * _GoWeatherMapView) under its root.
 */
public final class RadarRootBinding implements ViewBinding {
    public final _HelperRootView rootView;
    public final View mapView;

    public RadarRootBinding(_HelperRootView rootView, View mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
