/*
 * Reads the cached report list as JSON from the JP_SP_Manager preferences and hands a non-empty
 * decoded list to the callback right away. It then stores the callback and submits a background
 * task, built from this loader and the context, to the executor held in the inherited value field.
 */
package com.fenvaro.jpweatherinfo.japan.report.parse;

import app.task2.TaskRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.holder.ValueHolder;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ReportDataLoader extends ValueHolder {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long lastRefreshTime;
    public ReportLoadCallback listener;

    public ReportDataLoader() {
        super(0);
    }

    public void loadData(Context context, ReportLoadCallback listener) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE);
        String jpData = sharedPreferences.getString("weather_release_jp_data", null);
        List<ReportItem> reportItems = null;
        if (jpData != null) {
            // Gson returns null for a JSON null, so the list can stay null even when the key
            // exists.
            reportItems = new Gson().fromJson(jpData, new ReportListTypeToken().getType());
        }
        // Deliver cached data first, then refresh in the background
        if (reportItems != null && reportItems.size() > 0) {
            listener.onDataLoaded(reportItems);
        }
        this.listener = listener;
        TaskRunnable task = new TaskRunnable(8, this, context);
        ((ExecutorService) value).execute(task);
    }
}
