/*
 * Runs a background service that, on Android O and later, creates a low-importance notification
 * channel and goes foreground before handing off to the subclass's startUpdate. onDestroy leaves
 * the foreground state and then calls stopUpdate. Each start command passes its intent to
 * WidgetBootstrap and re-arms one delayed task on the handler ten seconds out.
 */
package com.fenvaro.weather.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.application.BaseApplication;

import app.widget.WidgetBootstrap;

import weather.tasks.MultiTaskRunnable;

import androidx.core.app.NotificationCompat;

/**
 * @Desc 后台更新天气service
 */
public abstract class WeatherBaseService extends Service {
    public final Handler handler;
    public final MultiTaskRunnable stopSelfRunnable;

    public WeatherBaseService() {
        // Binds the handler to the looper of the thread that constructs the service, which is
        // where the delayed task will run.
        handler = new Handler(Looper.myLooper());
        stopSelfRunnable = new MultiTaskRunnable(this, 6);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("WeatherBaseService", "onCreate()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // The channel id here and in the builder below must be the same string, or the
                // notification has no valid channel.
                NotificationChannel defaultDescription = new NotificationChannel("Widget Update Service", BaseApplication.getResourceString(R.string.Wech_widget_setup_title), NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(defaultDescription);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Widget Update Service");
                builder.setOngoing(false);
                builder.setSmallIcon(R.drawable.ic_base_notification_notify);
                builder.setContentTitle(getString(R.string.app_name));
                builder.setContentText(getString(R.string.Wech_widget_setup_title) + " " + getString(R.string.Wech_updatingData));
                Notification notification = builder.build();
                // These flags are added after build, so the notification is ongoing and not
                // clearable even though setOngoing(false) was set.
                notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
                // Below O no notification is posted and the service never goes foreground.
                startForeground(10003, notification);
            }
        }
        startUpdate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Errors from stopForeground or stopUpdate are printed so they do not escape onDestroy.
        try {
            stopForeground(true);
            stopUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("WeatherBaseService", "onDestroy()");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("WeatherBaseService", "onStartCommand()");
        WidgetBootstrap.handleIntent(intent);
        // Removing before posting keeps at most one pending run; commands at 0 s and 4 s make it
        // run at 14 s.
        handler.removeCallbacks(stopSelfRunnable);
        handler.postDelayed(stopSelfRunnable, 10 * 1000);
        // START_STICKY lets the system restart the service, in which case onStartCommand can get a
        // null intent.
        return START_STICKY;
    }

    public abstract void startUpdate();

    public abstract void stopUpdate();
}
