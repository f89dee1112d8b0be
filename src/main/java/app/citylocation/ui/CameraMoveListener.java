/*
 * While the map camera moves, clears the map view's selected city and shows a loading string in
 * its text view until the camera settles.
 */
package app.citylocation.ui;

import android.widget.TextView;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.google.android.gms.maps.GoogleMap;

import com.fenvaro.weather.R;

public final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {
    public final CityLocationMapView mapView;

    public CameraMoveListener(CityLocationMapView v) {
        mapView = v;
    }

    @Override
    public final void onCameraMove() {
        // With cityInfo null, EditCityButtonListener adds nothing, so a name confirmed mid-move
        // creates no city.
        mapView.cityInfo = null;
        ((TextView) mapView.binding.textView).setText(R.string.co_loading_2);
    }
}
