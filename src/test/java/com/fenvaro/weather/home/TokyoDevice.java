package com.fenvaro.weather.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's side of locating under Robolectric: the phone stands in Tokyo. As a shadow of Geocoder it
 * names the place (use with {@code @Config(shadows = TokyoDevice.class)}); {@link #locate} is the providers' fix.
 */
@Implements(Geocoder.class)
public class TokyoDevice {
    public static final double LATITUDE = 35.6895;
    public static final double LONGITUDE = 139.6917;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** Tokyo's address near Tokyo, nothing elsewhere. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (Math.abs(latitude - LATITUDE) > 0.5 || Math.abs(longitude - LONGITUDE) > 0.5) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.JAPAN);
        address.setCountryCode("JP");
        address.setCountryName("日本");
        address.setAdminArea("東京都");
        address.setLocality("新宿区");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }

    /** The user answers the permission prompt with "allow". */
    public static void allowLocation(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The GPS reports Tokyo to whoever asked for a fix. */
    public static void locate(Application app) {
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(LATITUDE);
        tokyo.setLongitude(LONGITUDE);
        tokyo.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(tokyo);
    }
}
