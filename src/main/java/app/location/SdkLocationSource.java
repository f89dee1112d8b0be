/*
 * Gets one fix from a named LocationManager provider. It reports success through
 * SdkLocationListener and posts its timeout task on failure or after 10 s. start does nothing
 * while running, and it needs the provider enabled plus the matching permission: fine for "gps",
 * coarse for any other name. stopUpdates, shared by stop and the listener, clears running, cancels
 * the timeout and unregisters the listener, so a new start can follow.
 */
package app.location;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.runner.TimeoutRunnable;

import fenvaro.lib.weather.weather_data.DataConstants;
import fenvaro.lib.weather.weather_data.WeatherStats;

public final class SdkLocationSource extends LocationSource{
    public final Handler handler;
    public final SdkLocationListener locationListener;
    public final LocationManager locationManager;
    public final TimeoutRunnable timeoutTask;
    public final String provider;
    public boolean running;

    public SdkLocationSource(String provider) {
        this.provider = provider;
        this.handler = new Handler(Looper.getMainLooper());
        this.locationListener = new SdkLocationListener(this);
        this.timeoutTask = new TimeoutRunnable(this, 29);
        LocationManager manager = (LocationManager) WeatherStats.application.getSystemService("location");
        this.locationManager = manager;
    }

    @Override
    public final String toString() {
        return "_SdkLocationUtils-" + this.provider;
    }

    @Override
    public final void stop() {
        this.stopUpdates();
    }

    @Override
    public final void start() {
        if (!this.running) {
            this.running = true;
            // Clears any leftover timeout so that only the one armed below can fire.
            this.handler.removeCallbacks(this.timeoutTask);

            boolean hasPermission = false;

            // A disabled provider leaves hasPermission false, so it fails the same way a missing
            // permission does. Example: with "passive" disabled, the timeout is posted at once.
            if (this.locationManager.isProviderEnabled(this.provider)) {
                if (this.provider.equals("gps")) {
                    hasPermission = ContextCompat.checkSelfPermission(WeatherStats.application, "android.permission.ACCESS_FINE_LOCATION") == 0;
                } else {
                    hasPermission = ContextCompat.checkSelfPermission(WeatherStats.application, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                }
            }

            if (hasPermission) {
                // The update arrives on the handler's main looper, the same thread that runs the
                // timeout.
                this.locationManager.requestSingleUpdate(this.provider, this.locationListener, this.handler.getLooper());
                int config = DataConstants.configValue;
                this.handler.postDelayed(this.timeoutTask, 10000);
                Log.d("g", "_SdkLocationUtils.startLocating: provider=" + this.provider);
            } else {
                this.handler.post(this.timeoutTask);
                Log.d("g", "_SdkLocationUtils.startLocating: failed because isProviderEnabled=false or !hasPermission, provider=" + this.provider);
            }

        }
    }

    public final void stopUpdates() {
        this.running = false;
        this.handler.removeCallbacks(this.timeoutTask);
        this.locationManager.removeUpdates(this.locationListener);
    }
}
