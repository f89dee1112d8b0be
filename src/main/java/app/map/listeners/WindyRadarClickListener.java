/*
 * Handles clicks on this radar web view's controls, choosing the action by the code given at
 * construction. Codes 0 and 1 show the dialog, 2 opens the layer sheet, 3 and 4 refresh the map
 * URL, 5 opens the URL label's text externally, and any other code dismisses the dialog. Every
 * action is skipped while AppState.isRapidRepeat() returns true.
 */
package app.map.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.base.resources.AppState;
import app.radar.web.LayerSheet;
import app.radar.web.SwitchComparator;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import java.util.Collections;

public final class WindyRadarClickListener implements View.OnClickListener {

    public final int action;

    public final _WindyRadarMapWebView mapView;

    public WindyRadarClickListener(_WindyRadarMapWebView mapView, int action) {
        this.action = action;
        this.mapView = mapView;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                if (!AppState.isRapidRepeat()) {
                    mapView.showDialog();
                }
                break;
            case 1:
                if (!AppState.isRapidRepeat()) {
                    mapView.showDialog();
                }
                break;
            case 2:
                if (!AppState.isRapidRepeat()) {
                    _WindyRadarMapWebView mapView = this.mapView;
                    LayerSheet layerSheet = new LayerSheet();
                    // The layers are sorted with SwitchComparator(4) and copied while holding the
                    // list's monitor; the sort reorders the map view's own list as well as the
                    // copy.
                    synchronized (mapView.layers) {
                        Collections.sort(mapView.layers, new SwitchComparator(4));
                        layerSheet.layers.addAll(mapView.layers);
                        layerSheet.selectedType = mapView.selectedLayer;
                        layerSheet.layerController = mapView.layerSwitcher;
                    }
                    // Requires an AppCompatActivity context; any other context throws
                    // ClassCastException.
                    layerSheet.show(((AppCompatActivity) (mapView.getContext())).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
                }
                break;
            case 3:
                if (!AppState.isRapidRepeat()) {
                    mapView.refreshMapUrl();
                }
                break;
            case 4:
                if (!AppState.isRapidRepeat()) {
                    mapView.refreshMapUrl();
                }

                break;
            case 5:
                if (!AppState.isRapidRepeat()) {
                    _WindyRadarMapWebView mapView = this.mapView;
                    // Uri.parse does not check the label text, and startActivity throws
                    // ActivityNotFoundException when no app handles the intent.
                    Uri uri = Uri.parse(mapView.views.urlText.getText().toString());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    mapView.getContext().startActivity(intent);
                }

                break;
            default:
                if (!AppState.isRapidRepeat()) {
                    mapView.dismissDialog();
                }
                break;
        }
    }
}
