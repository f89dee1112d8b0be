/*
 * Carries the search activity to GeocodeTask, which keeps the holder only through a weak
 * reference.
 */
package app.map;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

public final class MapSearchHolder {

    public final MapSearchActivityBase activity;

    public MapSearchHolder(MapSearchActivityBase activity) {
        this.activity = activity;
    }
}
