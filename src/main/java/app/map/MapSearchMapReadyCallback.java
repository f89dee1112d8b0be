package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.base.resources.AppState;
import app.map2.GmsMapOverlay;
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
        AppState.settings.getClass();
        throw null;
    }
}
