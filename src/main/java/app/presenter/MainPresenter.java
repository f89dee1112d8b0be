/*
 * Routes the intent that opened the main screen. It picks the city page and, when the intent came
 * from a launcher shortcut, a widget or a notification, opens the matching hourly, daily, alert,
 * radar, city manager or theme screen. The source flags are reset after use, and the activity's
 * intent is replaced with an empty one. Intents without main_activity_intent_data only show page
 * 0.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.holder.ValueHolder;
import ads.AdLauncher;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.weather.tasks.WeatherTask;

import com.fenvaro.weather.base.ui.activity.BaseMvpActivity;
import com.fenvaro.weather.ui.activity.AlertListActivity;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.RadarWeatherActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;
import com.fenvaro.weather.utils.WeatherDataUtil;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

public final class MainPresenter extends ValueHolder {

    public MainActivity activity;

    public MainPresenter(Object obj, int type) {
        super(obj, type);
        // Only a MainActivity may be passed here; any other object throws ClassCastException in
        // the constructor.
        activity = (MainActivity) obj;
    }

    @Override
    public final void refresh() {
    }

    public final void switchToCity(int index) {
        // Once the activity is finished, late events can no longer rebuild its pager.
        if (isActivityFinished()) {
            return;
        }

        activity.setupPager(index);

    }

    public final void handleIntent(Intent intent) {
        if (intent == null)
            return;

        System.currentTimeMillis();
        // Weather data renewal is awaited before any city index is looked up below; the
        // currentTimeMillis calls around it keep no result.
        WeatherDataManager.waitForRenew();
        System.currentTimeMillis();

        if (intent.hasExtra("main_activity_intent_data")) {
            boolean fromShortcut = intent.getBooleanExtra("shortcut_come", false);
            // Screens are launched from the held value cast to BaseMvpActivity, while the radar
            // and city manager launches use the activity field.
            Context context = (BaseMvpActivity) value;

            if (fromShortcut) {
                intent.getIntExtra("city_id", -1);
                // Shortcuts target the location city when one exists (its id is not -1) and the
                // notify city otherwise. For example, with no location city and notify city 12,
                // cityId is 12.
                int cityId = WeatherUtils.getLocationCityId() != -1 ? WeatherUtils.getLocationCityId() : WeatherUtils.getNotifyCityId();
                int shortCode = intent.getIntExtra("shortcut_id", -1);
                // findConditionIndex turns the city id into a list position, which serves both as
                // the pager page and as the position given to the detail screens.
                int shortcutTargetPos = WeatherDataUtil.findConditionIndex(cityId);
                switchToCity(shortcutTargetPos);
                switch (shortCode) {
                    case 1:
                        EveryHourWeatherDetailActivity.start(context, shortcutTargetPos, "");
                        break;
                    case 2:
                        EveryDayWeatherDetail2Activity.launch(context, shortcutTargetPos, "");
                        break;
                    // Shortcut 3 does not act at once; it posts a WeatherTask for the same
                    // position to run 500 ms later.
                    case 3:

                        (new Handler()).postDelayed(new WeatherTask(shortcutTargetPos, 1, this), 500L);

                        break;
                    case 4:
                        // Shortcut 4 opens the theme screen with theme_type 3. Any other code only
                        // switches the page.
                        Intent themeIntent = new Intent(context, ThemeActivity.class);
                        themeIntent.putExtra("theme_type", 3);
                        context.startActivity(themeIntent);

                }
                // Clearing the flag keeps the shortcut from being replayed if this intent is
                // handled again.
                intent.putExtra("shortcut_come", false);
            } else {
                Bundle bundle = intent.getBundleExtra("main_activity_intent_data");
                if (bundle == null) {
                    switchToCity(0);

                } else {
                    String dailyId;
                    String hourlyId;
                    boolean whetherAlarm = false;
                    boolean whetherTyphoon = false;
                    boolean widgetCome = bundle.getBoolean("widget_come", false);

                    boolean notificationCome = bundle.getBoolean("notification_come", false);
                    int eCityId = bundle.getInt("city_id", -1);

                    {
                        int listIndex = WeatherDataUtil.findConditionIndex(eCityId);
                        switchToCity(listIndex);

                        if (widgetCome) {
                            boolean whetherToDaily = bundle.getBoolean("widget_click_for_daily", false);
                            boolean whetherToHourly = bundle.getBoolean("widget_click_for_hourly", false);


                            boolean whetherManager = bundle.getBoolean("to_manager_activity", false);
                            // Widget targets are checked in the order daily, hourly, manager, and
                            // only the first flag that is set is acted on. For example, if daily
                            // and hourly are both true, only the daily screen opens.
                            if (whetherToDaily) {

                                dailyId = bundle.getString("dailyId");
                                EveryDayWeatherDetail2Activity.launch(context, listIndex, dailyId);

                            } else if (whetherToHourly) {
                                hourlyId = bundle.getString("hourlyId");
                                EveryHourWeatherDetailActivity.start(context, listIndex, hourlyId);


                            } else if (whetherManager) {
                                AdLauncher.startActivityWithAd(activity, CityListManagerActivity.class);

                            }

                            bundle.putBoolean("widget_come", false);
                        } else if (notificationCome) {
                            whetherAlarm = bundle.getBoolean("click_for_alarm", false);

                            // An alarm tap opens the alert list by list position; otherwise, the
                            // typhoon flag opens the radar screen by city id rather than by
                            // position.
                            if (whetherAlarm) {
                                Intent alertIntent = new Intent(context, AlertListActivity.class);
                                alertIntent.putExtra("position", listIndex);
                                AdLauncher.startIntentWithAd(context, alertIntent);
                            } else {

                                whetherTyphoon = bundle.getBoolean("notificaon_click_for_typhoon");
                                if (whetherTyphoon) {
                                    Intent radarIntent = new Intent(activity, RadarWeatherActivity.class);
                                    radarIntent.putExtra("city_id", eCityId);
                                    AdLauncher.startIntentWithAd(activity, radarIntent);
                                }
                            }

                            bundle.putBoolean("notification_come", false);
                        }
                    }
                }
            }

            if (activity != null) {
                try {
                    // The empty intent stops a later getIntent from returning this request. Any
                    // failure is reported to CrashReporter and printed, not thrown.
                    activity.setIntent(new Intent());
                } catch (Throwable th) {
                    CrashReporter.recordError(th);
                    th.printStackTrace();
                }
            }

        } else {
            // With no main_activity_intent_data extra, the first page is shown.
            switchToCity(0);
        }

    }

}
