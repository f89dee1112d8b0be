/*
 * Opens a tapped marker's info window; returning true stops the map's default marker-click
 * handling.
 */
package velvatia;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class ShowInfoWindowListener implements GoogleMap.OnMarkerClickListener {
  @Override
  public final boolean onMarkerClick(Marker marker) {
    marker.showInfoWindow();
    return true;
  }
}
