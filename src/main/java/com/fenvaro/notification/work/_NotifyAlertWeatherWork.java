/*
 * Worker for weather alerts that posts a WeatherNotifyTask built with the value 1 to the main
 * handler when a location store exists, and always reports success.
 */
package com.fenvaro.notification.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.melreno.AppState;
import app.melreno.WeatherNotifyTask;

/**
 * 天气预警
 */
public class _NotifyAlertWeatherWork extends _BaseNotificationWorker {

    public _NotifyAlertWeatherWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // DATA_IS_TEST is read from the raw input map; a missing key or a non-Boolean value yields
        // false instead of failing on unboxing.
        boolean isTest = getInputData().getKeyValueMap().get("DATA_IS_TEST") instanceof Boolean ?
                (boolean) getInputData().getKeyValueMap().get("DATA_IS_TEST") : false;
        Context ctx = getApplicationContext();
        if (AppState.locationStore != null) {
            AppState.mainHandler.post(new WeatherNotifyTask(ctx, 1, isTest));
        }

        return Result.success();
    }
}
