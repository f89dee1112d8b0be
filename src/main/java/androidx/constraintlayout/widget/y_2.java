package androidx.constraintlayout.widget;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fenvaro.weather.R;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherStats;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;

import app.melreno.AppState;
import app.notify.NotificationWeatherUpdater;
import app.weather.widget.ActionDispatcher;
import fenvaro.lib.weather.weather_data.City;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's notification helper (written under the name its callers use): notification channel
 * ids, notification ids, the NotificationManager and the app's version code.
 */
public final class y_2 implements ObservableOnSubscribe<Object>, OnItemDragListener {
    public final int kind;
    public final boolean flag;
    /**
     * Version code of the app, set once at start.
     */
    public int d;
    /**
     * The NotificationManager, set by l(context).
     */
    public Object f;

    public y_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Kind 11 is the data-source screen's switch (DataSourceActionTask): d holds the chosen source,
     * f the DataSourceWithWeatherInfoLayout it was picked on.
     */
    public y_2(int source, int kind, Object layout) {
        this(kind, false);
        this.d = source;
        this.f = layout;
    }

    /**
     * Kind 11, on the background scheduler: stores the chosen source as the app's data source and
     * reloads every city's data from it, then hands the source on.
     */
    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        WeatherStats.getPreferences().edit().putInt("datasource", d).commit();
        WeatherDataManager.renewWeatherDataList(false);
        emitter.onNext(d);
        emitter.onComplete();
    }

    /**
     * Kind 6 is the moon calendar's date helper: f holds the month name format.
     */
    public y_2(int kind) {
        this(kind, false);
        this.f = new SimpleDateFormat("MMM", Locale.getDefault());
    }

    /**
     * The days of the month grid around time: six whole weeks from the start of the week that
     * holds the first of time's month, each day as its midnight timestamp.
     */
    public final ArrayList d(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        ArrayList days = new ArrayList();
        for (int i = 0; i < 42; i++) {
            days.add(Long.valueOf(calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Channel id of a notification: the package name followed by the notification id.
     */
    public static String c(Context context, int id) {
        return context.getPackageName() + id;
    }

    /**
     * Looks up the NotificationManager once.
     */
    public final void l(Context context) {
        if (this.f == null) {
            this.f = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Notification id of a notification kind (4113 weather, 4114 temperature change, 4116 severe
     * alerts).
     */
    public final int e(int id) {
        return id;
    }

    /**
     * Refreshes the main weather notification (4113) of the notify city. It is drawn in the
     * background, one update at a time.
     */
    public final void n(Context context) {
        l(context);
        NotificationWeatherUpdater.request(R.drawable.ic_remote_notification_notify, AppState.getCityId(), e(4113),
                context.getString(R.string.app_name), c(context, 4113));
    }

    /**
     * Posts the severe weather alert notification (4116) of the city; tapping it opens the city
     * and dismisses the notification.
     */
    public final void p(Context context, City city, String title, String text) {
        l(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, c(context, 4116));
        builder.setSmallIcon(R.drawable.ic_remote_notification_notify);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        ActionDispatcher dispatcher = AppState.actionDispatcher;
        if (dispatcher != null) {
            builder.setContentIntent(PendingIntent.getActivities(context, 10003,
                    dispatcher.newNotificationIntents(city.cityData.cityId),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        ((NotificationManager) this.f).notify(e(4116), builder.build());
    }

    /**
     * Kind 3 is the drag listener of the ready-settings sort list: f holds the SettingReadyActivity,
     * d the row a drag started from.
     */
    public y_2(Object owner, int kind) {
        this(kind, false);
        this.f = owner;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        d = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /** Kind 3: the new order is saved and the matching panel is moved from the start row to pos. */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        SettingReadyActivity.moveItem((SettingReadyActivity) f, d, pos);
    }
}
