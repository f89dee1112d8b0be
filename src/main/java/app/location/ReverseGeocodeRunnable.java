/*
 * Turns one location fix into candidate City entries, compares them with the first favorite city,
 * and ends by posting resultTask or noResultTask. It reverse-geocodes up to five addresses into
 * deduplicated cities and measures the distance to the favorite. Within 100 m it merges the
 * favorite's sub-items and may update it. Within 10 km with a matching city name it refreshes the
 * favorite. Otherwise it falls back to CityLookup. Submitted tasks are kept in weatherTask so
 * WeatherLocator.releaseGeocodeTask can cancel them.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import fenvaro.lib.weather.weather_data.CityLookup;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data.WeatherTask;

import app.weather.model.City;
import app.weather.model.CityData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ReverseGeocodeRunnable implements Runnable {
    public final Location location;
    public final Handler handler;
    // 标记本次定位任务已被放弃。
    public boolean cancelled;
    public WeatherTask weatherTask;
    /**
     * noResultTask (mode 0) ends the run with status 4 when no city could be resolved; resultTask
     * (mode 1) ends it with status 3.
     */
    public final LocatingTimeoutRunnable noResultTask;
    public final LocatingTimeoutRunnable resultTask;

    public ReverseGeocodeRunnable(Location location) {
        this.handler = new Handler(Looper.getMainLooper());
        this.cancelled = false;
        this.noResultTask = new LocatingTimeoutRunnable(this, 0);
        this.resultTask = new LocatingTimeoutRunnable(this, 1);
        this.location = location;
    }

    @Override
    public final void run() {
        // 根据定位结果反查地址，再与本地收藏城市比对。
        if (!this.cancelled) {
            ArrayList cities = new ArrayList();

            try {
                Geocoder geocoder = new Geocoder(WeatherStats.application, Locale.getDefault());
                // Geocoder.getFromLocation is a blocking call and can throw IOException. That
                // exception is caught below, and run goes on with an empty candidate list.
                List<Address> list = geocoder.getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 5);
                if (list != null && !list.isEmpty()) {

                    for (Address address : list) {
                        Log.d("i", "_WeatherDataModuleLocatingHelper.DownloadRunnable: address=" + new StringBuilder().append(1).append(address.getCountryCode()).append(", ").append(2).append(address.getCountryName()).append(", ").append(3).append(address.getAdminArea()).append(", ").append(4).append(address.getSubAdminArea()).append(", ").append(5).append(address.getLocality()).append(", ").append(6).append(address.getSubLocality()).append(", ").append(7).append(address.getThoroughfare()).append(", ").append(8).append(address.getSubThoroughfare()).append(", ").append(9).append(address.getFeatureName()));
                    }
                    // 用 HashSet 去重，避免同一名称生成多个城市条目。
                    HashSet seenNames = new HashSet();

                    for (Address address : list) {
                        // 一个 address 同时可能给出更细的区名和城市名，这里两者都尝试。
                        if (address != null) {
                            MultiProviderLocator currentLocator = WeatherLocator.locator;
                            // The sub-locality is tried first, so when both names are valid the
                            // finer area comes before the city in the list.
                            String name = address.getSubLocality();
                            if (!seenNames.contains(name) && WeatherLocator.isValidName(name, false)) {
                                cities.add(WeatherLocator.buildWeatherLocation(address, name, this.location));
                                seenNames.add(name);
                            }

                            // This fallback matches the one in buildWeatherLocation, so a city
                            // added under this name has cityName equal to its displayName.
                            name = address.getLocality();
                            if (TextUtils.isEmpty(name)) {
                                name = address.getSubAdminArea();
                                if (TextUtils.isEmpty(name)) {
                                    // isValidName rejects an empty name, so an address with
                                    // neither field adds nothing here.
                                    name = "";
                                }
                            }

                            if (!seenNames.contains(name) && WeatherLocator.isValidName(name, false)) {
                                cities.add(WeatherLocator.buildWeatherLocation(address, name, this.location));
                                seenNames.add(name);
                            }
                        }
                    }
                } else {
                    Log.d("i", "_WeatherDataModuleLocatingHelper: addresses==null or empty");
                }
            } catch (IOException ignored) {
            }

            // waitForRenew is called before the city list is copied. Only the first entry marked
            // favorite is used for the comparison.
            WeatherDataManager.waitForRenew();
            List<fenvaro.lib.weather.weather_data.City> list = WeatherDataManager.copyCityList();
            CityData cityData = null;
            for (fenvaro.lib.weather.weather_data.City entry : list) {
                if (entry.cityData.isFavorite) {
                    cityData = entry.cityData;
                    break;
                }
            }

            boolean isSameLocation = false;
            boolean sameWeatherKey = false;

            if (cityData != null) {
                double lat1 = cityData.latitude;
                double lng1 = cityData.longitude;
                double lat2 = this.location.getLatitude();
                // 按等距矩形近似计算两点间的距离（米）。
                double eastWest = (this.location.getLongitude() - lng1) * 3.141592653589793 * 6378137.0;
                double distInMeters = Math.hypot(Math.cos((lat1 + lat2) / 2.0 * 3.141592653589793 / 180.0) * eastWest / 180.0, (lat2 - lat1) * 3.141592653589793 * 6378137.0 / 180.0);
                Log.d("i", "_WeatherDataModuleLocatingHelper.DownloadRunnable: distance=" + distInMeters);
                // At 10 km or more neither flag is set, so the code falls through to the
                // CityLookup path.
                if (distInMeters < 10000.0) {
                    if (distInMeters < 100.0) {
                        isSameLocation = true;
                    }

                    for (City city : (ArrayList<City>) cities) {
                        // Only cityName is compared, not displayName, so a sub-locality candidate
                        // can still match through its city name.
                        if (city.cityName.equals(cityData.cityName)) {
                            Log.d("i", "_WeatherDataModuleLocatingHelper.DownloadRunnable: sameWeatherKey = 地名相同");
                            sameWeatherKey = true;
                            break;
                        }
                    }
                }
            }

            if (!this.cancelled) {
                // The same eight fields are copied from the CityLookup result in the fallback path
                // below.
                if (isSameLocation || sameWeatherKey) {
                    for (City city : (ArrayList<City>) cities) {
                        city.utcOffset = cityData.utcOffset;
                        city.timeZoneId = cityData.timeZoneId;
                        city.cityKey = cityData.cityKey;
                        city.accuWeatherKey = cityData.accuWeatherKey;
                        city.stateName = cityData.stateName;
                        city.postalCode = cityData.postalCode;
                        city.zipCode = cityData.zipCode;
                        city.districtName = cityData.districtName;
                    }
                }

                if (isSameLocation) {
                    // 距离足够近时，合并收藏城市已有的 sub-item。
                    ArrayList subItems = cityData.copyItems();

                    for (City subCity : (ArrayList<City>) subItems) {
                        if (!TextUtils.isEmpty(subCity.displayName)) {
                            boolean found = false;
                            for (City candidate : (ArrayList<City>) cities) {
                                if (candidate.displayName.equals(subCity.displayName)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                cities.add(subCity);
                            }
                        }
                    }

                    // Example: with sub-items {A,B} and candidates {A,C}, the list becomes
                    // {A,C,B}, and 3 > 2 lets the update proceed. With candidates {A} alone it
                    // stays {A,B}, and nothing changes.
                    if (cities.size() > subItems.size()) {
                        // 候选名称多于原有 sub-item 时，才更新 sub-item 或主名称。
                        City target = null;
                        boolean sameNameExists = false;
                        // With a custom name, a candidate carrying that same display name becomes
                        // the target and sets sameNameExists. Otherwise the first entry is used.
                        if (cityData.hasCustomName) {
                            Iterator iterator = cities.iterator();

                            while (iterator.hasNext()) {
                                City candidate = (City) iterator.next();
                                if (candidate.displayName.equals(cityData.displayName)) {
                                    sameNameExists = true;
                                    target = candidate;
                                    break;
                                }
                            }

                            if (!sameNameExists) {
                                sameNameExists = false;
                                target = null;
                            }
                        }

                        if (target == null) {
                            target = (City) cities.get(0);
                        }

                        // If the target already has the favorite's display name, only the sub-item
                        // list is replaced, under the list's lock, and no request is sent.
                        if (target.displayName.equals(cityData.displayName)) {
                            synchronized (cityData.subItems) {
                                cityData.subItems.clear();
                                cityData.subItems.addAll(cities);
                            }
                        } else {
                            // Otherwise a request is submitted for the favorite's id, and only if
                            // that id still resolves to a city.
                            int cityId = cityData.cityId;
                            fenvaro.lib.weather.weather_data.City cityWeather = WeatherDataManager.findCityById(cityId);
                            WeatherTask task = null;
                            if (cityWeather != null) {
                                task = WeatherDataManager.submitRequest(target, cities, sameNameExists, cityWeather.cityData.isFavorite, cityId, null);
                            }

                            this.weatherTask = task;
                            if (task != null) {
                                task.execute();
                            }
                        }
                    }

                    // The same-place branch always ends with resultTask, whether or not anything
                    // was updated.
                    this.handler.post(this.resultTask);
                    return;
                }

                if (sameWeatherKey) {
                    // 名称相同且距离不远，仍按当前定位结果触发一次刷新并回到成功。
                    if (!cities.isEmpty()) {
                        int cityId = cityData.cityId;
                        City targetCity = (City) cities.get(0);
                        fenvaro.lib.weather.weather_data.City cityWeather = WeatherDataManager.findCityById(cityId);
                        WeatherTask task = null;
                        if (cityWeather != null) {
                            task = WeatherDataManager.submitRequest(targetCity, cities, false, cityWeather.cityData.isFavorite, cityId, null);
                        }

                        this.weatherTask = task;
                        if (task != null) {
                            task.execute();
                        }
                    }

                    this.handler.post(this.resultTask);
                    return;
                }

                // Reached when there is no favorite, when it is 10 km or more away, or when it is
                // nearer but no name matched.
                City snapshotCity = CityLookup.getCityByLatLon(this.location.getLatitude(), this.location.getLongitude());
                // Rechecked after the lookup, so a run released in the meantime posts nothing.
                if (this.cancelled) {
                    return;
                }

                if (snapshotCity == null) {
                    this.handler.post(this.noResultTask);
                } else {
                    for (City city : (ArrayList<City>) cities) {
                        city.utcOffset = snapshotCity.utcOffset;
                        city.timeZoneId = snapshotCity.timeZoneId;
                        city.cityKey = snapshotCity.cityKey;
                        city.accuWeatherKey = snapshotCity.accuWeatherKey;
                        city.stateName = snapshotCity.stateName;
                        city.postalCode = snapshotCity.postalCode;
                        city.zipCode = snapshotCity.zipCode;
                        city.districtName = snapshotCity.districtName;
                    }

                    // The lookup city goes last, so the request's main city is the first geocoded
                    // candidate when one exists, and the lookup city only when geocoding gave
                    // none.
                    cities.add(snapshotCity);
                    snapshotCity.displayName = snapshotCity.cityName;
                    snapshotCity.latitude = this.location.getLatitude();
                    snapshotCity.longitude = this.location.getLongitude();
                    this.weatherTask = WeatherDataManager.submitRequest((City) cities.get(0), cities, false, true, 0, null);
                    // A null return from execute counts as no result and ends with status 4
                    // through noResultTask.
                    if (this.weatherTask.execute() != null) {
                        this.handler.post(this.resultTask);
                    } else {
                        this.handler.post(this.noResultTask);
                    }

                }
            }
        }
    }
}
