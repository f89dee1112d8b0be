/*
 * Runs once the Google map is ready. It stores the map on the map view, requests the device
 * location, calls updateMyLocation(false) and registers the camera idle and move listeners.
 */
package app.citylocation.ui;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final CityLocationMapView mapView;

    public MapReadyCallback(CityLocationMapView v) {
        this.mapView = v;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        CityLocationMapView m = mapView;
        // Must come first, because the steps below and both camera listeners read googleMap.
        m.googleMap = googleMap;
        CityLocationMapView.requestDeviceLocation(m);
        m.updateMyLocation(false);
        m.googleMap.setOnCameraIdleListener(new CameraIdleListener(m));
        m.googleMap.setOnCameraMoveListener(new CameraMoveListener(m));
    }
}
