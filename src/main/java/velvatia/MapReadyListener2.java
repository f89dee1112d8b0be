/*
 * Finishes the scene card's setup once the Google map is ready: stores the map, creates the marker
 * overlay, uses terrain type with zoom controls and no map toolbar, installs the marker click
 * listener, then refreshes.
 */
package velvatia;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import app.map2.GmsMapOverlay;

public final class MapReadyListener2 implements OnMapReadyCallback {
    public final EarthquakeSceneCard scene;

    public MapReadyListener2(EarthquakeSceneCard scene) {
        this.scene = scene;
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {

        // map and quakeMarkers must be set before refresh, since refresh and drawEarthquakes do
        // nothing while map is null.
        scene.map = googleMap;
        scene.quakeMarkers = new GmsMapOverlay((_GmsMapView) scene.binding.mapView, googleMap);
        scene.map.getUiSettings().setMapToolbarEnabled(false);
        scene.map.getUiSettings().setZoomControlsEnabled(true);
        scene.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

        scene.map.setOnMarkerClickListener(new MarkerClickListener(this));
        scene.refresh();
    }
}
