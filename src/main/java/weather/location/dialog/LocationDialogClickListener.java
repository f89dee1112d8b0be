/*
 * Handles the two buttons of the location prompt once a click has passed debouncing. Action 0
 * belongs to the positive button and hands the request to the city-list activity behind the
 * dialog's callback. That activity is flagged for the select-city dialog when no cities exist and
 * is marked as having requested permission. The requester is then timestamped and requestLocation
 * is started. Any other action only dismisses, and the dialog is dismissed after either branch.
 */
package weather.location.dialog;

import com.fenvaro.weather.ui.activity.BaseLocationActivity;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import app.task.CityListActionCallback;

import app.widget.task.CallbackAdapter;

import app.click.DebouncedClickListener;

public final class LocationDialogClickListener extends DebouncedClickListener {
    /**
     * 0 runs the location request; any other value only dismisses the dialog.
     */
    public final int action;
    public final LocationPromptDialogFragment dialog;

    public LocationDialogClickListener(LocationPromptDialogFragment dialogFragment, int i) {
        super();
        this.action = i;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onDebouncedClick() {
        switch (this.action) {
            case 0:
                LocationPromptDialogFragment dialog = this.dialog;
                CallbackAdapter callbackAdapter = dialog.callback;
                // With no callback attached, the positive button only closes the dialog.
                if (callbackAdapter != null) {
                    callbackAdapter.getClass();
                    int cityCount = WeatherDataManager.getCityCount();
                    // The adapter's target must be a CityListActionCallback, otherwise this cast
                    // throws.
                    CityListActionCallback cityListActionCallback = (CityListActionCallback) callbackAdapter.target;
                    CityListManagerActivity baseLocationActivity = cityListActionCallback.activity;
                    if (cityCount == 0) {
                        baseLocationActivity.isSelectCityDialogShowing = true;
                    }
                    BaseLocationActivity baseLocationActivity2 = cityListActionCallback.activity;
                    baseLocationActivity2.permissionRequested = true;
                    LocationPermissionRequester locationPermissionRequester = baseLocationActivity2.permissionHelper;
                    locationPermissionRequester.getClass();
                    // Stamped just before requestLocation, so the requester holds the time of this
                    // tap in milliseconds.
                    locationPermissionRequester.requestTime = System.currentTimeMillis();
                    locationPermissionRequester.requestLocation(baseLocationActivity2);
                }
                dialog.dismiss();
                return;
            default:
                LocationPromptDialogFragment dialog2 = this.dialog;
                CallbackAdapter callbackAdapter2 = dialog2.callback;
                dialog2.dismiss();
                return;
        }
    }
}
