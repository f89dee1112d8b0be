/*
 * Each time location is wanted, decides whether to ask for location permissions, start locating,
 * or report a network error. The first call on an instance also subscribes the activity to the
 * weather repository's LiveData. When locating starts, a timeout runnable is posted to run 40
 * seconds later on the handler.
 */
package weather.location.dialog;

import android.os.Handler;

import com.fenvaro.weather.ui.activity.BaseLocationActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvaro.weather.R;

import fenvaro.lib.weather.weather_data.WeatherRepository;

import app.task.ObserverDispatcher;

import app.location.WeatherLocator;

import app.util.WeatherUtils;

import weather.tasks.MultiTaskRunnable;

public final class LocationPermissionRequester {
    /**
     * Static, so it is shared by every instance in the process; it is cleared by the first call
     * that finds fine location missing.
     */
    public static boolean firstRequest = true;
    public final BaseLocationActivity activity;
    public boolean observing = false;
    /**
     * Built without a Looper argument, so it binds to the Looper of the constructing thread, which
     * must have one.
     */
    public final Handler handler = new Handler();
    public long requestTime = 0;
    public final MultiTaskRunnable timeoutRunnable = new MultiTaskRunnable(this, 2);

    public LocationPermissionRequester(BaseLocationActivity baseLocationActivity) {
        this.activity = baseLocationActivity;
    }

    public final void requestLocation(BaseLocationActivity baseLocationActivity) {
        // Guards against adding a second observer on repeated calls; the observer follows the
        // activity's lifecycle.
        if (!this.observing) {
            WeatherRepository.liveData.observe(baseLocationActivity, new ObserverDispatcher(this, 8));
            this.observing = true;
        }
        String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        if (firstRequest && ContextCompat.checkSelfPermission(baseLocationActivity, strArr[0]) != 0) {
            // The first time, ask even if only coarse location is granted
            firstRequest = false;
            ActivityCompat.requestPermissions(baseLocationActivity, strArr, 1000);
        } else if (ContextCompat.checkSelfPermission(baseLocationActivity, strArr[0]) != 0 && ContextCompat.checkSelfPermission(baseLocationActivity, strArr[1]) != 0) {
            ActivityCompat.requestPermissions(baseLocationActivity, strArr, 1000);
        } else if (WeatherUtils.isNetworkConnectedCompat(baseLocationActivity)) {
            WeatherLocator.startLocating();
            // 40000 ms is 40 seconds; each call that reaches this branch posts the same runnable
            // again.
            this.handler.postDelayed(this.timeoutRunnable, 40000L);
        } else {
            WeatherUtils.showToastRes(baseLocationActivity, R.string.lc_network_connection_error);
        }
    }
}
