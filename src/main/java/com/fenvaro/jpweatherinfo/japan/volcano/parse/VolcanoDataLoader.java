/*
 * Reads the cached volcano list as JSON from the JP_SP_Manager preferences and hands a non-empty
 * decoded list to the callback at once. It then stores the callback and submits a background task,
 * built from this loader and the context, unless the executor held in the inherited value field is
 * shut down.
 */
package com.fenvaro.jpweatherinfo.japan.volcano.parse;

import app.task2.TaskRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.holder.ValueHolder;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class VolcanoDataLoader extends ValueHolder {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String cacheKey;
    public VolcanoLoadCallback listener;

    public VolcanoDataLoader() {
        super(0);
    }

    public void loadData(Context context, VolcanoLoadCallback listener) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE);
        String jpData = sharedPreferences.getString("weather_volcano_jp_data", null);
        List<VolcanoItem> reportItems = null;
        if (jpData != null) {
            reportItems = new Gson().fromJson(jpData, new VolcanoListTypeToken().getType());
        }
        // Deliver cached data first, then refresh in the background
        if (reportItems!= null && reportItems.size() > 0) {
            listener.onDataLoaded(reportItems);
        }
        this.listener = listener;
        ExecutorService executorService = (ExecutorService) value;
        // execute on a shut-down ExecutorService is rejected, so failure is reported instead; a
        // caller with cached data then gets onDataLoaded followed by onFailure.
        if (executorService.isShutdown()) {
            listener.onFailure();
            return;
        }
        TaskRunnable task = new TaskRunnable(9, this, context);
        executorService.execute(task);
    }
}
