package location;

import android.location.Location;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The device's last known location for the city-location map: the camera moves there and the
 * point is reverse-geocoded; without a location the map shows the first saved city.
 */
public final class LastLocationListener implements OnCompleteListener<Location> {
    public final CityLocationMapView mapView;

    public LastLocationListener(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onComplete(Task<Location> task) {
        Location location = task.isSuccessful() ? task.getResult() : null;
        mapView.lastLocation = location;
        if (location == null || mapView.googleMap == null) {
            mapView.moveCameraToCurrentCity();
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0f));
        CityLocationMapView.reverseGeocode(mapView, latLng);
    }
}
