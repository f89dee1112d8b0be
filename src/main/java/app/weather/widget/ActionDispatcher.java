/*
 * Groups many unrelated callbacks in one class: the kind field picks how the Rx error consumer,
 * the Kotlin protobuf enum lookup and toString behave, while the Glide GIF encoder and lifecycle
 * stubs act the same for every kind. It also builds the intents that widgets, notifications and
 * the shortcut use to open activities. It reads the shared city list in WeatherDataManager to
 * choose the next city, to build a forecast-and-alert summary and to refresh app widgets. When the
 * list is empty, the city-list helpers call waitForRenew and then read it again.
 */
package app.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.k_2;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.ui.activity.IntentStationNoBackAdActivity;

import app.weather.detail.WeatherDataCallback;
import app.weather.handlers.ActionHandler;
import app.weather.model.WeatherAlert;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.widget.WidgetBootstrap;
import app.widget2.BaseWidget;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

public final class ActionDispatcher implements Internal.EnumLiteMap, ResourceEncoder<GifDrawable>,
        Lifecycle, Consumer<Object>, k_2 {
    /**
     * Selects behaviour: 26 makes accept ignore its input and toString return "EmptyConsumer"; 25
     * gives "EmptyAction"; 3 and 4 choose the protobuf enum in findValueByNumber.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    // No-op.
    private void ignore(Object value) {
    }

    /**
     * Returns null, after logging to the crash reporter, when no city has this id; callers must
     * handle the null.
     */
    public static ActionHandler loadWeatherData(int cityId) {
        var city = WeatherDataManager.findCityById(cityId);
        ActionHandler data = null;
        if (city == null) {
            CrashReporter.logMessage("base createWeatherData null");
        } else {
            data = new ActionHandler(city, 23);
        }
        return data;
    }

    @Override
    public void C(NestedScrollView nestedScrollView) {
    }

    @Override
    public void removeListener(LifecycleListener owner) {
    }

    @Override
    public void accept(Object obj) {
        // For every kind except 26 the input must be a Throwable, since the cast throws
        // ClassCastException otherwise; it is wrapped and passed to RxJavaPlugins.onError, the
        // global Rx error hook.
        switch (kind) {
            case 26:
                break;
            default:
                var throwable = (Throwable) obj;
                RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE makes Glide write the original, unmodified GIF bytes to its disk cache rather
        // than a transformed resource.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public void addListener(LifecycleListener owner) {
        // No listener is stored; each one is started at once, so removeListener has nothing to
        // undo.
        owner.onStart();
    }

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        // Kind 3 maps to MemberKind, 4 to Modality, and any other kind to Visibility; the
        // generated valueOf(int) returns null for numbers the enum does not define.
        return switch (kind) {
            case 3 -> ProtoBuf.MemberKind.valueOf(number);
            case 4 -> ProtoBuf.Modality.valueOf(number);
            default -> ProtoBuf.Visibility.valueOf(number);
        };
    }

    @Override
    public boolean encode(Resource<GifDrawable> data, File file, Options options) {
        var drawable = data.get();
        boolean success;
        // Writes the drawable's backing buffer straight to the file; an IOException yields false,
        // and the warning is logged only when the tag is loggable at level 5 (Log.WARN).
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    /**
     * Opens the no-ad station activity with the manager flag, nesting both flags in a Bundle under
     * "main_activity_intent_data" rather than as top-level extras.
     */
    public Intent[] newManagerIntents() {
        var intent = new Intent(BaseApplication.instance, IntentStationNoBackAdActivity.class);
        // 清除当前使用堆栈中有效的 activity 树，使用新任务栈启动 Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        var main = new Bundle();
        main.putBoolean("widget_come", true);
        main.putBoolean("to_manager_activity", true);
        intent.putExtra("main_activity_intent_data", main);
        return new Intent[]{intent};
    }

    /**
     * Unlike the manager intent, no flags are added, so the activity starts on the existing task
     * stack.
     */
    public Intent[] newCityIntents(int id) {
        var intent = new Intent(BaseApplication.instance, IntentStationActivity.class);
        var main = new Bundle();
        main.putBoolean("widget_come", true);
        main.putInt("city_id", id);
        intent.putExtra("main_activity_intent_data", main);
        return new Intent[]{intent};
    }

    /**
     * Cycles through the saved cities. With ids [5, 8, 12]: 8 gives 12, 12 wraps round to 5, and
     * an id not in the list gives 5. A single city returns itself, and a list still empty after
     * waiting returns -1.
     */
    public int nextCityId(int id) {
        var cityList = WeatherDataManager.copyCityList();
        if (WeatherUtils.isListEmpty(cityList)) {
            WeatherDataManager.waitForRenew();
        }
        // Copied again because waitForRenew may have filled the list since the first copy.
        cityList = WeatherDataManager.copyCityList();
        if (WeatherUtils.isListEmpty(cityList)) {
            return -1;
        }
        if (cityList.size() > 1) {
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).cityData.cityId == id) {
                    if (i < cityList.size() - 1) {
                        City city = cityList.get(i + 1);
                        return city.cityData.cityId;
                    } else {
                        return cityList.get(0).cityData.cityId;
                    }
                }
            }
        }
        return cityList.get(0).cityData.cityId;
    }

    /**
     * Same nested layout as the widget intent, but marked with "notification_come" instead of
     * "widget_come".
     */
    public Intent[] newNotificationIntents(int id) {
        var intent = new Intent(BaseApplication.instance, IntentStationActivity.class);
        var main = new Bundle();
        main.putBoolean("notification_come", true);
        main.putInt("city_id", id);
        intent.putExtra("main_activity_intent_data", main);
        return new Intent[]{intent};
    }

    /**
     * Returns null when the city is unknown. Otherwise it fills a summary with the city data, the
     * daily and hourly forecasts and a list that holds at most one alert.
     */
    public androidx.work.impl.model.i_2 buildForecastSummary(int cityId) {
        City city;
        if (WeatherUtils.isListEmpty(WeatherDataManager.copyCityList())) {
            WeatherDataManager.waitForRenew();
        }
        city = WeatherDataManager.findCityById(cityId);
        if (city == null) {
            return null;
        }
        var cache = new androidx.work.impl.model.i_2(3);
        cache.d = city.cityData;
        cache.f = androidx.work.impl.model.i_2.f(city.getDailyForecasts(), 0);
        cache.g = androidx.work.impl.model.i_2.f(city.getHourlyForecasts(), 0);
        var alerts = new ArrayList<WeatherAlert>();
        var cityAlerts = city.getAlerts();
        WeatherAlert alert = null;
        var currentTime = System.currentTimeMillis();
        for (int i = 0; i < cityAlerts.size(); i++) {
            var cityAlert = cityAlerts.get(i);
            // The first alert whose end time is still in the future is taken.
            if (cityAlert.end > currentTime) {
                alert = cityAlert;
                break;
            }
        }

        if (alert == null) {
            for (int i = 0; i < cityAlerts.size(); i++) {
                var cityAlert = cityAlerts.get(i);
                if (cityAlert.end > currentTime) {
                    alert = cityAlert;
                    break;
                }
            }
        }

        // Fallback: the first alert that started less than six hours ago or starts later. For
        // example, start 10:00, now 15:00: 10:00 + 6 h = 16:00 > 15:00, so it is chosen. 6 ×
        // 3,600,000 = 21,600,000 ms fits in an int before the cast to long.
        if (alert == null) {
            for (int i = 0; i < cityAlerts.size(); i++) {
                var cityAlert = cityAlerts.get(i);
                int ONE_HOUR = 3600000;
                if (cityAlert.start + ((long) (6 * ONE_HOUR)) > currentTime) {
                    alert = cityAlert;
                    break;
                }
            }
        }
        if (alert != null) {
            alerts.add(alert);
        }
        cache.i = alerts;
        return cache;
    }

    /**
     * Extras go directly on the intent, not in a nested Bundle. city_id prefers the location city
     * and falls back to the notification city when the location id is -1.
     */
    public Intent[] newShortcutIntents() {
        Intent intent = new Intent(BaseApplication.instance, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("widget_come", true);
        intent.putExtra("shortcut_id", 3);
        if (WeatherUtils.getLocationCityId() != -1) {
            intent.putExtra("city_id", WeatherUtils.getLocationCityId());
        } else {
            intent.putExtra("city_id", WeatherUtils.getNotifyCityId());
        }
        return new Intent[]{intent};
    }

    /**
     * Sets the static mode to 8 before the lookup. An unknown city only logs and returns. Pending
     * requests get the task's callback attached and are re-requested; otherwise the widget
     * refreshes at once.
     */
    public void updateAppWidget(int cityId) {
        var updateTask = new androidx.work.impl.model.e(17);
        androidx.work.impl.model.e.g = 8;
        var city = WeatherDataManager.findCityById(cityId);
        updateTask.d = city;
        if (city == null) {
            Log.i("AppWidgetUpdateUtil", "city = null");
            return;
        }

        // A nonzero state for type 8 means data of that type is still outstanding.
        int pendingTypeCode = city.getRequestState(8);
        final boolean removeCache = pendingTypeCode != 0;

        // Pending data types: attach the callback and request them
        if (removeCache) {
            // A failure to register the listener is printed and recorded, not thrown, so the
            // request below still runs.
            try {
                city.addWeatherDataListener((WeatherDataCallback) updateTask.f);
            } catch (Throwable e) {
                e.printStackTrace();
                CrashReporter.recordError(e);
            }
            city.setRequestState(new int[0], pendingTypeCode, true);

        } else {
            // Check whether daily and hourly data are both ready
            List<?> daily = ((City) updateTask.d).records.getUnflaggedList();
            List<?> hourly = ((City) updateTask.d).records.getUnflaggedAlternateList();
            // Ready requires more than four entries in both lists: 5 daily and 5 hourly give true,
            // while 4 daily give false whatever the hourly count.
            boolean dataReady = !WeatherUtils.isListEmpty(daily) && daily.size() > 4;
            if (dataReady) dataReady = !WeatherUtils.isListEmpty(hourly) && hourly.size() > 4;

            // Reading the static field initializes the widget class
            HashSet<?> widgetEntries = WidgetBootstrap.widgetEntries;
            if (dataReady) {
                BaseWidget.refreshCity(cityId, true);
            } else {
                BaseWidget.refreshCity(cityId, false);
            }
        }

    }

    @Override
    public String toString() {
        return switch (kind) {
            case 25 -> "EmptyAction";
            case 26 -> "EmptyConsumer";
            default -> super.toString();
        };
    }
}
