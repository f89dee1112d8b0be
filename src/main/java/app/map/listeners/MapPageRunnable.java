/*
 * Task that runs one map-view action chosen by the code given at construction. Code 0 reloads the
 * radar URL, code 1 sets loadState to 3 and refreshes the loading display, and any other code sets
 * loadState to 2, refreshes the display and replaces the page with a blank one.
 */
package app.map.listeners;

import android.webkit.WebView;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class MapPageRunnable implements Runnable {

    public final int action;

    public final _GoWeatherMapView mapView;

    public MapPageRunnable(_GoWeatherMapView mapView, int action) {
        this.action = action;
        this.mapView = mapView;
    }

    @Override
    public void run() {
        _GoWeatherMapView mapView = this.mapView;
        switch (action) {
            case 0:
                mapView.loadRadarUrl();
                break;
            case 1:
                mapView.loadState = 3;
                mapView.updateLoadingState();
                break;
            default:
                mapView.loadState = 2;
                mapView.updateLoadingState();
                WebView webView = mapView.webView;
                if (webView != null) {
                    // GoWeatherMapWebClient ignores the finish event for this blank page.
                    webView.loadUrl("about:blank");
                }
                break;
        }
    }
}
