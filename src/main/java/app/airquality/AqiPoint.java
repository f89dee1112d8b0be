package app.airquality;

/**
 * One air quality station on the map: its point, its AQI reading (negative when the station has
 * no reading) and its name, shown with the marker.
 */
public final class AqiPoint {
    public double latitude;
    public double longitude;
    public double aqi;
    public String label;
}
