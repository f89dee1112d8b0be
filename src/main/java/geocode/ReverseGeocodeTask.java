package geocode;

import android.location.Address;
import android.location.Geocoder;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import app.city.CityInfo2;

/**
 * Runs on the map view's executor: reverse-geocodes the picked point into the view's address parts.
 * Only the result of the latest request (requestId == the view's requestCounter) is kept, so an
 * older, slower lookup cannot overwrite a newer one.
 */
public final class ReverseGeocodeTask implements Runnable {
    public final CityLocationMapView mapView;
    public final LatLng latLng;
    public final int requestId;

    public ReverseGeocodeTask(CityLocationMapView mapView, LatLng latLng, int requestId) {
        this.mapView = mapView;
        this.latLng = latLng;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        CityInfo2 info = null;
        try {
            List<Address> addresses = new Geocoder(mapView.getContext(), Locale.getDefault())
                    .getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                info = CityLocationMapView.buildCityInfo(addresses.get(0), latLng);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (requestId != mapView.requestCounter) {
            return;
        }
        mapView.cityInfo = info;
        // Posts itself to the main thread when called from this executor.
        mapView.refreshAddressText();
    }
}
