/*
 * Handles marker taps on the scene card's map: a marker whose tag is a CityLocation is looked up
 * in the adapter's list, focused through EarthquakeSceneCard.focusEarthquake, and its row is
 * scrolled into view.
 */
package velvatia;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.weather.model.CityLocation;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final MapReadyListener2 scene;

    public MarkerClickListener(MapReadyListener2 scene) {
        this.scene = scene;
    }

    @Override
    public final boolean onMarkerClick(@NonNull Marker marker) {

        // The info window is opened here because returning true below stops the map's default
        // handling.
        marker.showInfoWindow();

        if (marker.getTag() instanceof CityLocation) {
            CityLocation quake = (CityLocation) marker.getTag();

            // find the earthquake
            int index = -1;
            for (int i = 0; i < scene.scene.adapter.quakes.size(); i++) {
                if (scene.scene.adapter.quakes.get(i).equals(quake)) {
                    index = i;
                    break;
                }
            }

            EarthquakeSceneCard.focusEarthquake(scene.scene, quake, index);

            ((RecyclerView) scene.scene.binding.recyclerView)
                    .scrollToPosition(index);
            // true consumes the tap; other markers return false and keep the default behaviour.
            return true;
        } else {
            return false;
        }
    }
}
