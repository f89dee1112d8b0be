/*
 * Requests a location from the Play services fused provider, reports it through
 * FusedLocationCallback, and uses a timeout task as the failure path. start picks the request from
 * the granted permission and arms a 10 s timeout on a main-looper handler. stop clears the running
 * flag, cancels the pending timeout and removes the callback. The running flag makes repeat start
 * calls do nothing until stop runs. The callback also posts this timeout task when a result
 * carries no location.
 */
package app.location;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.runner.TimeoutRunnable;

import fenvaro.lib.weather.weather_data.DataConstants;
import fenvaro.lib.weather.weather_data.WeatherStats;

public final class FusedLocationSource extends LocationSource {
    public final FusedLocationProviderClient client;
    public final Handler handler;
    public final FusedLocationCallback locationCallback;
    public final TimeoutRunnable timeoutTask;
    public boolean running;

    public FusedLocationSource() {
        FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(WeatherStats.application);
        this.client = fusedClient;
        this.handler = new Handler(Looper.getMainLooper());
        this.locationCallback = new FusedLocationCallback(this);
        this.timeoutTask = new TimeoutRunnable(this, 28);
    }

    @Override
    public final String toString() {
        return "_GmsLocationUtils-PRIORITY_HIGH_ACCURACY";
    }

    @Override
    public final void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.timeoutTask);
        this.client.removeLocationUpdates(this.locationCallback);
    }

    @Override
    public final void start() {
        if (!this.running) {
            this.running = true;
            // Drops any timeout left over so that only the one armed below can fire.
            this.handler.removeCallbacks(this.timeoutTask);
            // 按已有权限选择定位精度，无权限时立即按超时处理。
            boolean fine = ContextCompat.checkSelfPermission(WeatherStats.application, "android.permission.ACCESS_FINE_LOCATION") == 0;
            if (fine) {
                LocationRequest request = LocationRequest.create();
                // Priority 100 is the high-accuracy level, matching what toString reports.
                // waitForAccurateLocation lets the provider delay the first fix until it is
                // precise.
                request.setPriority(100);
                request.setWaitForAccurateLocation(true);
                this.client.requestLocationUpdates(request, this.locationCallback, Looper.getMainLooper());
                int config = DataConstants.configValue;
                this.handler.postDelayed(this.timeoutTask, 10000);
                Log.d("c", "_GmsLocationUtils.startLocating: PRIORITY_HIGH_ACCURACY");
            } else if (ContextCompat.checkSelfPermission(WeatherStats.application, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // With only coarse permission, the request keeps the default priority from
                // LocationRequest.create(), and the log line reports that value.
                LocationRequest request = LocationRequest.create();
                this.client.requestLocationUpdates(request, this.locationCallback, Looper.getMainLooper());
                int config = DataConstants.configValue;
                this.handler.postDelayed(this.timeoutTask, 10000);
                Log.d("c", "_GmsLocationUtils.startLocating: getPriority=" + request.getPriority());
            } else {
                // Posting the timeout with no delay reports failure right away, through the same
                // path a real timeout takes.
                this.handler.post(this.timeoutTask);
                Log.d("c", "_GmsLocationUtils.startLocating: failed because !hasPermission");
            }
        }
    }
}
