/*
 * Prepares the map search screen's map once it is ready. It stores the map on the activity,
 * installs the activity's camera idle listener, enables the zoom buttons and hides the map
 * toolbar. It then moves the camera to a saved city.
 */
package app.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import app.base.resources.AppState;
import app.map2.GmsMapOverlay;
import app.util.WeatherUtils;
import app.weather.handlers.ActionHandler;
import app.weather.model.CityData;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

public final class MapSearchMapReadyCallback implements OnMapReadyCallback {

    public final MapSearchActivityBase activity;

    public MapSearchMapReadyCallback(MapSearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        MapSearchActivityBase mapSearchActivityBase = activity;
        mapSearchActivityBase.googleMap = googleMap;
        new GmsMapOverlay(mapSearchActivityBase.mapView, googleMap);
        mapSearchActivityBase.googleMap.setOnCameraIdleListener(mapSearchActivityBase.mapReadyCallback);
        mapSearchActivityBase.googleMap.getUiSettings().setZoomControlsEnabled(true);
        mapSearchActivityBase.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The map opens on the located city, or on the notification city when none is located.
        int cityId = WeatherUtils.getLocationCityId() != -1 ? WeatherUtils.getLocationCityId() : WeatherUtils.getNotifyCityId();
        ActionHandler handler = AppState.settings.loadWeatherData(cityId);
        // loadWeatherData may return null, and then the camera keeps the map's default position;
        // otherwise it jumps without animation to the city at zoom 9.
        if (handler != null) {
            CityData cityData = ((City) handler.target).cityData;
            mapSearchActivityBase.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cityData.latitude, cityData.longitude), 9.0f));
        }
    }
}
