/*
 * Handles three city-list buttons, chosen by the mode given at construction. The add-city path
 * reads the stored city count and either shows a limit toast or starts the search screen through
 * the activity's launcher. The location path checks both location permissions: if both are granted
 * it asks the activity's requester for a location at once, and otherwise it shows a prompt dialog.
 * The unit path writes the flipped unit preference first, so the refreshed adapter and
 * WeatherDataUtil see the new value.
 */
package app.task;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.click.DebouncedClickListener;
import app.util.WeatherUtils;
import app.widget.task.CallbackAdapter;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.SearchCityActivity;
import com.fenvaro.weather.utils.WeatherDataUtil;
import weather.location.dialog.LocationPermissionRequester;
import weather.location.dialog.LocationPromptDialogFragment;

/**
 * Actions of the city-list screen: mode 0 opens the city search,
 * mode 1 starts locating or asks for the location permission,
 * other modes toggle the temperature unit.
 */
public final class CityListActionCallback extends DebouncedClickListener {

    public final int mode;
    public final CityListManagerActivity activity;

    public CityListActionCallback(final CityListManagerActivity activity,
                                   int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        switch (mode) {
            case 0: {
                WeatherDataManager.copyCityList();
                int size = WeatherDataManager.copyCityList().size();
                CityListManagerActivity activity = this.activity;
                // A size above 9 means ten or more stored cities, so the toast is shown and search
                // is not opened. For example, 9 cities opens the search screen and 10 shows the
                // toast.
                if (size > 9) {
                    activity.showToast(R.string.location_limit);
                    break;
                }
                Intent intent = new Intent(activity, SearchCityActivity.class);
                // Search is started through the activity's launcher, so its result goes to
                // whatever callback that launcher was registered with.
                activity.locationPermissionLauncher.launch(intent);
                break;
            }
            case 1: {
                String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                CityListManagerActivity activity = this.activity;
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission.
                // Both fine and coarse must be granted to skip the dialog.
                if (ContextCompat.checkSelfPermission(activity, strArr[0]) == 0 && ContextCompat.checkSelfPermission(activity, strArr[1]) == 0) {
                    // The activity flag and the requester's start time are set before
                    // requestLocation is called.
                    activity.permissionRequested = true;
                    LocationPermissionRequester locationPermissionRequester = activity.permissionHelper;
                    locationPermissionRequester.requestTime = System.currentTimeMillis();
                    locationPermissionRequester.requestLocation(activity);
                    return;
                }
                // Without both permissions, a prompt is shown instead. The four colour fields
                // receive colour resource ids, not resolved colour values.
                LocationPromptDialogFragment dialog = new LocationPromptDialogFragment();
                int white = R.color.white;
                int black = R.color.black;
                int gold_FA9E2B = R.color.gold_FA9E2B;
                dialog.cardBackgroundColor = white;
                dialog.negativeTextColor = black;
                dialog.messageTextColor = black;
                dialog.positiveTextColor = gold_FA9E2B;
                // The dialog's callback wraps this listener with code 17. The dialog is added to
                // the support fragment manager under the tag "location".
                dialog.callback = new CallbackAdapter(this, 17);
                dialog.show(activity.getSupportFragmentManager(), "location");
                break;
            }
            default: {
                // Unit 0 becomes 1 and any other stored value becomes 0, so repeated taps
                // alternate between the two.
                if (WeatherUtils.getTemperatureUnit() == 0) {
                    WeatherUtils.putCachedInt(WeatherUtils.application, 1, "setting_temperature_unit");
                } else {
                    WeatherUtils.putCachedInt(WeatherUtils.application, 0, "setting_temperature_unit");
                }
                CityListManagerActivity activity = this.activity;
                // If the adapter is still null, neither the list refresh nor the WeatherDataUtil
                // notification happens; only the unit animation runs.
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                    WeatherDataUtil.onTemperatureUnitChanged();
                }
                activity.animateTemperatureUnit();
                break;
            }
        }
    }
}
