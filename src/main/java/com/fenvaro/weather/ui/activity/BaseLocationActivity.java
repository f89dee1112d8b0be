/*
 * Provides a base for location screens that request location permission. It owns a
 * LocationPermissionRequester created with the activity itself as listener. It handles the results
 * of permission request 1000 by asking for a location on a grant, or by reporting a denial while
 * counting refusals in a cached int. On retry it checks that the saved notification city still
 * exists and falls back to the first stored city if not.
 */
package com.fenvaro.weather.ui.activity;

import android.os.Handler;

import app.holder.ValueHolder;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import weather.location.dialog.LocationPermissionRequester;
import weather.location.dialog.LocationActionListener;

import app.util.WeatherUtils;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

import androidx.core.app.ActivityCompat;

public abstract class BaseLocationActivity<P extends ValueHolder, V extends ViewBinding> extends BaseMvpActivity<P, V> implements LocationActionListener {
    public final Handler handler = new Handler();
    public boolean permissionRequested;
    /**
     * The requester is built during field initialisation with this activity, and the shown code
     * later reads its activity, handler and timeoutRunnable.
     */
    public final LocationPermissionRequester permissionHelper = new LocationPermissionRequester(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending timeout callback is removed here so it does not run after the activity is
        // destroyed.
        if (permissionHelper != null) {
            permissionHelper.handler.removeCallbacks(permissionHelper.timeoutRunnable);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null && requestCode == 1000) {
            if (grantResults.length > 1) {
                int firstResult = grantResults[0];
                int secondResult = grantResults[1];
            }
            // A result of 0 means PERMISSION_GRANTED. If either the first or the second requested
            // permission is granted, the location is requested and the refusal counter is reset to
            // 0.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                permissionHelper.requestLocation(this);
                WeatherUtils.putCachedInt(WeatherUtils.application, 0, "key_refuse_location_permission_times");
            } else if (grantResults.length > 1 && grantResults[1] == 0) {
                permissionHelper.requestLocation(this);
                WeatherUtils.putCachedInt(WeatherUtils.application, 0, "key_refuse_location_permission_times");
            } else if (grantResults.length > 0 && grantResults[0] == -1) {
                int refuseTimes = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "key_refuse_location_permission_times");
                // Refused before and no rationale shown any more: the listener is told not to jump to settings
                if (refuseTimes > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    LocationActionListener listener = permissionHelper.activity;
                    if (listener != null) {
                        listener.onPermissionResult(false);
                    }
                } else {
                    LocationActionListener listener = permissionHelper.activity;
                    if (listener != null) {
                        listener.onPermissionResult(true);
                    }
                }
                // The counter goes up on every denial, whichever branch ran. For example, a first
                // denial reads 0, reports true and stores 1. A later denial where the rationale is
                // no longer offered reports false.
                WeatherUtils.putCachedInt(WeatherUtils.application, refuseTimes + 1, "key_refuse_location_permission_times");
            }
        }
    }

    @Override
    public void onPermissionResult(boolean jumpSettingPage) {
        showToast(R.string.co_open_app_settings);
        onCancel();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onRetry() {
        // Checks the notification city id against a copy of the city list. It keeps the id if a
        // city still has it, otherwise it uses the first city's id, or -1 when the list is empty.
        // For example, with a saved id of 5 and cities 3 and 7, the id 3 is saved.
        int currentCityId = WeatherUtils.getNotifyCityId();
        ArrayList<City> cityArrayList = WeatherDataManager.copyCityList();
        int checkId = -1;
        boolean found = false;
        for (City city : cityArrayList) {
            if (city.cityData.cityId == currentCityId) {
                checkId = currentCityId;
                found = true;
                break;
            }
        }
        if (!found) {
            checkId = cityArrayList.size() > 0 ? cityArrayList.get(0).cityData.cityId : -1;
        }
        // The id is written back only when it differs from the one read.
        if (currentCityId != checkId) {
            WeatherUtils.saveNotifyCityId(checkId);
        }
    }
}
