/*
 * Abstract base for the notification workers, plus a static helper that logs when a one-time
 * WorkManager request is next due to run.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.text.SimpleDateFormat;

public abstract class _BaseNotificationWorker extends Worker {

    public _BaseNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void logNextExeTime(String subTag, OneTimeWorkRequest request) {
        if (request == null) {
            return;
        }
        // Formats the request's next run time, in epoch milliseconds, as a local date and time; a
        // null request logs nothing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.i("NotifiWorker-work",
                subTag + " next exe time = "
                        + format.format(request.getWorkSpec().calculateNextRunTime()));
    }

}
