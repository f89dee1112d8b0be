/*
 * Builds one static lookup table in the static initializer and exposes it as countryChannels. The
 * initializer sets the base url, creates the list, then adds each country with addChannel;
 * findChannelUrl then scans that list in insertion order and joins the base and the matching path
 * with a slash. The list is never changed after class loading in this code.
 */
package app.caltara;

import java.util.ArrayList;
import java.util.Locale;

/** Country codes mapped to weather channel paths on YouTube. */
public final class CountryVideoUrls {

  /**
   * Assigned once at the end of the static initializer, after every channel has been added.
   */
  public static final CountryVideoUrls countryChannels;

  /** Base of every channel url. */
  public char[] baseUrl;
  /** One CountryVideoInfo per country, holding the channel path. */
  public ArrayList channels;

  /**
   * No duplicate check is made; if a code is added twice, findChannelUrl returns the first one
   * because its scan stops at the first match. channels must already be a list.
   */
  public final void addChannel(String countryCode, String path) {
    CountryVideoInfo info = new CountryVideoInfo();
    info.countryCode = countryCode;
    info.url = path;
    channels.add(info);
  }

  /** Returns the full channel url for the country, or null when it has no channel. */
  public final String findChannelUrl(String countryCode) {
    // A null code or a table with no list yields null, the same result as an unknown country.
    if (countryCode == null || channels == null) {
      return null;
    }
    for (Object o : channels) {
      CountryVideoInfo info = (CountryVideoInfo) o;
      // equalsIgnoreCase returns false for a null stored code, so such entries are skipped rather
      // than failing.
      if (countryCode.equalsIgnoreCase(info.countryCode)) {
        return new String(baseUrl) + "/" + info.url;
      }
    }
    return null;
  }

  static {
    CountryVideoUrls cityInfo2 = new CountryVideoUrls();
    cityInfo2.baseUrl = new char[]{'h', 't', 't', 'p', 's', ':', '/', '/', 'w', 'w', 'w', '.', 'y', 'o', 'u', 't',
        'u', 'b', 'e', '.', 'c', 'o', 'm'};
    ArrayList arrayList = (ArrayList) cityInfo2.channels;
    // A fresh instance has no list, so the table is always filled here.
    if (arrayList == null) {
      cityInfo2.channels = new ArrayList();
      Locale locale = Locale.UK;
      // Locale.UK.getCountry() returns "GB", so the Met Office entry is keyed by "GB".
      String country = locale.getCountry();
      locale.getLanguage();
      cityInfo2.addChannel(country, "c/metoffice");
      Locale locale2 = Locale.KOREA;
      // Locale.KOREA.getCountry() returns "KR".
      String country2 = locale2.getCountry();
      locale2.getLanguage();
      cityInfo2.addChannel(country2, "channel/UC_E4WdwqOVC6rd23O6PVRjg");
      cityInfo2.addChannel("ID", "c/InfoBMKGIndonesia");
      // The path is already percent-encoded and is placed into the url without further encoding.
      cityInfo2.addChannel("VN", "c/Th%E1%BB%9DiTi%E1%BA%BFt247VN");
      cityInfo2.addChannel("PH", "channel/UCpyLikj1x70S8UPxVqsPr6g");
      // Locale.GERMANY.getCountry() returns "DE".
      cityInfo2.addChannel(Locale.GERMANY.getCountry(), "channel/UCgUBpd2GOWJUsrawK54fANw");
      cityInfo2.addChannel("PK", "channel/UC6GRCqXjtuiDs4MPkZA9Fxg");
      cityInfo2.addChannel("BD", "c/BdWeatherNews007");
      cityInfo2.addChannel("NG", "user/NIMETNG");
      cityInfo2.addChannel("FR", "c/Meteofrance0");
      cityInfo2.addChannel("IN", "c/Skymetweather");
      cityInfo2.addChannel("HK", "user/hkweather");
      cityInfo2.addChannel("TW", "c/chinatvnews");
      cityInfo2.addChannel("EG", "channel/UCGMYT8sOwwWK0ndOnUO7IvQ");
      // "SA" and "JO" share the same channel path.
      cityInfo2.addChannel("SA", "user/ArabiaWeather");
      cityInfo2.addChannel("JO", "user/ArabiaWeather");
      cityInfo2.addChannel("IT", "c/3BMeteo");
      cityInfo2.addChannel("MY", "c/METMalaysia4");
      cityInfo2.addChannel("AU", "c/bureauofmeteorology");
      cityInfo2.addChannel("NZ", "c/WeatherWatchNZ1");
      cityInfo2.addChannel("CA", "user/environmentcan");
    }
    countryChannels = cityInfo2;
  }
}
