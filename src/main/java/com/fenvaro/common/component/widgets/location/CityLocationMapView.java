/*
 * Shows a Google map with a bottom panel that names the address of a chosen point and offers an
 * add-city button. The constructor inflates and checks the layout, sets two click listeners and,
 * outside layout preview, adds a SupportMapFragment and asks for the map asynchronously. The
 * static helpers are entry points for those listeners and callbacks: reverseGeocode sends a lookup
 * for a point to a single background thread, buildCityInfo turns a geocoder Address into an
 * ordered list of address parts, and refreshAddressText shows cityInfo on the main thread. The
 * order of those parts is flipped with a cached int under "KEY_SHOW_TYPE", and the separator
 * depends on the device language. Device location comes from the fused location client when
 * permission is granted; without it the camera falls back to the first saved city.
 */
package com.fenvaro.common.component.widgets.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.citylocation.ui.EditCityNameDialog;
import app.citylocation.ui.LocationCompleteListener;
import app.citylocation.ui.MapActionClickListener;
import app.citylocation.ui.MapReadyCallback;
import app.citylocation.ui.NeverCancellationToken;
import app.dialog.LoadingDialogFragment;
import app.ids.LayoutIds;
import com.fenvaro.weather.R;
import app.util.WeatherUtils;
import app.weather.model.CityData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import text.StringUtils;

import binding.CityTipsBinding;

import geocode.ReverseGeocodeTask;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.y_2;

import app.city.CityInfo2;

import location.LastLocationListener;

import weather.tasks.MultiTaskRunnable;

public class CityLocationMapView extends FrameLayout {

    public static final int DEFAULT_SHOW_TYPE;
    /**
     * Null means no address is known: refreshAddressText then shows the unknown text and disables
     * the add button, and showAddressDialog does nothing.
     */
    public CityInfo2 cityInfo;
    public final CityTipsBinding binding;
    /**
     * Bound to the main looper so work started on other threads can be moved back to the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so geocode lookups run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Raised by one for each reverseGeocode call; the new value travels with the task.
     */
    public int requestCounter = 0;
    /**
     * While null, reverseGeocode, updateMyLocation and moveCameraToCurrentCity all return without
     * doing anything.
     */
    public GoogleMap googleMap;
    public Location lastLocation;
    public LoadingDialogFragment locationDialog;

    static {
        DEFAULT_SHOW_TYPE = 0;
    }

    public CityLocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Same pattern as other inflated views here: the root is inflated unattached, added as the
        // only child, and every required child is looked up with id tracking the current lookup.
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.com_view_layout_location_city, this, false);
        addView(inflate);
        int id = R.id.btn_add_city;
        Button addCityBtn = (Button) y_2.f(id, inflate);
        if (addCityBtn != null) {
            id = R.id.div_address_layout;
            if ((ConstraintLayout) y_2.f(id, inflate) != null) {
                id = R.id.div_bottom_info_panel;
                if ((ConstraintLayout) y_2.f(id, inflate) != null) {
                    id = R.id.iv_change_style;
                    AppCompatImageView changeStyleIcon = (AppCompatImageView) y_2.f(id, inflate);
                    if (changeStyleIcon != null) {
                        id = R.id.map;
                        FrameLayout mapFrame = (FrameLayout) y_2.f(id, inflate);
                        if (mapFrame != null) {
                            id = R.id.tv_cur_selectName;
                            TextView addressText = (TextView) y_2.f(id, inflate);
                            if (addressText != null) {
                                binding = new CityTipsBinding((ConstraintLayout) inflate, addCityBtn, changeStyleIcon, mapFrame, addressText);

                                changeStyleIcon.setOnClickListener(new MapActionClickListener(this, 0));
                                ((Button) binding.button).setOnClickListener(new MapActionClickListener(this, 1));

                                // Layout preview has no real activity or fragment manager, so the
                                // map is only created at runtime; at runtime the context must be
                                // an AppCompatActivity or the cast throws.
                                if (!isInEditMode()) {
                                    FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
                                    SupportMapFragment mapFragment = new SupportMapFragment();
                                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    // The fragment goes into the map FrameLayout checked above;
                                    // commit is asynchronous, so the map arrives later through
                                    // getMapAsync.
                                    transaction.add(R.id.map, mapFragment);
                                    transaction.commit();
                                    mapFragment.getMapAsync(new MapReadyCallback(this));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public static void toggleAddressShowType(CityLocationMapView view) {
        // (type + 1) % 2 flips between 0 and 1, e.g. the default 1 becomes 0 and parts then read
        // first to last; the text is refreshed right after saving.
        WeatherUtils.putCachedInt(view.getContext(), (view.getCurAddressShowType() + 1) % 2, "KEY_SHOW_TYPE");
        view.refreshAddressText();
    }

    public static void showAddressDialog(CityLocationMapView view) {
        if (view.cityInfo != null) {
            EditCityNameDialog dialog = new EditCityNameDialog(view.getContext());
            dialog.cityName = view.getAddressStr();
            dialog.locationListener = new LocationCompleteListener(view);
            dialog.show();
        }
    }

    public static void showUpdateFailed(CityLocationMapView view) {
        try {
            // The context is cast to Activity; nothing is shown once it is destroyed or this view
            // is detached, and any Throwable from dismissing or toasting is printed instead of
            // rethrown.
            if (!((Activity) view.getContext()).isDestroyed() && view.isAttachedToWindow()) {
                if (view.locationDialog != null) {
                    view.locationDialog.dismiss();
                }
                WeatherUtils.showToastRes(view.getContext(), R.string.co_update_weather_fail);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void requestDeviceLocation(CityLocationMapView view) {
        view.getDeviceLocation();
    }

    public static void reverseGeocode(CityLocationMapView view, LatLng latLng) {
        if (view.googleMap != null) {
            // Each request gets a new id so results of older lookups can be recognised
            int requestId = ++view.requestCounter;
            ReverseGeocodeTask task = new ReverseGeocodeTask(view, latLng, requestId);
            view.executor.execute(task);
        }
    }

    /**
     * Returns null when the address yields no usable part; otherwise parts run from the broadest
     * present level down, with no empty strings and no duplicates.
     */
    public static CityInfo2 buildCityInfo(Address address, LatLng latLng) {
        String adminArea = address.getAdminArea();
        String locality = address.getLocality();
        String subLocality = address.getSubLocality();
        String thoroughfare = address.getThoroughfare();
        String featureName = address.getFeatureName();

        // With no admin, locality, sublocality or thoroughfare, only country plus a differing
        // feature name, when present, is kept, e.g. ["France", "Mont Blanc"].
        if (adminArea == null && locality == null && subLocality == null && thoroughfare == null) {
            String countryName = address.getCountryName();
            // A country equal to the feature name gives null, e.g. country "France" with feature
            // "France".
            if (countryName != null && !countryName.equals(featureName)) {
                ArrayList<String> parts = new ArrayList<>();
                parts.add(countryName);
                addIfAbsent(featureName, parts);
                return new CityInfo2(latLng, adminArea, parts);
            }
            return null;
        }

        ArrayList<String> addressParts = new ArrayList<>();

        // The admin area is kept only when locality is missing, so a city name is not preceded by
        // its region.
        if (locality == null) {
            addIfAbsent(adminArea, addressParts);
        }
        addIfAbsent(locality, addressParts);
        addIfAbsent(subLocality, addressParts);
        addIfAbsent(thoroughfare, addressParts);

        // With two or more parts the loop looks for the first character that is not a digit or
        // dash; "12-4" runs to the end and adds nothing, while "Main St" stops at 'M' and is added
        // unless it equals the admin area or country.
        if (addressParts.size() >= 2 && featureName != null) {
            // A feature name made only of digits and dashes (a house number) is skipped
            for (int i = 0; i < featureName.length(); ++i) {
                char ch = featureName.charAt(i);
                if (ch < '0' || ch > '9') {
                    if (ch == '-') {
                        continue;
                    }
                    if (!featureName.equals(adminArea) && !featureName.equals(address.getCountryName())) {
                        addIfAbsent(featureName, addressParts);
                        break;
                    }
                    break;
                }
            }
        } else {
            // With fewer than two parts, e.g. ["Paris"] and feature "Louvre", the feature is
            // added, giving ["Paris", "Louvre"]; a feature equal to the country is still added
            // when the list is empty.
            if (featureName != null && (addressParts.size() == 0 || !featureName.equals(address.getCountryName()))) {
                addIfAbsent(featureName, addressParts);
            }
        }

        return addressParts.size() == 0 ? null : new CityInfo2(latLng, adminArea, addressParts);
    }

    /**
     * Needs a non-null cityInfo; both callers check it first. Show type 0 walks the parts first to
     * last, any other value last to first, and the separator is added only between neighbouring
     * parts, never after the final one.
     */
    private String getAddressStr() {
        int showType = getCurAddressShowType();
        String str = "";
        if (showType == 0) {
            CityInfo2 info = cityInfo;
            String split = getDefaultSpilt();
            ArrayList list = (ArrayList) info.addressParts;
            int size = list.size();

            for (int index = 0; index < size; ++index) {
                str = StringUtils.n(str, (String) list.get(index));
                if (index < size - 1) {
                    str = StringUtils.n(str, split);
                }
            }
        } else {
            CityInfo2 info = cityInfo;
            String split = getDefaultSpilt();
            ArrayList list = (ArrayList) info.addressParts;
            int size = list.size();

            for (int index = size - 1; index >= 0; --index) {
                str = new StringBuilder(str).append((String) list.get(index)).toString();
                if (index != 0) {
                    str = StringUtils.n(str, split);
                }
            }
        }

        return str;
    }

    private int getCurAddressShowType() {
        // Falls back to 1 when nothing is cached, so the first display lists parts last to first.
        return WeatherUtils.getCachedInt(getContext(), 1, "KEY_SHOW_TYPE");
    }

    /**
     * Chinese gives a single space, any other language ", "; e.g. ["Paris", "Louvre"] with show
     * type 1 in English reads "Louvre, Paris".
     */
    private String getDefaultSpilt() {
        String systemLanguage = Locale.getDefault().getLanguage();
        String chineseLanguage = Locale.CHINA.getLanguage();
        return chineseLanguage.equals(systemLanguage) ? " " : ", ";
    }

    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {
        try {
            // Without location permission the camera is centred on the first saved city instead of
            // querying the device.
            if (!hasLocationPermission(getContext())) {
                moveCameraToCurrentCity();
                return;
            }

            FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(getContext());
            // The listener is registered against the activity, so the context must be an Activity.
            locationClient.getLastLocation().addOnCompleteListener((Activity) getContext(), new LastLocationListener(this));
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    public static boolean hasLocationPermission(Context context) {
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // 0 is PackageManager.PERMISSION_GRANTED; either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, permissions[0]) == 0 ||
                ContextCompat.checkSelfPermission(context, permissions[1]) == 0;
    }

    public static void addIfAbsent(String value, ArrayList<String> list) {
        // Null and empty values are dropped, and contains keeps the first occurrence, so list
        // order is the order of first insertion.
        if (TextUtils.isEmpty(value)) return;
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    /**
     * Does nothing without a map or without permission. The top padding of 40 dp moves the map's
     * own controls down; when requestCurrent is set, a current fix is asked for with priority 100,
     * which is PRIORITY_HIGH_ACCURACY in the Play Services location API.
     */
    public final void updateMyLocation(boolean requestCurrent) {
        if (googleMap == null) return;

        if (hasLocationPermission(getContext())) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.setPadding(0, (int) WeatherUtils.dpToPx(40.0f), 0, 0);
            if (requestCurrent) {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(getContext());
                try {
                    client.getCurrentLocation(100, new NeverCancellationToken())
                            .addOnCompleteListener(new LocationCompleteListener(this));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void moveCameraToCurrentCity() {
        // Only the first city in the copied list is used; with no saved city or no map the camera
        // stays where it is.
        ArrayList<City> cities = WeatherDataManager.copyCityList();
        if (cities.size() > 0 && googleMap != null) {
            CityData city = cities.get(0).cityData;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(city.latitude, city.longitude), 10.0f));
        }
    }

    public final void refreshAddressText() {
        // Views may only be changed on the main thread, so calls from other threads post a task to
        // the main-thread handler instead of touching them here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new MultiTaskRunnable(this, 15));
        } else if (cityInfo == null) {
            ((TextView) binding.textView).setText(R.string.fenvaro_unknown);
            ((Button) binding.button).setEnabled(false);
        } else {
            ((TextView) binding.textView).setText(getAddressStr());
            ((Button) binding.button).setEnabled(true);
        }
    }
}
