/*
 * Binds the earthquake scene layout. bind looks up the list and the map by id inside an inflated
 * view, then wraps them together with that view, cast to _HelperRootView, as the root.
 */
package velvatia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * Binding of _base_view_earthquake_scene: the earthquake list under the map.
 */
public final class EarthquakeSceneBinding implements ViewBinding {
    public final _HelperRootView rootView;
    public final RecyclerView recyclerView;
    public final _GmsMapView mapView;

    public EarthquakeSceneBinding(_HelperRootView rootView, RecyclerView recyclerView, _GmsMapView mapView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.mapView = mapView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EarthquakeSceneBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup fails it still names the view that
        // was missing.
        int id = R.id.base_earthquake_RecyclerView;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.base_google_map_GmsMapView;
            _GmsMapView mapView = view.findViewById(id);
            if (mapView != null) {
                // The cast expects the given view to be the layout's root itself; any other view
                // type throws ClassCastException.
                return new EarthquakeSceneBinding((_HelperRootView) view, recyclerView, mapView);
            }
        }
        // Reached only when a lookup returned null. For example, a view with the list but no map
        // ends here with the map's resource name, because id was moved on before the map lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
