/*
 * Starts a location lookup from the guide location screen. The first call subscribes to the
 * weather repository's live data for the activity's lifecycle. Every call then either requests
 * location permissions, or starts locating and schedules the timeout task on the main thread.
 */
package app.guide;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.ui.widget.ObserverAdapter;
import app.location.WeatherLocator;

import android.os.Handler;
import android.os.Looper;

import androidx.datastore.core.h0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.model.l_2;

import com.weather.lib_common_api.ui.guide.GuideLocationActivity;

import fenvaro.lib.weather.weather_data.WeatherRepository;

public final class GuideLocationHelper {

    /**
     * This handler is bound to the main looper, so the delayed timeout task runs on the UI thread.
     */
    public final Handler handler;
    public final androidx.activity.d_2 timeoutTask;
    public l_2 workSpec;
    public int retryCount;
    public long startTime;
    public boolean observing;

    // Only the first request is made while fine location alone is missing;
    // later requests are made only when both permissions are missing.
    public static boolean firstPermissionRequest = true;

    public GuideLocationHelper() {
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new androidx.activity.d_2(this, 14);
    }

    public final void requestLocation(GuideLocationActivity activity) {
        // This flag stops repeated calls from adding a second observer to the same live data.
        if (!observing) {
            WeatherRepository.liveData.observe(activity, new ObserverAdapter(new h0_2(this, 28), 4));
            observing = true;
        }
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // Example: a later call with only coarse location granted passes this test, fails the
        // both-missing check below, and starts locating with coarse access.
        if (!firstPermissionRequest || ContextCompat.checkSelfPermission(activity, permissions[0]) == 0) {
            if (ContextCompat.checkSelfPermission(activity, permissions[0]) != 0 && ContextCompat.checkSelfPermission(activity, permissions[1]) != 0) {
                ActivityCompat.requestPermissions(activity, permissions, 1000);
            } else {
                MutableLiveData liveData = WeatherRepository.liveData;
                WeatherLocator.startLocating();
                // Run the timeout task if no location arrives within 40 seconds
                this.handler.postDelayed(this.timeoutTask, 40000);
            }
        } else {
            // The flag is static and cleared before asking, so this branch runs at most once while
            // the class stays loaded.
            firstPermissionRequest = false;
            ActivityCompat.requestPermissions(activity, permissions, 1000);
        }
    }
}
