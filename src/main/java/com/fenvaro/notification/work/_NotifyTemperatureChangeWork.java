/*
 * Worker for the day-night temperature difference that posts a WeatherNotifyTask built with the
 * value 0 to the main handler when a location store exists. While temperature notifications are
 * enabled, it chains another run of itself for 20:00 under the unique name tag_temperature.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import app.melreno.AppState;
import app.melreno.WeatherNotifyTask;

import app.core.IconLoader;

import timeutils.TimeUtils;

import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * 昼夜温差
 */
public class _NotifyTemperatureChangeWork extends _BaseNotificationWorker {

    public _NotifyTemperatureChangeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        boolean isTest = getInputData().getKeyValueMap().get("DATA_IS_TEST") instanceof Boolean ?
                (boolean) getInputData().getKeyValueMap().get("DATA_IS_TEST") : false;
        Context ctx = getApplicationContext();
        if (AppState.locationStore != null) {
            AppState.mainHandler.post(new WeatherNotifyTask(ctx, 0, isTest));
        }

        // 启动第二天执行任务
        if (IconLoader.isTemperatureNotifyEnabled()) {
            long dt = TimeUtils.timeOfDayMillis(20, 0);
            // If the target time has passed or is now, it moves one day ahead. For example, a run
            // at 20:05 targets 20:00 the next day, giving a delay of about 23 hours 55 minutes.
            if (dt <= System.currentTimeMillis()) {
                dt = dt + DateUtils.DAY_IN_MILLIS;
            }
            long delay = dt - System.currentTimeMillis();

            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build();
            // APPEND adds the request after any existing tag_temperature work rather than
            // replacing it, so it waits for the current chain to finish.
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("tag_temperature", ExistingWorkPolicy.APPEND, request);
            logNextExeTime("TemperatureWorker ", request);
        }

        return Result.success();
    }
}
