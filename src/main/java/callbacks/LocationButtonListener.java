package callbacks;

import android.view.View;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

/**
 * Click on the map search screen's location button: asks for the device's position.
 */
public final class LocationButtonListener implements View.OnClickListener {
    public final MapSearchActivityBase activity;

    public LocationButtonListener(MapSearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestLocation();
    }
}
