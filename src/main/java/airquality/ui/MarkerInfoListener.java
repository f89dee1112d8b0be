/*
 * Opens a tapped marker's info window and returns true so the map's default marker handling is
 * skipped.
 */
package airquality.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerInfoListener implements GoogleMap.OnMarkerClickListener {

    @Override
    public final boolean onMarkerClick(final Marker marker) {
        marker.showInfoWindow();
        return true;
    }
}
