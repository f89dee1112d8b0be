/*
 * Handles clicks for several controls of the map web view, with the control chosen by the kind
 * fixed at construction. Kind 0 swaps the button panel for the settings panel, and kind 1 picks a
 * data set by matching the clicked view against six menu items. The other kinds reload the page,
 * show or dismiss a dialog, or go back. Every kind except 0 first checks AppState and drops the
 * click when it reports a rapid repeat.
 */
package weather.jma.web;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.RadarWebViewBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import app.base.resources.AppState;

public final class MapButtonClickListener implements View.OnClickListener {
    // Selects which control of the map view this listener serves.
    public final int kind;
    public final _JmaMapWebView mapView;

    public MapButtonClickListener(_JmaMapWebView mapView, int kind) {
        this.kind = kind;
        this.mapView = mapView;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ConstraintLayout) mapView.binding.buttonDiv).setVisibility(View.GONE);
                ((ConstraintLayout) mapView.binding.settingsDiv).setVisibility(View.VISIBLE);
                // Kind 0 skips the rapid-repeat check, so every tap swaps the panels.
                break;
            case 1:
                if (AppState.isRapidRepeat()) break;
                final RadarWebViewBinding binding = mapView.binding;
                // Views are compared by identity with each item's root layout, and a view that
                // matches none of the six items leaves the type unchanged.
                if (view == ((ConstraintLayout) ((androidx.work.impl.model.i_2) binding.typhoonItem).d)) {
                    mapView.setType("loadTyphoonData");
                } else if (view == ((ConstraintLayout) ((androidx.work.impl.model.i_2) binding.warningItem).d)) {
                    mapView.setType("loadWarningData");
                } else if (view == ((ConstraintLayout) ((androidx.work.impl.model.i_2) binding.himawariItem).d)) {
                    mapView.setType("loadHimawariData");
                } else if (view == ((ConstraintLayout) ((androidx.work.impl.model.i_2) binding.tideItem).d)) {
                    mapView.setType("loadTideLevelData");
                } else if (view == ((ConstraintLayout) ((androidx.work.impl.model.i_2) binding.volcanoItem).d)) {
                    mapView.setType("loadVolcanoData");
                } else if (view == ((ConstraintLayout) ((androidx.work.impl.model.i_2) binding.earthquakeItem).d)) {
                    mapView.setType("loadEarthquakeData");
                }
                break;
            case 2:
                if (AppState.isRapidRepeat()) break;
                // Reloads whatever the map currently shows and leaves the selected type as it is.
                mapView.reloadCurrent();
                break;
            case 3:
                if (AppState.isRapidRepeat()) break;
                mapView.showDialog();
                break;
            case 4:
                if (AppState.isRapidRepeat()) break;
                // Back handling is delegated to the map view.
                mapView.handleBack();
                break;
            case 5:
                if (AppState.isRapidRepeat()) break;
                mapView.dismissDialog();
                break;
            // Any kind above 5 behaves like kind 3 and shows the map fullscreen.
            default:
                if (AppState.isRapidRepeat()) break;
                mapView.showDialog();
                break;
        }
    }
}
