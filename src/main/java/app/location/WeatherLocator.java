/*
 * Holds the locating state for the whole process and the helpers that ReverseGeocodeRunnable uses.
 * startLocating and reset act only on the main thread; from elsewhere they post a BackgroundTask
 * to the main looper instead. startLocating sets status 1 and starts a new MultiProviderLocator,
 * and reset sets status 0 and tears everything down. Any status of 3 or more schedules
 * timeoutRunnable after 2 s.
 */
package app.location;

import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fenvaro.lib.weather.weather_data.WeatherRepository;
import fenvaro.lib.weather.weather_data.WeatherTask;

import app.util2.ObjectPool;

import app.melreno.BackgroundTask;
import app.weather.model.City;

public abstract class WeatherLocator {
    public static final MutableLiveData statusLiveData;
    public static final Handler handler;
    public static final BackgroundTask timeoutRunnable;
    /**
     * Static, so at most one locator and one geocode task are referenced at a time.
     * LocatingTimeoutRunnable and reset clear them.
     */
    public static MultiProviderLocator locator;
    public static ReverseGeocodeRunnable geocodeTask;

    public static synchronized void startLocating() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            (new Handler(Looper.getMainLooper())).post(new BackgroundTask(4));
        } else {
            Integer value = (Integer) statusLiveData.getValue();
            int currentStatus = value == null ? 0 : value;
            // Status 1 or 2 blocks a new start. Any other value, including a null read as 0,
            // starts a fresh locator.
            if (currentStatus != 1 && currentStatus != 2) {
                setStatus(1);
                locator = new MultiProviderLocator();
                locator.listener = new ObjectPool(3);
                locator.start();
            }
        }
    }

    public static synchronized void setStatus(int status) {
        statusLiveData.postValue(status);
        // 结束状态（3 及以上）会在 2 秒后触发 timeoutRunnable。
        handler.removeCallbacks(timeoutRunnable);
        if (status >= 3) {
            handler.postDelayed(timeoutRunnable, 2000L);
        }

    }

    public static void releaseGeocodeTask() {
        ReverseGeocodeRunnable task = geocodeTask;
        if (task != null) {
            WeatherTask weatherTask = task.weatherTask;
            if (weatherTask != null) {
                // The flag takes the return value of cancel(); without a task it is simply set.
                // The reference is dropped either way.
                task.cancelled = weatherTask.cancel();
            } else {
                task.cancelled = true;
            }

            geocodeTask = null;
        }

    }

    public static synchronized void reset() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            (new Handler(Looper.getMainLooper())).post(new BackgroundTask(5));
        } else {
            setStatus(0);
            if (locator != null) {
                locator.stopAll();
                locator = null;
            }

            releaseGeocodeTask();
        }
    }

    /**
     * Returns true once a run of qualifying characters reaches 2, or 4 when strict; a name
     * containing either listed word forces strict. Example: "12 Main" becomes "12Main", the digits
     * reset the count, and "Ma" reaches 2, so it passes. "5丁目" is strict with only 2 letters, so
     * it fails.
     */
    public static boolean isValidName(String name, boolean strict) {
        if (!TextUtils.isEmpty(name)) {
            String unWarppedString = name.replaceAll("\\s", "");
            if (unWarppedString.contains("丁目")) {
                strict = true;
            }

            if (unWarppedString.contains("道路")) {
                strict = true;
            }

            // 连续出现足够多的非数字、非标点字符时才视为有效地名。
            int letterCount = 0;

            for (int i = 0; i < unWarppedString.length(); ++i) {
                char c = unWarppedString.charAt(i);
                if (!Character.isDigit(c)) {
                    boolean separator = false;

                    // Characters in this ten-character literal are treated like digits and end the
                    // current run.
                    for (int j = 0; j < 10; ++j) {
                        if ("٠١٢٣٤٥٦٧٨٩".charAt(j) == c) {
                            separator = true;
                            break;
                        }
                    }

                    if (!separator) {
                        for (int k = 0; k < 5; ++k) {
                            if (",.'\"-".charAt(k) == c) {
                                separator = true;
                                break;
                            }
                        }
                    }

                    if (!separator && !Character.isWhitespace(c)) {
                        ++letterCount;
                        if (letterCount >= (strict ? 4 : 2)) {
                            return true;
                        }
                        continue;
                    }
                }

                // Any digit, listed character or whitespace resets the count, so the qualifying
                // characters must be consecutive.
                letterCount = 0;
            }

            Log.d("j", "_WeatherDataModuleLocatingHelper.checkLocationNameFormat: false=".concat(unWarppedString));
        }
        return false;
    }

    /**
     * cityName falls back from locality to sub-admin area to empty, the same order run uses for
     * its second name. Every string field is left non-null.
     */
    public static City buildWeatherLocation(Address address, String key, Location location) {
        City city = new City();

        city.displayName = key;

        city.latitude = location.getLatitude();
        city.longitude = location.getLongitude();

        String str = address.getLocality();

        if (TextUtils.isEmpty(str)) {
            str = address.getSubAdminArea();

            if (TextUtils.isEmpty(str)) {
                str = "";
            }
        }
        city.cityName = str;

        str = address.getAdminArea();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        city.adminName = str;

        str = address.getCountryName();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        city.countryName = str;

        str = address.getCountryCode();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        city.countryCode = str;

        return city;
    }

    static {
        // statusLiveData is the repository's LiveData itself, so setStatus publishes straight to
        // it.
        statusLiveData = WeatherRepository.liveData;
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new BackgroundTask(3);
    }
}
