/*
 * Completion handler for a device-location task. On success with a non-null Location, it passes
 * that point to reverseGeocode on the map view and animates the camera there at zoom 10; a failed
 * or empty result does nothing.
 */
package app.citylocation.ui;

import android.location.Location;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationCompleteListener implements OnCompleteListener {
    public final CityLocationMapView mapView;

    public LocationCompleteListener(CityLocationMapView v) {
        this.mapView = v;
    }


    @Override
    public void onComplete(Task task) {
        // getResult is read only after isSuccessful, since it throws for an unsuccessful task.
        if (task.isSuccessful() && task.getResult() != null) {
            LatLng latLng = new LatLng(
                    ((Location) task.getResult()).getLatitude(),
                    ((Location) task.getResult()).getLongitude()
            );
            CityLocationMapView.reverseGeocode(mapView, latLng);
            mapView.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
        }
    }
}
