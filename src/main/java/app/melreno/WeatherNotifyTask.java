/*
 * Posts one of two notifications for the city whose id AppState holds, chosen by taskType: type 0
 * compares today's and tomorrow's forecast temperatures with two thresholds kept in preferences
 * and posts a warmer or cooler reminder, and any other type posts an alert built from the city's
 * latest alert entry. Both paths look the city up through WeatherDataManager and return silently
 * when the context, city or data is missing. The alert path saves the last posted alert key in
 * preferences, so each key is shown once across runs. The force flag skips that key check and the
 * temperature threshold test.
 */
package app.melreno;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.constraintlayout.widget.y_2;

import app.weather.widget.ActionDispatcher;
import app.widget.task.CallbackAdapter;
import androidx.core.app.NotificationCompat;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataHelper;
import app.weather.model.CityLocation;
import app.weather.model.DailyForecast;
import app.weather.model.WeatherAlert;
import app.city.CityInfo2;
import app.util.WeatherUtils;
import app.core.IconLoader;
import com.fenvaro.weather.R;
import util.StringUtils;

import java.util.List;

public final class WeatherNotifyTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the temperature reminder, any other value for the alert.
     */
    public final int taskType;
    /**
     * When true, the notification is posted even if the thresholds are not met or the alert key
     * was already shown.
     */
    public final boolean force;
    /**
     * May be null, in which case run returns without doing anything.
     */
    public final Context context;

    public WeatherNotifyTask(Context context, int taskType, boolean force) {
        this.taskType = taskType;
        this.context = context;
        this.force = force;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Temperature change reminder for tomorrow
                y_2 notifier = (y_2) AppState.locationStore.notifier;
                Context context = this.context;
                if (context == null) {
                    return;
                }
                City cityWeather = WeatherDataManager.findCityById(AppState.getCityId());
                if (cityWeather == null) {
                    return;
                }
                // Entry 0 is taken as today and entry 1 as tomorrow, so fewer than two entries
                // leaves nothing to compare.
                List daily = cityWeather.records.getUnflaggedList();
                if (daily.size() < 2) {
                    return;
                }
                // Both thresholds must be stored; a missing max keeps its MAX_VALUE default and
                // ends the run here.
                int rangeMax = IconLoader.getPreferences().getInt("key_data_temp_range_max", Integer.MAX_VALUE);
                int rangeMin = IconLoader.getPreferences().getInt("key_data_temp_range_min", Integer.MAX_VALUE);
                if (rangeMax == Integer.MAX_VALUE || rangeMin == Integer.MIN_VALUE) {
                    return;
                }
                // Only magnitudes are used: maxAbs is the drop that triggers a cooling reminder
                // and minAbs the rise that triggers a warming one, and a zero value turns its
                // direction off.
                int minAbs = Math.abs(rangeMin);
                int maxAbs = Math.abs(rangeMax);
                if ((minAbs <= 0 && maxAbs <= 0) || daily.size() < 2) {
                    return;
                }
                DailyForecast today = (DailyForecast) daily.get(0);
                DailyForecast tomorrow = (DailyForecast) daily.get(1);
                // Both readings go through convertTemperature before subtracting, so the
                // difference is in the displayed unit.
                int change = WeatherUtils.convertTemperature(tomorrow.maxTemperature) - WeatherUtils.convertTemperature(today.maxTemperature);
                double tomorrowMin = tomorrow.minTemperature;
                int minChange = WeatherUtils.convertTemperature(tomorrowMin) - WeatherUtils.convertTemperature(today.minTemperature);
                // Use whichever of the max/min differences is larger in magnitude
                if (Math.abs(change) <= Math.abs(minChange)) {
                    // On a tie the min difference wins. Example: maxima 20 then 26 give 6, minima
                    // 10 then 8 give -2, and since 6 is larger in magnitude change stays 6.
                    change = minChange;
                }
                // With maxAbs 5 and minAbs 5, a change of 6 passes the rise test and a warming
                // reminder follows, while -3 passes neither and nothing is posted unless force is
                // set.
                if (!(this.force || (maxAbs > 0 && change <= -maxAbs) || (minAbs > 0 && change >= minAbs))) {
                    return;
                }
                String title = cityWeather.cityData.displayName + ": " + context.getString(change > 0 ? R.string.co_heating_remind : R.string.co_cooling_remind);
                String forecastText = context.getString(R.string.co_tomorrow) + "(" + WeatherUtils.convertTemperature(tomorrow.maxTemperature) + "/"
                        + WeatherUtils.convertTemperature(tomorrowMin) + WeatherUtils.getTemperatureUnitText() + ")";
                // The cooler text appends the change with its minus sign, for example "-6"
                // followed by the unit.
                String text = change > 0 ? new StringBuilder(forecastText).append(" ").append(context.getString(R.string.Yahoo_temperature_change_notification_warmer)).append(" ").append(change).append(WeatherUtils.getTemperatureUnitText()).toString() : new StringBuilder(forecastText).append(" ").append(context.getString(R.string.Yahoo_temperature_change_notification_cooler)).append(" ").append(change).append(WeatherUtils.getTemperatureUnitText()).toString();
                notifier.l(context);
                String channelId = y_2.c(context, 4114);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                builder.setSmallIcon(DrawableIds.ic_remote_notification_notify);
                builder.setOnlyAlertOnce(true);
                // No sound: the stream becomes the default (-1), and the audio attributes are the
                // platform's sonification content type (4) and notification usage (5).
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setContentTitle(title);
                builder.setContentText(text);
                Notification built;
                // API levels up to 24 and devices from one manufacturer get a plain notification;
                // all others get the decorated custom view style.
                if (Build.VERSION.SDK_INT <= 24 || Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                    built = builder.build();
                } else {
                    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    built = builder.build();
                }
                ActionDispatcher actionDispatcher = AppState.actionDispatcher;
                if (actionDispatcher != null) {
                    // The tap action is attached only when an ActionDispatcher exists, and
                    // launches the intents it builds for the current city.
                    built.contentIntent = PendingIntent.getActivities(context, 10002, actionDispatcher.newNotificationIntents(AppState.getCityId()), 201326592);
                }
                // The flag is OR-ed into the built notification, so flags already set by the
                // builder stay in place.
                built.flags |= 16;
                ((NotificationManager) notifier.f).notify(notifier.e(4114), built);
                return;
            default:
                // Weather alert notification, shown once per alert id unless forced
                CityInfo2 cityInfo = AppState.locationStore;
                y_2 alertNotifier = (y_2) cityInfo.notifier;
                Context context2 = this.context;
                if (context2 == null) {
                    return;
                }
                int cityId = AppState.getCityId();
                // A city id of zero or less ends the alert branch without posting anything.
                if (cityId > 0) {
                    City alertCity = WeatherDataManager.findCityById(cityId);
                    if (alertCity == null) {
                        return;
                    }
                    WeatherDataHelper weatherRecords = alertCity.records;
                    // The nearest recent entry is preferred, and the current entry is used only
                    // when none is found; either may be a CityLocation or a WeatherAlert.
                    Object alert = weatherRecords.findNearestRecentEntry();
                    if (alert == null) {
                        alert = weatherRecords.findCurrentEntry();
                    }
                    if (alert != null) {
                        // Null when no alert has been posted yet, so any non-null key then counts
                        // as new.
                        String lastAlertId = IconLoader.getPreferences().getString("key_data_last_alert_id", null);
                        boolean isCityLocation = alert instanceof CityLocation;
                        CallbackAdapter callbackAdapter = (CallbackAdapter) cityInfo.callback;
                        boolean forced = this.force;
                        if (isCityLocation) {
                            CityLocation cityLocation = (CityLocation) alert;
                            String alertId = cityLocation.key;
                            // A null key is posted only when forced, and null is then written as
                            // the last key.
                            if (forced || (alertId != null && !alertId.equals(lastAlertId))) {
                                alertNotifier.p(context2, alertCity, cityLocation.cityName, context2.getResources().getString(R.string.co_earthquake));
                                SharedPreferences.Editor editor = IconLoader.getPreferences().edit();
                                editor.putString("key_data_last_alert_id", alertId);
                                // commit writes synchronously, so the key is saved before the
                                // callback runs and a second run sees it.
                                editor.commit();
                                callbackAdapter.showWeatherAlert();
                            }
                        } else if (alert instanceof WeatherAlert) {
                            WeatherAlert weatherAlert = (WeatherAlert) alert;
                            String alertId = weatherAlert.key;
                            if (forced || (alertId != null && !alertId.equals(lastAlertId))) {
                                // The label is the resource text with its {Source} placeholder
                                // removed and surrounding whitespace trimmed.
                                String sourceLabel = context2.getString(R.string.Accu_Source_Colon_SourceName).replace("{Source}", "").trim();
                                StringBuilder titleBuilder = new StringBuilder();
                                // A null title or area becomes empty, so the title may be only a
                                // single space.
                                titleBuilder.append(weatherAlert.title == null ? "" : weatherAlert.title);
                                titleBuilder.append(" ");
                                titleBuilder.append(weatherAlert.area == null ? "" : weatherAlert.area);
                                String alertTitle = titleBuilder.toString();
                                String alertText = weatherAlert.source;
                                // Without a source, the label is followed directly by the summary,
                                // or stands alone when the summary is null as well.
                                if (alertText == null) {
                                    StringBuilder textBuilder = new StringBuilder(sourceLabel);
                                    String summary = weatherAlert.summary;
                                    textBuilder.append(summary != null ? summary : "");
                                    alertText = textBuilder.toString();
                                } else {
                                    alertText = StringUtils.join(sourceLabel, alertText);
                                }
                                // Same posting, key saving and callback order as the CityLocation
                                // case, with the title and text built above.
                                alertNotifier.p(context2, alertCity, alertTitle, alertText);
                                SharedPreferences.Editor editor2 = IconLoader.getPreferences().edit();
                                editor2.putString("key_data_last_alert_id", alertId);
                                editor2.commit();
                                callbackAdapter.showWeatherAlert();
                            }
                        }
                    }
                }
                break;
        }
    }
}
