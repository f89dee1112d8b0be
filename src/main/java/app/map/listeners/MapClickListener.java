/*
 * Dispatches taps on the radar map's controls to the map view, with the kind number choosing the
 * action. Layer buttons select a named layer, and two buttons switch the hasSettings flag on and
 * off. The remaining buttons drive the map's web view through JavaScript calls or reload the radar
 * page. Every branch first asks AppState.isRapidRepeat and drops the tap when it returns true.
 */
package app.map.listeners;

import android.text.TextUtils;
import android.view.View;

import app.base.resources.AppState;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class MapClickListener implements View.OnClickListener {

    /**
     * Kinds 0 to 11 have their own cases; any other value selects the snow layer.
     */
    public final int kind;
    public final _GoWeatherMapView map;

    public MapClickListener(_GoWeatherMapView map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            case 0:
                if (!AppState.isRapidRepeat()) {
                    _GoWeatherMapView.applyLayer(map, "humidity-layout");
                }
                break;

            case 1:
                if (!AppState.isRapidRepeat()) {
                    _GoWeatherMapView.applyLayer(map, "clouds-layout");
                }
                break;

            case 2:
                if (!AppState.isRapidRepeat()) {
                    _GoWeatherMapView.applyLayer(map, "pressure-layout");
                }
                break;

            case 3:
                // Acts only when the flag actually changes, so repeated taps on an already-set
                // flag do not call updateLoadingState again; kind 4 mirrors this when clearing it.
                if (!AppState.isRapidRepeat() && !map.hasSettings) {
                    map.hasSettings = true;
                    map.updateLoadingState();
                }
                break;

            case 4:
                if (!AppState.isRapidRepeat() && map.hasSettings) {
                    map.hasSettings = false;
                    map.updateLoadingState();
                }
                break;

            case 5:
                if (!AppState.isRapidRepeat()
                        && map.webView != null
                        && !TextUtils.isEmpty(map.regionName)) {
                    // escape the name so it stays inside the JavaScript string literal
                    String safeName = map.regionName.replace("\\", "\\\\").replace("'", "\\'");
                    // Backslashes are doubled before quotes are escaped. In the other order the
                    // backslash added for a quote would itself be doubled: O'Brien would become
                    // O\\'Brien, which ends the string early, instead of O\'Brien.
                    map.webView.loadUrl(
                            "javascript:showMarkerAutoSearch(" + map.latitude + "," + map.longitude + ",'" + safeName + "');"
                    );
                }
                break;

            case 6:
                if (!AppState.isRapidRepeat()) {
                    map.loadRadarUrl();
                }
                break;

            case 7:
                if (!AppState.isRapidRepeat() && map.webView != null) {
                    // Like kind 5, zoom checks webView for null and ignores the tap if it is
                    // missing.
                    map.webView.loadUrl("javascript:zoom_in()");
                }
                break;

            case 8:
                if (!AppState.isRapidRepeat() && map.webView != null) {
                    map.webView.loadUrl("javascript:zoom_out()");
                }
                break;

            case 9:
                if (!AppState.isRapidRepeat()) {
                    _GoWeatherMapView.applyLayer(map, "temp-layout");
                }
                break;

            case 10:
                if (!AppState.isRapidRepeat()) {
                    _GoWeatherMapView.applyLayer(map, "wind-layout");
                }
                break;

            case 11:
                if (!AppState.isRapidRepeat()) {
                    _GoWeatherMapView.applyLayer(map, "rain-layout");
                }
                break;

            // Catches every kind outside 0 to 11.
            default:
                if (!AppState.isRapidRepeat()) {
                    _GoWeatherMapView.applyLayer(map, "snow-layout");
                }
                break;
        }
    }
}
