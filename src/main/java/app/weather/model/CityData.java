/*
 * Holds one city's record, built once through the constructor, which fills gaps. An empty display
 * name falls back to the city name, and an empty display key falls back to the country code. The
 * time zone comes from the zone ID, or else from the numeric UTC offset. The two collections stay
 * mutable: each starts as a copy of the caller's data and is read through snapshot methods that
 * lock on it. Identity is the city ID alone, so equals and hashCode ignore every other field.
 */
package app.weather.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class CityData {
    public final int cityId;
    public final int regionId;
    public final String displayName;
    public final boolean hasCustomName;
    public final String cityName;
    public final boolean isFavorite;
    public final double utcOffset;
    public final String timeZoneId;
    public final String countryName;
    public final String countryCode;
    public final String displayKey;
    public final String searchKey;
    public final double latitude;
    public final double longitude;
    public final String cityKey;
    // Key for AccuWeather
    public final String accuWeatherKey;
    public final String stateName;
    public final String postalCode;
    public final String zipCode;
    public final String districtName;
    public final TimeZone timeZone;
    public final ArrayList subItems = new ArrayList<>();
    public final HashMap extras = new HashMap<>();

    public CityData(int cityId, int regionId, String displayName, boolean hasCustomName,
                    ArrayList subItems, String cityName, boolean isFavorite,
                    double utcOffset, String timeZoneId, String countryName, String countryCode,
                    String displayKey, String searchKey, double latitude, double longitude,
                    String cityKey, String accuWeatherKey, String stateName, String postalCode,
                    String zipCode, String districtName, HashMap extras) {
        this.cityId = cityId;
        this.regionId = regionId;
        this.displayName = TextUtils.isEmpty(displayName) ? cityName : displayName;
        // True only when a non-empty display name is passed and the flag is set; displayName ""
        // with the flag true gives displayName = cityName and hasCustomName false.
        this.hasCustomName = !TextUtils.isEmpty(displayName) && hasCustomName;
        this.cityName = cityName;
        this.isFavorite = isFavorite;
        this.utcOffset = utcOffset;
        this.timeZoneId = timeZoneId;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.displayKey = !TextUtils.isEmpty(displayKey) ? displayKey : countryCode;
        this.searchKey = searchKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityKey = cityKey;
        this.accuWeatherKey = accuWeatherKey;
        this.stateName = stateName;
        this.postalCode = postalCode;
        this.zipCode = zipCode;
        this.districtName = districtName;
        TimeZone timeZone = null;
        // The offset path runs when timeZoneId is null or empty; TimeZone.getTimeZone returns GMT
        // rather than null for an ID it cannot parse.
        if (!TextUtils.isEmpty(timeZoneId))
            timeZone = TimeZone.getTimeZone(timeZoneId);
        if (timeZone == null) {
            // Builds the ID from the absolute offset in hours, truncating minutes: -5.5 gives
            // "05:30" and then "GMT-05:30"; 9.75 gives "GMT+09:45".
            double offset = utcOffset >= 0.0 ? utcOffset : -utcOffset;
            String id = String.format(
                    Locale.US, "%02d:%02d", (int) offset, (int)((offset - (int)offset) * 60.0));
            id = "GMT" + (utcOffset >= 0.0 ? ("+" + id) : ("-" + id));
            timeZone = TimeZone.getTimeZone(id);
            if (timeZone == null)
                timeZone = TimeZone.getDefault();
        }
        this.timeZone = timeZone;
        // Null arguments leave the collections empty; otherwise elements are copied in, so later
        // changes to the caller's list or map don't reach this object.
        if (subItems != null)
            this.subItems.addAll(subItems);
        if (extras != null)
            this.extras.putAll(extras);
    }

    public final ArrayList copyItems() {
        // Copies under the list's lock, so no writer holding the same lock can change it mid-copy;
        // the returned list belongs to the caller.
        synchronized (subItems) {
            return new ArrayList<>(subItems);
        }
    }

    public final HashMap copyExtras() {
        synchronized (extras) {
            return new HashMap<>(extras);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CityData.class != o.getClass()) return false;
        CityData cityData = (CityData) o;
        // Only cityId counts: two records for the same city with different names or coordinates
        // are equal and hash alike, so a HashSet keeps one of them.
        return (cityId == cityData.cityId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(cityId);
    }

    @Override
    public final String toString() {
        return "CityData{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", cityKey='" + cityKey + '\'' +
                ", _Accu_CityKey='" + accuWeatherKey + '\'' +
                ", LatLon='" + latitude + "," + longitude + '\'' +
                '}';
    }
}
