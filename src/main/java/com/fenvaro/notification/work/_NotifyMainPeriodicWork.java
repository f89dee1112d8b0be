/*
 * Periodic worker that refreshes the main notification bar and keeps its recurring job alive. In
 * the background it skips runs at night. Otherwise it waits for WeatherDataManager.waitForRenew,
 * and when notifications are enabled it asks the location store's notifier to redraw. It then
 * checks the unique work tag_main_bar and calls PricingPhaseParser.reschedule when that work is
 * missing or is neither running nor enqueued. Every path returns success.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.y_2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.fenvaro.weather.base.application.BaseApplication;

import app.city.CityInfo2;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import app.melreno.AppState;

import app.airquality.PricingPhaseParser;

import app.core.IconLoader;

import timeutils.TimeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 主通知栏
 */
public class _NotifyMainPeriodicWork extends _BaseNotificationWorker {

    public _NotifyMainPeriodicWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.i("NotifiWorker-work", "work start ");
        // The night check applies only while the app is in the background; in the foreground the
        // work always goes ahead.
        if (!BaseApplication.isInForeground) {
            long nightStartTime = TimeUtils.timeOfDayMillis(23, 0);
            long nightEndTime = TimeUtils.timeOfDayMillis(6, 0);
            long curTime = System.currentTimeMillis();

            // A time after the first bound or before the second counts as night. If the bounds are
            // 23:00 and 06:00, then 23:30 and 05:10 skip the run, while exactly 23:00 or 06:00
            // still runs because both tests are strict.
            if (curTime > nightStartTime || curTime < nightEndTime) {
                Log.i("NotifiWorker-work", "not allow work at night(23:00-6:00) ");
                return Result.success();
            }
        }
        // 等待waitForRenew完成
        WeatherDataManager.waitForRenew();
        //主通知栏
        if (IconLoader.isNotificationEnabled()) {
            Log.i("NotifiWorker-work", "exeMainNotificationCallback");
            Context ctx = getApplicationContext();
            CityInfo2 callbacks = AppState.locationStore;
            // Without a location store the bar is not redrawn, but the reschedule check below
            // still runs.
            if (callbacks != null) {
                ((y_2) callbacks.notifier).n(ctx);
            }

            if (!TimeUtils.canPostNotifications(getApplicationContext())) {
                getApplicationContext();
            }
        }
        // When recurring work is on, this checks that the job "tag_main_bar" still exists and
        // reschedules it if it is missing or has finished, failed or been cancelled.
        if (IconLoader.isNotificationEnabled()) {
            // 查看任务是否存在，不存在则重新排队
            WorkManager workScheduler = WorkManager.getInstance(getApplicationContext());
            java.util.concurrent.Future statuses = workScheduler.getWorkInfosForUniqueWork("tag_main_bar");
            try {
                // Waits at most two seconds for the WorkManager query. A timeout or any other
                // failure is caught below and only printed, so nothing is rescheduled on that run.
                List workInfoList = (List) statuses.get(2L, TimeUnit.SECONDS);
                if (workInfoList != null && workInfoList.size() != 0) {
                    // Only the first entry of the list is inspected.
                    WorkInfo.State stat = ((WorkInfo) workInfoList.get(0)).getState();
                    if (stat == WorkInfo.State.RUNNING || stat == WorkInfo.State.ENQUEUED) {
                        // do nothing
                    } else {
                        // 不处于运行或者队列中的任务重新排队
                        PricingPhaseParser.reschedule(getApplicationContext());
                    }
                    Log.i("NotifiWorker-work", "list " + workInfoList.size());
                } else {
                    // 不存在任务, 则重新排队
                    PricingPhaseParser.reschedule(getApplicationContext());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Log.i("NotifiWorker-work", "work end");
        return Result.success();
    }
}
