/*
 * When the map camera stops, passes the camera target (the point at the map centre) to
 * CityLocationMapView.reverseGeocode. It needs googleMap set, which MapReadyCallback does before
 * registering this listener.
 */
package app.citylocation.ui;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.google.android.gms.maps.GoogleMap;

public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final CityLocationMapView mapView;

    public CameraIdleListener(CityLocationMapView v) {
        this.mapView = v;
    }

    @Override
    public final void onCameraIdle() {
        CityLocationMapView.reverseGeocode(mapView, mapView.googleMap.getCameraPosition().target);
    }
}
