/*
 * A Runnable whose mode picks one job on the radar view: 0 reloads the map URL, 1 reinjects the
 * layer scripts, and any other value applies the view's pendingRadarType.
 */
package app.radar.web;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarWebTask implements Runnable {

    public final _RadarWebView radarWebView;
    public final int mode;

    public RadarWebTask(_RadarWebView radarWebView, int mode) {
        this.mode = mode;
        this.radarWebView = radarWebView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                radarWebView.loadMapUrl();
                break;
            case 1:
                radarWebView.layerManager.injectPageScripts();
                // Posting itself again makes mode 1 a 200 ms loop that runs until removeCallbacks
                // takes it off the view's queue.
                radarWebView.postDelayed(this, 200);
                break;
            default:
                radarWebView.applyRadarType(radarWebView.pendingRadarType);
                break;
        }
    }

}
