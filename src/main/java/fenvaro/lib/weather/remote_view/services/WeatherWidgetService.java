/*
 * Refreshes widget data from a started service. Each start command hands its intent to
 * WidgetBootstrap and schedules refreshRunnable to run ten seconds later on the handler, so a
 * burst of starts yields one delayed run. On creation the service tries to go into the foreground
 * with a notification on API 26 and later, and on destruction it leaves the foreground. Binding is
 * not supported, since onBind returns null.
 */
package fenvaro.lib.weather.remote_view.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.fenvaro.weather.R;

import app.widget.WidgetBootstrap;

import weather.tasks.MultiTaskRunnable;

import androidx.core.app.NotificationCompat;

public class WeatherWidgetService extends Service {
    /**
     * Bound to the looper of the thread that builds the service, so refreshRunnable runs on that
     * thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    public final MultiTaskRunnable refreshRunnable = new MultiTaskRunnable(this, 0);

    public final void startForegroundNotification(WeatherWidgetService weatherWidgetService) {
        // Notification channels exist only from API 26, so older versions skip the foreground
        // start entirely.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) weatherWidgetService.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The same id string is given to the builder below, which ties the notification to this
        // channel.
        NotificationChannel notificationChannel = new NotificationChannel("Widget Update Service",
                getApplication().getString(R.string.Wech_widget_setup_title), NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(weatherWidgetService, "Widget Update Service");
        notificationCompatBuilder.setOngoing(false);
        notificationCompatBuilder.setSmallIcon(R.drawable.wrv_func_refresh);
        notificationCompatBuilder.setContentTitle(weatherWidgetService.getString(R.string.Wech_widget_setup_title));
        notificationCompatBuilder.setContentText(weatherWidgetService.getString(R.string.Wech_updatingData));
        Notification notification = notificationCompatBuilder.build();
        notification.flags |= 34;
        weatherWidgetService.startForeground(10003, notification);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("WeatherWidgetService", "onCreate()");
        // A failure here is only printed, so the service keeps running without foreground status.
        try {
            startForegroundNotification(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("WeatherWidgetService", "onDestroy()");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("WeatherWidgetService", "onStartCommand()");
        WidgetBootstrap.handleIntent(intent);
        // Removing the callback before posting keeps at most one refresh pending, and each start
        // command pushes that run ten seconds past the latest call.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 10000L);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }
}
