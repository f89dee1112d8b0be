/*
 * Completes an EarthquakeMapCard's map setup once the GoogleMap is ready: it stores the map and a
 * GmsMapOverlay on the card, turns off gestures and the toolbar, makes marker taps open info
 * windows, then refreshes the card.
 */
package velvatia;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.map2.GmsMapOverlay;

public final class MapReadyListener implements OnMapReadyCallback {

    public final EarthquakeMapCard host;

    public MapReadyListener(EarthquakeMapCard paramEarthquakeMapCard) {
        this.host = paramEarthquakeMapCard;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.host.map = googleMap;
        this.host.quakeMarkers = new GmsMapOverlay((_GmsMapView) this.host.binding.mapView, googleMap);
        this.host.map.getUiSettings().setAllGesturesEnabled(false);
        this.host.map.getUiSettings().setMapToolbarEnabled(false);
        this.host.map.setMapType(3);
        this.host.map.setOnMarkerClickListener(new ShowInfoWindowListener());
        // Runs last, after host.map and host.quakeMarkers have been assigned.
        this.host.refresh();
    }

}
