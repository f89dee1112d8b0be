/*
 * Holds the single SharedPrefCache that the WeatherUtils preference getters and putters read and
 * update.
 */
package app.util;

import prefs.SharedPrefCache;

public abstract class CacheHolder {
   public final static SharedPrefCache cache = new SharedPrefCache(2);
}
