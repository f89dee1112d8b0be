/*
 * Base for screens where the user picks a spot on a map and searches it; subclasses supply
 * performSearch. onCreate draws the layout edge to edge, keeps the search button disabled until
 * other code enables it, binds the map view's lifecycle, requests the GoogleMap asynchronously and
 * hooks the search and my-location buttons. requestLocation asks for coarse location permission
 * and then for one network fix, which goes to locationListener; request code 201 links the
 * permission result back to a retry. The static helpers test a geocoded place name and copy an
 * Address plus coordinates into a LocationInfo.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.impl.model.e;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import model.LocationInfo;

import app.weather.tasks.ClickHandler;

import weather.tasks.MultiTaskRunnable;

import androidx.core.app.ActivityCompat;

import dc.LifecycleHelper;

import app.base.resources.LayoutIds;
import app.res.ids.StringResourceIds;
import app.ids.ViewIds;

import callbacks.LocationButtonListener;
import app.map.MapSearchLocationListener;
import app.map.MapSearchClickListener;
import app.map.MapSearchHolder;
import app.map.MapSearchCameraIdleListener;
import app.map.MapSearchMapReadyCallback;

/**
 * 用于在地图上搜索城市的 Activity 的基类
 */
public abstract class MapSearchActivityBase extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public _GmsMapView mapView;
    public GoogleMap googleMap;
    public final MapSearchHolder geocodeListener = new MapSearchHolder(this);
    public app.map.GeocodeTask geocodeTask;
    public e model;
    public AppCompatTextView cityNameView;
    public AppCompatTextView searchButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MultiTaskRunnable searchRunnable = new MultiTaskRunnable(this, 9);

    /**
     * 检查地点名称是否包含足够多的连续非数字字符
     */
    public static boolean isValidLocationName(String locName, boolean china) {
        boolean rtn = false;
        if (!TextUtils.isEmpty(locName)) {
            locName = locName.replaceAll("\\s", "");
            if (locName.contains("丁目")) {
                china = true;
            }
            if (locName.contains("道路")) {
                china = true;
            }
            // The required run length is fixed here, after the two substring checks have had a
            // chance to force the stricter value of 4.
            int lenthRequired = china ? 4 : 2;
            int pureNumCount = 0;
            int count = locName.length();
            for (int i = 0; i < count; i++) {
                char c = locName.charAt(i);
                boolean normalChar = Character.isDigit(c)
                        || c == '.'
                        || c == '-'
                        || c == ' ';
                if (normalChar) {
                    pureNumCount = 0;
                } else {
                    if (++pureNumCount >= lenthRequired) {
                        rtn = true;
                        break;
                    }
                }
            }
            if (!rtn) {
                Log.d("MapSearchActivityBase", "SearchCityMapActivity.checkLocationNameFormat: false=" + locName);
            }
        }
        return rtn;
    }

    /**
     * Both address and latLng are dereferenced with no null check, so callers must pass non-null
     * values. The city falls back from locality to sub-admin area. Every text field ends as ""
     * rather than null when the Address leaves it empty.
     */
    public static LocationInfo createLocation(Address address, String locName, LatLng latLng) {
        LocationInfo location = new LocationInfo();
        location.name = locName;
        location.latitude = latLng.latitude;
        location.longitude = latLng.longitude;
        String s = address.getLocality();
        if (TextUtils.isEmpty(s)) {
            s = address.getSubAdminArea();
            if (TextUtils.isEmpty(s)) s = "";
        }
        location.city = s;

        s = address.getAdminArea();
        location.adminArea = TextUtils.isEmpty(s) ? "" : s;

        s = address.getCountryName();
        location.country = TextUtils.isEmpty(s) ? "" : s;

        s = address.getCountryCode();
        location.countryCode = TextUtils.isEmpty(s) ? "" : s;

        return location;
    }

    public final MapSearchLocationListener locationListener = new MapSearchLocationListener(this);
    public final MapSearchCameraIdleListener mapReadyCallback = new MapSearchCameraIdleListener(this);

    public abstract void performSearch();

    /**
     * With permission granted, this requests one update only, and only from the network provider.
     * A missing LocationManager or a disabled provider shows a cancelable dialog instead. Without
     * permission, it starts the system request under code 201, which onRequestPermissionsResult
     * matches.
     */
    public final void requestLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // A null Looper makes the update arrive on the calling thread's looper, here the
                // main thread when called from the UI.
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(StringResourceIds.Wech_lbs_disabled_dialog_text);
                builder.setCancelable(true);
                builder.setPositiveButton(android.R.string.yes, new ClickHandler(this, 3));
                builder.show();
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 201);
        }
    }

    public final LocationButtonListener locationButtonListener = new LocationButtonListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The layout must be set before the findViewById calls below, since every view reference
        // comes from it.
        setContentView(LayoutIds._base_activity_search_city_map);
        cityNameView = findViewById(ViewIds.base_google_map_tv_city_name);
        searchButton = findViewById(ViewIds.base_google_map_btn_search);
        searchButton.setOnClickListener(new MapSearchClickListener(this, 0));
        // The search button starts disabled, so a search cannot run before something on the map
        // enables it.
        searchButton.setEnabled(false);

        mapView = findViewById(ViewIds.base_google_map_GmsMapView);
        LifecycleHelper helper = mapView.lifecycleHelper;
        Log.d(helper.tag, "LifecycleHelper.bindLifecycle: LifecycleOwner=" + this);
        helper.bindLifecycle(getLifecycle());
        // The GoogleMap arrives later through MapSearchMapReadyCallback, so googleMap is not
        // available at the end of onCreate.
        mapView.mapView.getMapAsync(new MapSearchMapReadyCallback(this));

        findViewById(ViewIds.base_google_map_btn_location).setOnClickListener(new MapSearchClickListener(this, 1));
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.mapView.onLowMemory();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            // The grant is re-checked through checkSelfPermission rather than by reading
            // grantResults; a denial simply ends here with no retry or message.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        }
    }
}
