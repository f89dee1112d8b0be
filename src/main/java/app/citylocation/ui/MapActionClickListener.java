/*
 * Click handler for map view actions, chosen by action: 0 calls toggleAddressShowType, and any
 * other value calls showAddressDialog, each given the map view.
 */
package app.citylocation.ui;

import android.view.View;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;

public final class MapActionClickListener implements View.OnClickListener {
    public final int action;
    public final CityLocationMapView mapView;

    public MapActionClickListener(CityLocationMapView v, int action) {
        this.action = action;
        this.mapView = v;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: CityLocationMapView.toggleAddressShowType(mapView); break;
            default: CityLocationMapView.showAddressDialog(mapView); break;
        }
    }
}
