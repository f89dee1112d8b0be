/*
 * Debounces searching on the map: each camera stop cancels the pending search and schedules it
 * again 500 ms later, so the search runs only after the camera has stayed still that long.
 */
package app.map;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;
import weather.tasks.MultiTaskRunnable;

public final class MapSearchCameraIdleListener implements GoogleMap.OnCameraIdleListener {

    public final MapSearchActivityBase activity;

    public MapSearchCameraIdleListener(MapSearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraIdle() {
        MapSearchActivityBase mapSearchActivityBase = activity;
        Handler handler = mapSearchActivityBase.handler;
        MultiTaskRunnable searchRunnable = mapSearchActivityBase.searchRunnable;
        // Removing first stops repeated camera stops from queueing several searches.
        handler.removeCallbacks(searchRunnable);
        mapSearchActivityBase.handler.postDelayed(searchRunnable, 500L);
    }
}
