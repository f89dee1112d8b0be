/*
 * Uploads locally stored statistics events and deletes them from the database once the server
 * accepts them. doWork reads the first stored device row, then the pending events grouped by name.
 * With several groups it sends one JSON map of per-name counts; with a single group it sends that
 * name and its count. Missing prerequisites end the run as failure and an empty queue as success.
 * A rejected or failed request ends as retry, so the work is rescheduled and the events stay
 * stored.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import common.StatisticsManager
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import model.Event
import app.statistics.StatisticsApi
import okio.Buffer

class StatisticsEventWorker2(private val context: Context, private val workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * The database is opened on the first read of value inside doWork, not when the worker is
     * constructed.
     */
    private val databaseLazy = lazy {
        StatisticsDatabase.getDatabase(context)
    }

    override fun doWork(): ListenableWorker.Result {
        Log.d("StatisticsEventWorker1", "doWork: $id")
        // Inside run, value is the database, and every return leaves doWork itself, not just this
        // block.
        databaseLazy.run {
            val eventList = value.statisticsDao().queryDevices()
            // With no stored device row there is no id to send, so the run ends as a failure
            // instead of retrying.
            if (eventList.isEmpty()) {
                return ListenableWorker.Result.failure()
            }
            // Only the first device row is used; its auid identifies the sender in the multi-group
            // request and is the fallback user id in the single-group one.
            val device = eventList[0]
            // Pending events grouped by event name (at most 50 rows per run)
            val eventResultList = value.statisticsDao().queryEventsByName()
            if (eventResultList.isEmpty()) {
                return ListenableWorker.Result.success()
            }
            // A missing or empty app_name input cannot be fixed by retrying, so both cases end
            // as a failure.
            val appName = workerParams.inputData.getString("app_name") ?: return ListenableWorker.Result.failure()
            if (TextUtils.isEmpty(appName)) return ListenableWorker.Result.failure()
            val version = StatisticsManager.getAppVersionName(context)
            // Both branches send these same headers.
            val requestPropertyMap = hashMapOf(
                Pair("Content-Type", "application/x-www-form-urlencoded"),
                Pair("Accept", "application/json")
            )
            // More than one group takes the batch path; exactly one group takes the single-event
            // path below, because the empty map has already returned.
            return if (eventResultList.size > 1) {
                try {
                    // LinkedHashMap keeps the DAO's group order in the JSON, and groups whose list
                    // is empty are left out of the counts.
                    val countEventList: MutableMap<String?, Int> = LinkedHashMap()
                    eventResultList.forEach {
                        if (it.value.isNotEmpty()) {
                            countEventList[it.key] = it.value.size
                        }
                    }
                    // Serialize the per-event counts to JSON
                    val builder = Moshi.Builder()
                    builder.add(KotlinJsonAdapterFactory())
                    // Example: groups "open" with 3 events and "share" with 1 give the data string
                    // {"open":3,"share":1}.
                    val adapter = builder.build().adapter<Map<*, *>>(Map::class.java, emptySet(), null)
                    val buffer = Buffer()
                    try {
                        adapter.toJson(JsonWriter.of(buffer), countEventList)
                    } catch (ioException: IOException) {
                        // The writer targets an in-memory Buffer, so an IOException here is
                        // rethrown as an AssertionError.
                        throw AssertionError(ioException)
                    }
                    val data = buffer.readUtf8()
                    val param = hashMapOf(
                        Pair("uu", device.auid),
                        Pair("ii", appName),
                        Pair("app_ver", version),
                        Pair("data", data)
                    )
                    val call = StatisticsApi.getApiService(context).statisticsEventList(requestPropertyMap, param)
                    val response = call.execute()
                    if (!response.isSuccessful) return ListenableWorker.Result.retry()
                    response.body()?.run {
                        if (apiCode.code == 200) {
                            // Every group read at the start is deleted, so events are removed only
                            // after the server reports code 200.
                            eventResultList.values.forEach {
                                value.statisticsDao().deleteEvents(it)
                            }
                            return ListenableWorker.Result.success()
                        }
                    }
                    // A successful HTTP response with a null body or a non-200 code still returns
                    // a retry.
                    return ListenableWorker.Result.retry()
                } catch (e: Exception) {
                    // Any exception from building the request, the network call or the DAO leaves
                    // the events stored and asks for a retry.
                    e.printStackTrace()
                    ListenableWorker.Result.retry()
                }
            } else {
                var key: String? = ""
                var eventList: List<Event> = ArrayList()
                // The map holds exactly one entry here; the loop copies its name and events.
                eventResultList.forEach {
                    key = it.key
                    eventList = it.value
                }
                // A group with no events has nothing to count, so the run succeeds without a
                // request.
                if (eventList.isEmpty()) {
                    return ListenableWorker.Result.success()
                }
                try {
                    // The first event's user_id is used when present; an empty one falls back to
                    // the device auid.
                    val uid = if (TextUtils.isEmpty(eventList[0].user_id)) device.auid else eventList[0].user_id
                    val param = hashMapOf(
                        Pair("uu", uid),
                        Pair("evn", key),
                        Pair("ii", appName),
                        Pair("app_ver", version),
                        Pair("val", eventList.size.toString())
                    )
                    val call = StatisticsApi.getApiService(context).statisticsEvent(requestPropertyMap, param)
                    val response = call.execute()
                    if (!response.isSuccessful) return ListenableWorker.Result.retry()
                    response.body()?.run {
                        if (apiCode.code == 200) {
                            // Only the events that were counted and sent are deleted.
                            value.statisticsDao().deleteEvents(eventList)
                            return ListenableWorker.Result.success()
                        }
                    }
                    return ListenableWorker.Result.retry()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ListenableWorker.Result.retry()
                }
            }
        }
    }
}
