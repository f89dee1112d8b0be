/*
 * On each location fix, animates the search map's camera to that position at zoom level 9.
 */
package app.map;

import android.location.Location;
import android.location.LocationListener;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

public final class MapSearchLocationListener implements LocationListener {

    public final MapSearchActivityBase activity;

    public MapSearchLocationListener(MapSearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 9.0f);
        // Zoom 9 matches the initial camera placement set by MapSearchMapReadyCallback.
        activity.googleMap.animateCamera(cameraUpdate);
    }
}
