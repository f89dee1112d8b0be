/*
 * Holds process-wide shared state: a Handler bound to the main looper, plus location-store and
 * dispatcher references that other code assigns.
 */
package app.melreno;

import android.os.Handler;
import android.os.Looper;

import app.city.CityInfo2;
import app.weather.widget.ActionDispatcher;
import app.util.WeatherUtils;

public abstract class AppState {
  final public static Handler mainHandler = new Handler(Looper.getMainLooper());
  public static CityInfo2 locationStore;
  public static ActionDispatcher actionDispatcher;

  /**
   * Returns the notify city id once locationStore has been assigned, and -1 before that.
   */
  public static int getCityId() {
    if (locationStore != null) {
      int notifyCityId = WeatherUtils.getNotifyCityId();
      return notifyCityId;
    }
    return -1;
  }
}
