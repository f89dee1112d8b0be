/*
 * Worker that posts a BackgroundTask to the main handler when a location store exists. It then
 * asks NotificationWeatherUtils for the next daily request and enqueues it under the unique name
 * tag_daily_weather, so each run schedules the one after it.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import app.melreno.AppState;
import app.melreno.BackgroundTask;

import app.notify.NotificationWeatherUtils;

import androidx.work.WorkManager;

/**
 * 每日天气
 */
public class _NotifyDailyWeatherWork extends _BaseNotificationWorker {

    public _NotifyDailyWeatherWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        getApplicationContext();
        if (AppState.locationStore != null) {
            AppState.mainHandler.post(new BackgroundTask(0));
        }
        Log.i("NotifiWorker-work", "exeDailyWeatherCallBack");
        OneTimeWorkRequest request = NotificationWeatherUtils.scheduleDailyWeatherWork(true);
        // With a null request nothing is enqueued, so no further daily run is scheduled from here.
        if (request != null) {
            logNextExeTime("DailyWeatherWork", request);
            // REPLACE drops any pending tag_daily_weather work, so only the newly built request
            // stays queued under that name.
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("tag_daily_weather", ExistingWorkPolicy.REPLACE, request);
        }
        return Result.success();
    }
}
