/*
 * Click handler that sets the layer of msnRadarMapContainer in the card's binding from the index
 * given at construction. Index 0 selects layer 1, index 1 selects layer 2, and any other index
 * selects layer 3. Nothing happens while AppState.isRapidRepeat() returns true, and the cast
 * requires the card's binding to be an MsnRadarBinding, otherwise it throws ClassCastException.
 */
package app.map.listeners;

import android.view.View;

import app.base.resources.AppState;
import app.radar.web.RadarCardView;
import app.ui.binding.MsnRadarBinding;

public final class RadarLayerClickListenerAlt implements View.OnClickListener {

    public final int layerIndex;

    public final RadarCardView layerOwner;

    public RadarLayerClickListenerAlt(RadarCardView layerOwner, int layerIndex) {
        this.layerIndex = layerIndex;
        this.layerOwner = layerOwner;
    }

    @Override
    public void onClick(View view) {
        switch (layerIndex) {
            case 0:
                if (!AppState.isRapidRepeat()) {
                    ((MsnRadarBinding) layerOwner.binding).msnRadarMapContainer.setLayer(1);
                }
                break;
            case 1:
                if (!AppState.isRapidRepeat()) {
                    ((MsnRadarBinding) layerOwner.binding).msnRadarMapContainer.setLayer(2);
                }
                break;
            default:
                if (!AppState.isRapidRepeat()) {
                    ((MsnRadarBinding) layerOwner.binding).msnRadarMapContainer.setLayer(3);
                }
                break;
        }
    }
}
