package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.y_2;
import androidx.work.WorkInfo$State;
import androidx.work.WorkerParameters;
import androidx.work.e0_2;

import callbacks.NotificationCallbacks;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import app.melreno.AppState;

import executor.TaskExecutor;

import futures.ResultFuture;
import futures.WorkFuture;

import app.airquality.PricingPhaseParser;

import settings.IconLoader;

import timeutils.TimeUtils;

import workmanager.WorkScheduler;

import worktasks.WorkQueryTask;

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
        // Outside the flag's case, runs between 23:00 and 06:00 today are skipped but still report
        // success, so nothing is retried until the next period.
        if (!e0_2.a) {
            long nightStartTime = TimeUtils.timeOfDayMillis(23, 0);
            long nightEndTime = TimeUtils.timeOfDayMillis(6, 0);
            long curTime = System.currentTimeMillis();

            // Both bounds are for the current day: after 23:00 the first test holds, before 06:00
            // the second.
            if (curTime > nightStartTime || curTime < nightEndTime) {
                Log.i("NotifiWorker-work", "not allow work at night(23:00-6:00) ");
                return Result.a();
            }
        }
        // 等待waitForRenew完成
        WeatherDataManager.waitForRenew();
        //主通知栏
        if (IconLoader.isMainNotificationEnabled()) {
            Log.i("NotifiWorker-work", "exeMainNotificationCallback");
            Context ctx = getApplicationContext();
            NotificationCallbacks callbacks = AppState.callbacks;
            if (callbacks != null) {
                ((y_2) callbacks.mainCallback).n(ctx);
            }

            if (!TimeUtils.canPostNotifications(getApplicationContext())) {
                getApplicationContext();
            }
        }
        // When recurring work is on, this checks that the job named by 23 still exists and
        // reschedules it if it is missing or has finished, failed or been cancelled.
        if (IconLoader.isRecurringEnabled()) {
            // 查看任务是否存在，不存在则重新排队
            WorkScheduler workScheduler = WorkScheduler.getInstance(getApplicationContext());
            WorkQueryTask queryTask = new WorkQueryTask(workScheduler, 23);
            ((TaskExecutor) workScheduler.taskExecutor).backgroundExecutor.execute(queryTask);
            WorkFuture statuses = (ResultFuture) queryTask.future;
            try {
                // Waits at most two seconds. On timeout or any other error the exception is only
                // printed, so nothing is rescheduled on this run.
                List workInfoList = (List) statuses.get(2L, TimeUnit.SECONDS);
                if (workInfoList != null && workInfoList.size() != 0) {
                    // Only the first entry's state is checked. A RUNNING or ENQUEUED job is left
                    // alone so it is not queued twice.
                    WorkInfo$State stat = ((androidx.work.d0_2) workInfoList.get(0)).b;
                    if (stat == WorkInfo$State.RUNNING || stat == WorkInfo$State.ENQUEUED) {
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
        return Result.a();
    }
}
