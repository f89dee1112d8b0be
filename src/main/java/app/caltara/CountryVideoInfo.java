/*
 * Mutable pair of a country code and its channel path, filled by addChannel.
 */
package app.caltara;

public final class CountryVideoInfo {
  public String countryCode;
  public String url;
}
