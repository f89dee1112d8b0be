package tasks;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

/**
 * Work posted while a page is still loading; kind says what it does. Kind 15: the Windy map is
 * still loading 750 ms after a progress report, so its loading layout is shown (the chrome client
 * cancels the post once the page reaches 100).
 */
public final class PendingLoadTask implements Runnable {
    public final Object target;
    public final int kind;

    public PendingLoadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            _WindyRadarMapWebView mapView = (_WindyRadarMapWebView) target;
            mapView.views.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
