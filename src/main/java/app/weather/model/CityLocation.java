/*
 * Holds a cached position keyed by a string and estimates its flat-earth distance to a CityData;
 * equality and hashing use the key alone.
 */
package app.weather.model;

import java.util.Objects;

public final class CityLocation {
    public final String key;
    public final long timestamp;
    public final String cityName;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final long expiresAt;
    public final double elevation;
    public final String timeZoneName;
    public final int offsetMinutes;
    public final int priority;

    public CityLocation(String key, long timestamp, String cityName, double latitude,
                        double longitude, double altitude, long expiresAt, double elevation,
                        String timeZoneName, int offsetMinutes, int priority) {
        this.key = key;
        this.timestamp = timestamp;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.expiresAt = expiresAt;
        this.elevation = elevation;
        this.timeZoneName = timeZoneName;
        this.offsetMinutes = offsetMinutes;
        this.priority = priority;
    }

    /**
     * Equirectangular estimate on a sphere of radius 6378137 m: degree differences become metres
     * through π·R/180, and the east-west part is scaled by the cosine of the mean latitude.
     * Example: points 1° of latitude apart give about 111,319 m, and points 1° of longitude apart
     * at latitude 60 give about 55,660 m.
     */
    public final double distanceTo(CityData city) {
        double distance = (city.longitude - this.longitude) * Math.PI * 6378137.0;
        double dy = (city.latitude - this.latitude) * Math.PI * 6378137.0 / 180.0;
        double yScale = Math.cos((this.latitude + city.latitude) / 2.0 * Math.PI / 180.0);
        return Math.hypot(yScale * distance / 180.0, dy);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CityLocation.class != o.getClass()) return false;
        CityLocation cache = (CityLocation) o;
        // key must be non-null, or equals throws NullPointerException.
        return this.key.equals(cache.key);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key);
    }
}
