/*
 * One listener class serves two buttons of the air quality map: kind 0 closes the screen with its
 * exit transition, and any other kind recentres the map on the city.
 */
package app.map;

import android.view.View;

import app.base.resources.AppState;
import app.weather.model.CityData;
import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

public final class AirQualityClickListener implements View.OnClickListener {

    public final int kind;
    public final AirQualityMapActivity activity;

    public AirQualityClickListener(AirQualityMapActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Both actions run only when AppState.isRapidRepeat returns false.
                if (!AppState.isRapidRepeat()) {
                    activity.finishAfterTransition();
                }
                break;
            default:
                if (!AppState.isRapidRepeat()) {
                    AirQualityMapActivity mapActivity = activity;
                    CityData cityRef = mapActivity.cityData;
                    // With either the city or the map still null the tap does nothing; otherwise
                    // the camera moves there with animation.
                    if (cityRef != null && mapActivity.googleMap != null) {
                        mapActivity.mapOverlay.moveToLocation(cityRef.latitude, cityRef.longitude, true);
                    }
                }
                break;
        }
    }
}
