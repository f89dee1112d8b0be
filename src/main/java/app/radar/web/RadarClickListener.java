/*
 * Turns a button tap into one radar web view action, picked by the integer mode fixed at
 * construction: closing or opening the view's dialog, showing the radar option sheet or the layer
 * sheet, reloading the map, opening the current page address in another app, or switching to layer
 * 1, 2 or 3. Each branch first asks AppState.isRapidRepeat() and does nothing when it returns
 * true, so fast repeated taps are dropped. Every action works on the shared radarWebView and its
 * layerManager.
 */
package app.radar.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.base.resources.AppState;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One listener class serves many buttons; each instance gets its own mode, so the button's
 * behaviour is set when the listener is created.
 */
public final class RadarClickListener implements View.OnClickListener {

    public final _RadarWebView radarWebView;
    public final int mode;

    public RadarClickListener(_RadarWebView radarWebView, int mode) {
        this.mode = mode;
        this.radarWebView = radarWebView;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (!AppState.isRapidRepeat()) {
                    radarWebView.dismissDialog();
                }
                break;
            case 1:
                if (!AppState.isRapidRepeat()) {
                    radarWebView.showDialog();
                }
                break;
            case 2:
                if (!AppState.isRapidRepeat()) {
                    radarWebView.showDialog();
                }
                break;
            case 3:
                if (!AppState.isRapidRepeat()) {
                    // The option sheet reports back through the view's taskRunner and opens with
                    // the saved radar preselected; getContext() must be an AppCompatActivity or
                    // the cast throws.
                    OptionSheet radarDialog = new OptionSheet();
                    radarDialog.callback = radarWebView.taskRunner;
                    radarDialog.selectedId = _RadarWebView.readSaveRadar(radarWebView);
                    radarDialog.show(((AppCompatActivity) radarWebView.getContext()).getSupportFragmentManager(), "_RadarWebViewRadarDialog");
                }
                break;
            case 4:
                if (!AppState.isRapidRepeat()) {
                    RadarWebController layerManager = radarWebView.layerManager;
                    LayerSheet layerDialog = new LayerSheet();
                    // Sorting and copying hold the lock on layerManager.data, so other code that
                    // locks on the same list cannot change it mid-sort. SwitchComparator mode 0
                    // orders LayerItem by ascending index, and the sheet gets its own list of the
                    // sorted entries.
                    synchronized (layerManager.data) {
                        Collections.sort((ArrayList) layerManager.data, new SwitchComparator(0));
                        layerDialog.layers.addAll((ArrayList) layerManager.data);
                        layerDialog.selectedType = RadarWebController.loadSavedLayer();
                        layerDialog.layerController = (LayerSelectionListener) layerManager.helper;
                    }
                    layerDialog.show(((AppCompatActivity) radarWebView.getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
                }
                break;
            case 5:
                if (!AppState.isRapidRepeat()) {
                    // 强制加载显示
                    radarWebView.loadMapUrl();
                }
                break;
            case 6:
                if (!AppState.isRapidRepeat()) {
                    // 网页加载失败，打开地址
                    Uri uri = Uri.parse(radarWebView.binding.urlText.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    radarWebView.getContext().startActivity(intent);
                }
                break;
            case 7:
                if (!AppState.isRapidRepeat()) {
                    radarWebView.layerManager.selectLayer(1);
                }
                break;
            case 8:
                if (!AppState.isRapidRepeat()) {
                    radarWebView.layerManager.selectLayer(2);
                }
                break;
            // Mode 9 and every other unmatched value, negatives included, select layer 3.
            default:
                if (!AppState.isRapidRepeat()) {
                    radarWebView.layerManager.selectLayer(3);
                }
                break;
        }
    }
}
