/*
 * Handles two buttons of the map search screen by kind: kind 0 runs a search for the current
 * selection, and any other kind asks for the device location once the map is ready.
 */
package app.map;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import app.base.resources.AppState;
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

public final class MapSearchClickListener implements View.OnClickListener {

    public final int kind;
    public final MapSearchActivityBase activity;

    public MapSearchClickListener(MapSearchActivityBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Each action runs only when AppState.isRapidRepeat returns false.
                if (!AppState.isRapidRepeat()) {
                    MapSearchActivityBase mapSearchActivityBase = activity;
                    androidx.work.impl.model.e selection = mapSearchActivityBase.model;
                    // Without a selected model, the tap does nothing.
                    if (selection != null) {
                        double latitude = ((LatLng) selection.f).latitude;
                        mapSearchActivityBase.performSearch();
                    }
                    break;
                }
                break;
            default:
                if (!AppState.isRapidRepeat()) {
                    MapSearchActivityBase searchActivity = activity;
                    // Before onMapReady stores the map, googleMap is null and the location request
                    // is skipped.
                    if (searchActivity.googleMap != null) {
                        searchActivity.requestLocation();
                        break;
                    }
                }
                break;
        }
    }
}
