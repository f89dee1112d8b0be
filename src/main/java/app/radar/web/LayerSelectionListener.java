/*
 * Callback for handing a chosen layer item to its listener.
 */
package app.radar.web;

public interface LayerSelectionListener {
    void onLayerSelected(LayerItem item);
}
