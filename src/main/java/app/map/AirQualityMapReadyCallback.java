/*
 * Finishes setting up the air quality map once it is ready. It stores the map, wraps it in a new
 * overlay, hooks the activity's camera idle listener and configures the controls. When a city is
 * known, it then jumps to that city.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.map2.GmsMapOverlay;
import app.weather.model.CityData;
import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

public final class AirQualityMapReadyCallback implements OnMapReadyCallback {

    public final AirQualityMapActivity activity;

    public AirQualityMapReadyCallback(AirQualityMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        AirQualityMapActivity mapActivity = activity;
        mapActivity.googleMap = map;
        mapActivity.mapOverlay = new GmsMapOverlay(mapActivity.mapView, map);
        mapActivity.googleMap.setOnCameraIdleListener(mapActivity.lifecycleObserver);
        mapActivity.googleMap.getUiSettings().setZoomControlsEnabled(true);
        mapActivity.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Zooming out stops at level 10.
        mapActivity.googleMap.setMinZoomPreference(10.0f);
        if (mapActivity.cityData != null && mapActivity.googleMap != null) {
            // The overlay is cleared and the camera jumps to the city without animation.
            mapActivity.mapOverlay.clearAll();
            GmsMapOverlay overlay = mapActivity.mapOverlay;
            CityData cityRef = mapActivity.cityData;
            overlay.moveToLocation(cityRef.latitude, cityRef.longitude, false);
        }
    }
}
