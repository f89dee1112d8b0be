/*
 * Completes the map setup once the GoogleMap is ready. It stores the map on the panel, builds the
 * overlay, registers the camera and marker listeners and turns off gestures and the map toolbar,
 * so the map is view-only. If onCityChanged already stored a city, it recentres there without
 * animation.
 */
package airquality.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import app.map2.GmsMapOverlay;
import app.weather.model.CityData;

public final class MapReadyListener implements OnMapReadyCallback {

    public final AirQualityMapPanel owner;

    public MapReadyListener(final AirQualityMapPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapReady(final GoogleMap map) {
        final AirQualityMapPanel owner = this.owner;
        owner.map = map;
        owner.mapOverlay = new GmsMapOverlay((_GmsMapView) owner.binding.mapView, map);
        // The camera listener is registered only after mapOverlay exists, because onCameraIdle
        // reads it.
        owner.map.setOnCameraIdleListener(owner.cameraListener);
        owner.map.getUiSettings().setAllGesturesEnabled(false);
        owner.map.getUiSettings().setMapToolbarEnabled(false);
        owner.map.setOnMarkerClickListener(new MarkerInfoListener());
        if (null != owner.cityData && null != owner.map) {
            owner.mapOverlay.clearAll();
            final GmsMapOverlay mapOverlay = owner.mapOverlay;
            final CityData cityData = owner.cityData;
            mapOverlay.moveToLocation(cityData.latitude, cityData.longitude, false);
        }
    }
}
