/*
 * Holds the views of an earthquake card: a _HelperRootView root holding one _GmsMapView, with
 * getRoot handing back that root.
 */
package velvatia;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * Binding of _base_view_earthquake_card: a root holding only the static map.
 */
public final class EarthquakeMapBinding implements ViewBinding {
    public final _HelperRootView rootView;
    public final _GmsMapView mapView;

    /**
     * Keeps both views as given, with no lookup or null check, so callers pass views already
     * found.
     */
    public EarthquakeMapBinding(_HelperRootView rootView, _GmsMapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
