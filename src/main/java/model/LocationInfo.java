package model;

/**
 * One place found for a point on the map search screen: the candidate name, the point, and the
 * city, admin area, country and country code of its address ("" when the address has none).
 */
public final class LocationInfo {
    public String name;
    public double latitude;
    public double longitude;
    public String city;
    public String adminArea;
    public String country;
    public String countryCode;
}
