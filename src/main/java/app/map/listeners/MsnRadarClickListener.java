/*
 * Handles clicks on the radar web view's controls and picks one of six behaviours from the action
 * code given at construction; codes above 5 show the dialog, as code 0 does. Each branch first
 * calls AppState.isRapidRepeat() and does nothing when it returns true. The layer branch copies
 * the map view's layers, the selected type and the controller into a new LayerSheet while holding
 * a lock on the layer list. The location branch injects a script that flies the page map to the
 * stored coordinates and then asks the page for its current time.
 */
package app.map.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.base.resources.AppState;
import app.radar.web.LayerSheet;
import app.radar.web.SwitchComparator;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import java.util.Collections;

public final class MsnRadarClickListener implements View.OnClickListener {

    public final int action;

    public final _MsnRadarMapWebView mapView;

    public MsnRadarClickListener(_MsnRadarMapWebView mapView, int action) {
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
                    _MsnRadarMapWebView mapView = this.mapView;
                    LayerSheet layerSheet = new LayerSheet();
                    // Sorting and copying both happen under the list's own monitor, and the
                    // SwitchComparator(3) sort reorders the map view's list itself, not just the
                    // sheet's copy.
                    synchronized (mapView.layers) {
                        Collections.sort(mapView.layers, new SwitchComparator(3));
                        layerSheet.layers.addAll(mapView.layers);
                        layerSheet.selectedType = mapView.currentLayerType;
                        layerSheet.layerController = mapView.layerController;
                    }
                    // The cast requires the map view's context to be an AppCompatActivity; any
                    // other context throws ClassCastException.
                    layerSheet.show(((AppCompatActivity) (mapView.getContext())).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
                }
                break;
            case 2:
                if (!AppState.isRapidRepeat()) {
                    _MsnRadarMapWebView mapView = this.mapView;
                    // Nothing happens until a location name is set. The coordinates go into the
                    // array as yCoord first, then xCoord.
                    if (mapView.locationName != null) {
                        mapView.runScript("javascript:(function(){ " +
                                "this.map.weatherMap.flyToLocation([" + mapView.yCoord + "," + mapView.xCoord + "],false,true,null);" +
                                "this.map.weatherMap.props.handlers.retrieveCurTime();" +
                                "})();");
                    }
                }

                break;
            case 3:
                if (!AppState.isRapidRepeat()) {
                    mapView.reloadMap();
                }
                break;
            case 4:
                if (!AppState.isRapidRepeat()) {
                    _MsnRadarMapWebView mapView = this.mapView;
                    // The URL label holds the URL of the last started page (set in
                    // MsnRadarWebViewClient.onPageStarted). Uri.parse does not validate it, and
                    // startActivity throws ActivityNotFoundException if no app handles the intent.
                    Uri uri = Uri.parse(mapView.binding.urlText.getText().toString());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    mapView.getContext().startActivity(intent);
                }
                break;case 5:
                if (!AppState.isRapidRepeat()) {
                    mapView.dismissDialog();
                }
                break;
            default:
                if (!AppState.isRapidRepeat()) {
                    mapView.showDialog();
                }
                break;
        }
    }
}
