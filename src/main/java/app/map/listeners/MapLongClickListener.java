/*
 * Long-pressing the attached view makes the map view reload its radar page through loadRadarUrl(),
 * and returning true marks the press consumed, so no click follows it.
 */
package app.map.listeners;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class MapLongClickListener implements View.OnLongClickListener {

    public final _GoWeatherMapView mapView;

    public MapLongClickListener(_GoWeatherMapView mapView){
        this.mapView = mapView;
    }


    @Override
    public boolean onLongClick(View v) {
        mapView.loadRadarUrl();
        return true;
    }
}
