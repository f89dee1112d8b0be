/*
 * Runs one of many small jobs on whatever thread or executor it is handed to, with the integer
 * kind picking the job and the target and payload fields holding its inputs, whose types differ
 * for each kind. The jobs include background steps of the work-scheduling stack (starting a
 * worker, collecting its result, database updates and queries, constraint tracking, foreground
 * notifications), billing error callbacks, timeouts, image caching and the LiveData-style value
 * dispatch. Two jobs download weather report and volcano feeds, parse them, cache them as JSON in
 * SharedPreferences and then post a follow-up job of another kind to a main-thread handler, which
 * calls the loader's listener. Because several jobs post or chain new instances, one kind often
 * produces the input of another, as with kinds 8 and 7 or 9 and 10.
 */
package app.task2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.m0_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.r1_2;
import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.Worker;

import app.airquality.AqiPoint;
import app.airquality.TypedItem;
import app.binding.DetailPageBinding;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import app.holder.ValueHolder;
import app.map.ResponseCallback;
import app.map2.GmsMapOverlay;
import app.task.DispatchTask;
import app.weather.cache.CityDataStore;
import app.weather.model.CurrentWeather;
import app.weather.model.HourlyForecast;
import app.widget.task.AdRequestCallback;
import app.widget.task.CallbackAdapter;
import airquality.ui.AirQualityMapPanel;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import androidx.room.RoomDatabase;
import database.RoomQuery;
import app.download.DownloadListener;
import app.download.DownloadCallback;
import app.download.DownloadTask;
import executor.WorkTaskExecutor;
import foreground.ForegroundUpdateRunnable;
import foreground.ForegroundUpdateTask;
import foreground.ForegroundUpdater;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.utils.futures.SettableFuture;
import glide.executor.GlideThreadFactory;
import greedy.ConstraintScheduler;
import imageloader.ImageHandler;
import imageloader.ImageRequest;
import infopage.VolcanoInfoCallback;
import livedata.ObservableValue;
import livedata.ObserverIterator;
import livedata.ObserverMap;
import scheduling.DelayedScheduler;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.core.util.Consumer;
import utils.WorkManagerCore;
import utils.WorkProcessor;
import utils.WorkRunner;

import com.fenvaro.jpweatherinfo.japan.report.parse.ReportDataLoader;
import com.fenvaro.jpweatherinfo.japan.report.parse.ReportItem;
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoDataLoader;
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoItem;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.ShareActivity;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.gson.Gson;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

import java.io.ByteArrayInputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * One class serves every kind, so callers must pair each kind with the target and payload types
 * its branch casts to; a mismatch shows up only as a ClassCastException when run.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; any value not matched by a case, including a negative one, falls
     * through to the download-failure branch.
     */
    public final int kind;
    /**
     * Usually the object that receives the result or owns the state, such as a loader, a worker
     * wrapper or a scheduler; for kinds 14, 16 and 28 it is the source of data instead.
     */
    public final Object target;
    /**
     * Not final because kind 0 replaces it with each next task it takes from the dispatcher before
     * running that task.
     */
    public Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fills the same three fields as the first constructor, only with its arguments in a different
     * order.
     */
    public TaskRunnable(Object payload, int kind, Object target, boolean payloadFirst) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The kind decides which field holds the work manager, since the two branches that use this
     * constructor read it from different fields.
     */
    public TaskRunnable(WorkManagerCore workManager, int kind) {
        this.kind = kind;
        switch (kind) {
            // The queryWorkInfos branch reads the manager from target and fills the new future in
            // payload.
            case 23:
                this.target = workManager;
                this.payload = SettableFuture.create();
                return;
            // The database-update branch reads the manager from payload and reports its outcome
            // through the OperationImpl in target.
            default:
                this.payload = workManager;
                this.target = new OperationImpl();
                return;
        }
    }

    @Override
    public final void run() {
        // Counts tasks run after the first one; it is never reset, so once 16 is reached every
        // further task asks the dispatcher before running.
        int continuations = 0;
        switch (kind) {
            case 0:
                // Runs queued tasks; after 16 of them the dispatcher gets a chance to take over.
                SerialDispatcher dispatchedContinuation = (SerialDispatcher) target;
                // The loop keeps running tasks on this thread while fewer than 16 follow-ups have
                // run, or while the dispatcher says no dispatch is needed; with a dispatcher that
                // always needs one, it stops after the 17th task.
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th) {
                        // A throwing task does not end the loop; the error goes to the coroutine
                        // exception handler and the next queued task still runs.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    Runnable next = dispatchedContinuation.nextTask();
                    if (next == null) {
                        // An empty queue ends the job without handing anything back to the
                        // dispatcher.
                        return;
                    }
                    payload = next;
                    continuations++;
                } while (continuations < 16 || !dispatchedContinuation.dispatcher.isDispatchNeeded(dispatchedContinuation));
                // Payload already holds the next task, so re-dispatching this same runnable
                // resumes the queue there on whatever thread the dispatcher chooses.
                dispatchedContinuation.dispatcher.dispatch(dispatchedContinuation, this);
                return;
            case 1:
                // The worker's foreground info, or whatever it throws, is delivered through the
                // future in payload, so the caller learns the outcome without this thread
                // rethrowing.
                SettableFuture future1 = (SettableFuture) payload;
                try {
                    future1.set(((Worker) target).getForegroundInfo());
                    return;
                } catch (Throwable e) {
                    future1.setException(e);
                    return;
                }
            case 2:
                // Kinds 2, 3 and 5 share one shape: they pass the fixed error result from c0_2.k,
                // with a different second argument (9, 7 or 3), to the billing client's g method
                // and then give the same error to the callback in target, together with an empty
                // list in kinds 2 and 3.
                com.android.billingclient.api.c_2 billingClient = (com.android.billingclient.api.c_2) payload;
                com.android.billingclient.api.BillingResult errorResult1 = com.android.billingclient.api.c0_2.k;
                billingClient.g(com.android.billingclient.api.a0_2.a(24, 9, errorResult1));
                ((CityDataStore) target).completeBilling(errorResult1, zzai.zzk());
                return;
            case 3:
                com.android.billingclient.api.c_2 billingClient2 = (com.android.billingclient.api.c_2) payload;
                com.android.billingclient.api.BillingResult errorResult2 = com.android.billingclient.api.c0_2.k;
                billingClient2.g(com.android.billingclient.api.a0_2.a(24, 7, errorResult2));
                ((AdRequestCallback) target).completeBillingResult(errorResult2, new ArrayList());
                return;
            case 4:
                com.android.billingclient.api.c_2 billingClient3 = (com.android.billingclient.api.c_2) payload;
                com.android.billingclient.api.BillingResult errorResult3 = (com.android.billingclient.api.BillingResult) target;
                // Kind 4 hands the result held in target to the listener stored on the client,
                // with null in place of a list; with no listener set, it only logs.
                if (billingClient3.d.b != null) {
                    billingClient3.d.b.a(errorResult3, null);
                    return;
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 5:
                com.android.billingclient.api.c_2 billingClient4 = (com.android.billingclient.api.c_2) payload;
                com.android.billingclient.api.BillingResult errorResult4 = com.android.billingclient.api.c0_2.k;
                billingClient4.g(com.android.billingclient.api.a0_2.a(24, 3, errorResult4));
                ((CallbackAdapter) target).completeBilling(errorResult4);
                return;
            case 6:
                // Acts as a watchdog: it cancels the future only while it is still running,
                // passing true so a running thread is interrupted.
                Future future2 = (Future) target;
                if (!future2.isDone() && !future2.isCancelled()) {
                    future2.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    // Payload is an optional fallback run right after the cancel; it may be null,
                    // in which case only the log line is written.
                    if (((Runnable) payload) != null) {
                        ((Runnable) payload).run();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Target is the kind-8 job that posted this one, so its own target is the
                // ReportDataLoader whose listener is called.
                TaskRunnable loadTask = (TaskRunnable) target;
                if (((ReportDataLoader) loadTask.target).listener != null) {
                    ReportDataLoader loader1 = (ReportDataLoader) loadTask.target;
                    List list2 = (ArrayList) payload;
                    // A non-empty list clears lastRefreshTime, so the next kind-8 job is not held
                    // back by the 30-second check.
                    if (list2 != null && list2.size() != 0) {
                        loader1.lastRefreshTime = 0L;
                        loader1.listener.onDataLoaded(list2);
                        return;
                    }
                    loader1.listener.onFailure();
                    // A null or empty list records the failure time, which makes kind 8 skip any
                    // download started within the next 30000 ms.
                    loader1.lastRefreshTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 8:
                // Work happens only when the time from f_2.h for the context is at least 3600000
                // ms (one hour) from now; Math.abs makes a time in the future count as well.
                long context = androidx.work.impl.model.f_2.h((Context) payload);
                if (Math.abs(System.currentTimeMillis() - context) >= 3600000) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ReportDataLoader weatherUtil = (ReportDataLoader) target;
                    // A second guard: after a failure recorded by kind 7 the download waits at
                    // least 30000 ms; after a success lastRefreshTime is 0, so this check passes.
                    if (Math.abs(currentTimeMillis - weatherUtil.lastRefreshTime) >= 30000) {
                        // The base address can be replaced through the weather.server system
                        // property; the fixed path is appended to whichever base is used.
                        String dataString = ValueHolder.fetchUrlText(System.getProperty("weather.server", "https://www.jma.go.jp") + "/jma/press_list.js");
                        List reportDataList = null;
                        if (dataString != null) {
                            try {
                                // Each assignment marker in the script becomes a line break, so
                                // every entry sits on its own line and only the text between its
                                // first "[" and first "]" is kept.
                                String replace = dataString.replace("array[num++]", "\n");
                                String[] splitString = replace.split("\n");
                                if (splitString != null) {
                                    for (int index = 0; index < splitString.length; index++) {
                                        splitString[index] = splitString[index].substring(splitString[index].indexOf("[") + 1, splitString[index].indexOf("]"));
                                        System.out.println(splitString[index]);
                                    }
                                    reportDataList = new ArrayList();
                                    String[] itemValueArray = splitString;
                                    // Only entries with exactly six comma-separated fields are
                                    // read; others are skipped without failing the whole list.
                                    for (String item : itemValueArray) {
                                        String[] itemValue = item.split(",");
                                        if (itemValue != null && itemValue.length == 6) {
                                            for (int index = 0; index < itemValue.length; index++) {
                                                String dataValue = itemValue[index];
                                                // Quotes are stripped from fields that start with a
                                                // quote, which turns a quoted field such as '1' into
                                                // 1 for the check below.
                                                if (dataValue != null && dataValue.startsWith("'")) {
                                                    itemValue[index] = itemValue[index].replace("'", "");
                                                }
                                            }
                                            // Only entries whose first field is 1 become report
                                            // items; field 5 is the area code, field 1 the link,
                                            // and fields 2 to 4 the year, month and day.
                                            if ("1".equals(itemValue[0])) {
                                                ReportItem reportItem = new ReportItem();
                                                reportItem.areaCode = itemValue[5];
                                                // Relative links get the fixed site base put in
                                                // front; a value already starting with http is kept
                                                // as it is.
                                                if (itemValue[1] == null || !itemValue[1].startsWith("http")) {
                                                    reportItem.areaName = "https://www.jma.go.jp" + itemValue[1];
                                                } else {
                                                    reportItem.areaName = itemValue[1];
                                                }
                                                String warningYear = itemValue[2];
                                                if (warningYear != null && warningYear.contains("'")) {
                                                    warningYear = warningYear.replace("'", "");
                                                }
                                                // The year field is an offset added to 2018, so a
                                                // field of 0 gives 2018; a field that is not a
                                                // number makes parseInt throw.
                                                reportItem.warningText = new StringBuilder().append(Integer.parseInt(warningYear) + 2018).append("年").append(" ")
                                                        .append(itemValue[3]).append("月").append(" ").append(itemValue[4]).append("日").toString();
                                                reportDataList.add(reportItem);
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Any throw while parsing, whether from substring, split or
                                // parseInt, discards every item parsed so far and leaves the list
                                // null.
                                e.printStackTrace();
                                reportDataList = null;
                            }
                        }
                        // Only a list with at least one item replaces the cached JSON and its save
                        // time; a failed or empty fetch leaves the previous cache in place.
                        if (reportDataList != null && reportDataList.size() >= 1) {
                            Gson gson = new Gson();
                            String jsonString = gson.toJson(reportDataList);
                            SharedPreferences sharedPreferences = ((Context) payload).getApplicationContext().getSharedPreferences("JP_SP_Manager", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("weather_release_jp_data", jsonString);
                            editor.putLong("weather_release_jp_saveTime", System.currentTimeMillis());
                            // commit writes synchronously, which is acceptable here because this
                            // branch already runs off the main thread and does blocking network
                            // work.
                            editor.commit();
                        }
                        if (weatherUtil.listener != null) {
                            // Passes this job as the target of the kind-7 job, which reaches the
                            // loader through it; a null list is posted too, so the listener hears
                            // of failures as well.
                            weatherUtil.mainHandler.post(new TaskRunnable(7, this, reportDataList));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9: //VolcanoDataLoader
                // The volcano feed is refetched only when the time from f_2.i is at least 600000
                // ms (ten minutes) from now; unlike the report feed, there is no extra throttle
                // after a failure.
                long context2 = androidx.work.impl.model.f_2.i((Context) payload);
                if (Math.abs(System.currentTimeMillis() - context2) >= 600000) {
                    VolcanoDataLoader volcanoDataLoader = (VolcanoDataLoader) target;
                    // The same weather.server property overrides this base as well, so one setting
                    // redirects both feeds.
                    String dataString = ValueHolder.fetchUrlText(System.getProperty("weather.server", "https://www.data.jma.go.jp") + "/developer/xml/feed/eqvol.xml");
                    List volcanoItemList = null;
                    try {
                        // A null or empty download skips parsing, leaving the list null, and the
                        // listener still gets a failure through kind 10.
                        if (dataString != null && dataString.length() != 0) {
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(dataString.getBytes("UTF-8"));
                            XmlPullParser parser = Xml.newPullParser();
                            parser.setInput(inputStream, "UTF-8");
                            // The numbers are the standard XmlPullParser event types: 0 start of
                            // document, 1 end of document, 2 start tag, 3 end tag; other events
                            // such as text are passed over.
                            int eventType = parser.getEventType();
                            VolcanoItem volcanoItem1 = null;
                            while (true) {
                                if (eventType == 1) {
                                    break;
                                }
                                switch (eventType) {
                                    case 0:
                                        // The list exists only once the start-of-document event is
                                        // seen, so items can be added to it from then on.
                                        volcanoItemList = new ArrayList();
                                        break;
                                    case 2:
                                        String tag = parser.getName();
                                        // Each entry start tag begins a new item, and the child
                                        // tags seen until its end tag fill its fields.
                                        if ("entry".equals(tag)) {
                                            volcanoItem1 = new VolcanoItem();
                                        }
                                        if (volcanoItem1 != null) {
                                            if ("title".equals(tag)) {
                                                volcanoItem1.volcanoCode = parser.nextText();
                                            } else if ("content".equals(tag)) {
                                                volcanoItem1.description = parser.nextText();
                                            } else if ("id".equals(tag)) {
                                                String id = parser.nextText();
                                                if (id != null && id.equals(".xml")) {
                                                    volcanoItem1.volcanoName = id;
                                                }
                                            } else if ("link".equals(tag)) {
                                                // The link's second attribute, index 1, becomes the
                                                // name that sets the level when the entry closes.
                                                volcanoItem1.volcanoName = parser.getAttributeValue(1);
                                            } else if ("updated".equals(tag)) {
                                                volcanoItem1.region = parser.nextText();
                                            }
                                        }
                                        break;
                                    case 3:
                                        // At the end of each entry the level is taken from the
                                        // code contained in the name: VFVO51 gives 3, VFVO52 gives
                                        // 2, VFVO53 gives 1 and VXSE53 gives 10; any other name
                                        // leaves the level as it was.
                                        if ("entry".equals(parser.getName())) {
                                            if (volcanoItem1.volcanoName != null) {
                                                if (volcanoItem1.volcanoName.contains("VFVO51")) {
                                                    volcanoItem1.level = 3;
                                                } else if (volcanoItem1.volcanoName.contains("VFVO53")) {
                                                    volcanoItem1.level = 1;
                                                } else if (volcanoItem1.volcanoName.contains("VXSE53")) {
                                                    volcanoItem1.level = 10;
                                                } else if (volcanoItem1.volcanoName.contains("VFVO52")) {
                                                    volcanoItem1.level = 2;
                                                }
                                            }
                                            // An item is kept only with a positive level and a
                                            // non-empty title and content; for example, a VFVO52
                                            // entry with no content is dropped.
                                            if (volcanoItem1.level > 0 && !TextUtils.isEmpty(volcanoItem1.volcanoCode)
                                                    && !TextUtils.isEmpty(volcanoItem1.description)) {
                                                volcanoItemList.add(volcanoItem1);
                                            }
                                            // Clearing the item makes tags between entries leave
                                            // every item untouched.
                                            volcanoItem1 = null;
                                        }
                                        break;
                                }
                                eventType = parser.next();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // Any parse or encoding failure drops every item gathered so far, and the
                        // listener is told about a failure.
                        volcanoItemList = null;
                    }
                    // As with the report feed, only a non-empty result overwrites the cached JSON
                    // and its save time.
                    if (volcanoItemList != null && volcanoItemList.size() >= 1) {
                        Gson gson = new Gson();
                        String volcanoDataString = gson.toJson(volcanoItemList);
                        SharedPreferences sharedPreferences = ((Context) payload).getApplicationContext().getSharedPreferences("JP_SP_Manager", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("weather_volcano_jp_data", volcanoDataString);
                        editor.putLong("weather_volcano_jp_savetime", System.currentTimeMillis());
                        editor.commit();
                    }
                    // Without a handler there is no main-thread path, so no result is delivered
                    // even when a listener is set.
                    if (volcanoDataLoader.listener != null && volcanoDataLoader.mainHandler != null) {
                        volcanoDataLoader.mainHandler.post(new TaskRunnable(10, volcanoDataLoader, volcanoItemList));
                        return;
                    }
                    return;
                }
                return;
            case 10: //VolcanoDataLoader
                if (((VolcanoDataLoader) target).listener != null) {
                    List list10 = (ArrayList) payload;
                    // A null or empty list counts as failure; any other list goes to the listener
                    // as it is.
                    if (list10 == null || list10.size() == 0) {
                        ((VolcanoDataLoader) target).listener.onFailure();
                        return;
                    } else {
                        ((VolcanoDataLoader) target).listener.onDataLoaded(list10);
                        return;
                    }
                }
                return;
            case 11:
                // Reads the callback from the target's i field; the views change only when both it
                // and the payload are present.
                VolcanoInfoCallback requestData = (VolcanoInfoCallback) ((r1_2) target).i;
                // Visibility 8 is View.GONE, so the progress bar is hidden, and the payload's a
                // and b fields fill the two text views.
                if (requestData != null) {
                    com.android.billingclient.api.r_2 other = (com.android.billingclient.api.r_2) payload;
                    if (other != null) {
                        CpJpVolcanoEarthQuakeInfoPage page = (CpJpVolcanoEarthQuakeInfoPage) requestData.page;
                        ((ContentLoadingProgressBar) page.binding.i).setVisibility(8);
                        ((TextView) page.binding.d_3).setText(other.a);
                        ((AppCompatTextView) page.binding.p).setText(other.b);
                    }
                }
                return;
            case 12:
                // A result future that is already cancelled means the worker is never started.
                if (!(((WorkRunner) target).resultFuture.isCancelled())) {
                    // get blocks until the future in payload completes, so the worker starts only
                    // after that earlier step; any failure in it, or in startWork, is stored on
                    // the result future.
                    try {
                        ((SettableFuture) payload).get();
                        androidx.work.Logger.get().debug(WorkRunner.TAG, "Starting work for " + ((WorkRunner) target).workSpec.workerClassName);
                        WorkRunner workerWrapper = (WorkRunner) target;
                        // setFuture ties the result future to the worker's own future, so the
                        // worker's outcome or cancellation flows through to it.
                        workerWrapper.resultFuture.setFuture(workerWrapper.worker.startWork());
                        return;
                    } catch (Throwable e) {
                        ((WorkRunner) target).resultFuture.setException(e);
                        return;
                    }
                }
                return;
            case 13:
                String tag = (String) payload;
                WorkRunner workerWrapper1 = (WorkRunner) target;
                try {
                    try {
                        // get waits for the worker's result; this branch runs on whatever thread
                        // the job is given to, so that thread blocks.
                        androidx.work.ListenableWorker.Result workResult = (androidx.work.ListenableWorker.Result) workerWrapper1.resultFuture.get();
                        // A null result is logged as an error and not stored, so the wrapper's
                        // result field keeps whatever it held before.
                        if (workResult == null) {
                            androidx.work.Logger.get().error(WorkRunner.TAG,
                                    workerWrapper1.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            androidx.work.Logger.get().debug(WorkRunner.TAG,
                                    workerWrapper1.workSpec.workerClassName + " returned a " + workResult + ".");
                            workerWrapper1.result = workResult;
                        }
                    } catch (CancellationException cancelled) {
                        androidx.work.Logger logger = androidx.work.Logger.get();
                        String tag2 = WorkRunner.TAG;
                        String message = tag + " was cancelled";
                        { // Logger.info makes this check itself
                            logger.info(tag2, message, cancelled);
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        androidx.work.Logger.get().error(WorkRunner.TAG, tag + " failed because it threw an exception/error", e);
                    }
                    // The return still runs the finally block, so finishWork is called after
                    // success, cancellation, a failure or any other exception.
                    return;
                } finally {
                    workerWrapper1.finishWork();
                }
            case 14: //ShareActivity
                ShareActivity shareActivity = (ShareActivity) target;
                // The image height is set to three quarters of its width; for example, a width of
                // 1080 pixels gives 1080 * 480 / 640 = 810.
                int height = ((DetailPageBinding) shareActivity.binding).imageView.getWidth() * 480 / 640;
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) ((DetailPageBinding) shareActivity.binding).imageView.getLayoutParams();
                layoutParams.height = height;
                ((DetailPageBinding) shareActivity.binding).imageView.setLayoutParams(layoutParams);
                ImageView imageView = ((DetailPageBinding) shareActivity.binding).imageView;
                // Codes 1 to 14 each choose a share background; any other code leaves the resource
                // id at -1.
                int resourceId = -1;
                switch (((HourlyForecast) payload).code) {
                    case 1:
                        resourceId = R.mipmap.bg_share_sun;
                        break;
                    case 2:
                        resourceId = R.mipmap.bg_share_moon;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        resourceId = R.mipmap.bg_share_cloud;
                        break;
                    case 6:
                        resourceId = R.mipmap.bg_share_rain;
                        break;
                    case 7:
                        resourceId = R.mipmap.bg_share_thunderstorm;
                        break;
                    case 8:
                    case 9:
                    case 10:
                        resourceId = R.mipmap.bg_share_snow;
                        break;
                    case 11:
                        resourceId = R.mipmap.bg_share_fog;
                        break;
                    case 12:
                        resourceId = R.mipmap.bg_share_sun;
                        break;
                    case 13:
                        resourceId = R.mipmap.bg_share_wind;
                        break;
                    case 14:
                        resourceId = R.mipmap.bg_share_wind;
                        break;
                }
                imageView.setImageResource(resourceId);
                return;
            case 15:
                // Schedules the spec in payload with the scheduler held by the DelayedScheduler in
                // target.
                androidx.work.Logger.get().debug(DelayedScheduler.TAG, "Scheduling work " + ((androidx.work.impl.model.WorkSpec) payload).id);
                ((DelayedScheduler) target).scheduler.schedule((androidx.work.impl.model.WorkSpec) payload);
                return;
            case 16:
                // The callback is read from the CityDataStore in payload, and the typeface comes
                // from target; with no callback set, nothing happens.
                FontCallback temperatureUnit = (FontCallback) ((CityDataStore) payload).target;
                if (temperatureUnit != null) {
                    temperatureUnit.onFontRetrieved((Typeface) target);
                    return;
                }
                return;
            // Kinds 17 and 18 only forward one object to another: the consumer gets the target,
            // and the source is subscribed by the observer.
            case 17:
                ((Consumer) payload).accept(target);
                return;
            case 18:
                ((io.reactivex.rxjava3.core.ObservableSource) target).subscribe((io.reactivex.rxjava3.core.Observer) payload);
                return;
            case 19:
                // The worker wrapper is looked up by the tag in payload under the processor's
                // lock, and that lock is released before the scheduler's lock is taken, so the two
                // are never held together.
                WorkProcessor processor = ((ConstraintScheduler) target).workManager.processor;
                String tag1 = (String) payload;
                androidx.work.impl.model.WorkSpec workSpec;
                synchronized (processor.lock) {
                    WorkRunner workerWrapper2 = processor.getWorkRunner(tag1);
                    workSpec = workerWrapper2 != null ? workerWrapper2.workSpec : null;
                }
                // Only specs passing hasConstraints() are tracked. Both maps are updated under one lock so
                // specs and jobs stay keyed alike.
                if (workSpec != null && workSpec.hasConstraints()) {
                    // The same generational id keys both maps, and the tracking job is started
                    // while the lock is held, so the two maps never disagree for that id.
                    synchronized (((ConstraintScheduler) target).lock) {
                        ((ConstraintScheduler) target).specs.put(androidx.work.impl.model.WorkSpecKt.generationalId(workSpec), workSpec);
                        ConstraintScheduler work = (ConstraintScheduler) target;
                        Job tracker = androidx.work.impl.constraints.k_2.a(work.constraintsTracker, workSpec, ((WorkTaskExecutor) work.taskExecutor).dispatcher, work);
                        ((ConstraintScheduler) target).jobs.put(androidx.work.impl.model.WorkSpecKt.generationalId(workSpec), tracker);
                    }
                    return;
                }
                return;
            case 20:
                GlideThreadFactory threadFactory = (GlideThreadFactory) target;
                // The policy is set on the current thread before the task runs, so any network
                // call inside the task ends the process.
                if (threadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // A throwable from the task is caught and only logged, so the thread survives it
                // and the caller is not told.
                try {
                    ((Runnable) payload).run();
                    return;
                } catch (Throwable throwable) {
                    // Log level 6 is Log.ERROR, so the error is written only when that level is
                    // enabled for the tag.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                    }
                    return;
                }

            case 21:
                runDbTransaction();
                return;
            case 22:
                runAndUnlock();
                return;
            case 23:
                // Both the query result and any exception it raises are delivered through the
                // future in payload.
                SettableFuture future3 = (SettableFuture) payload;
                try {
                    future3.set(queryWorkInfos());
                    return;
                } catch (Throwable e) {
                    future3.setException(e);
                    return;
                }
            case 24:
                updateForegroundNotification((ForegroundUpdateTask) target, (SettableFuture) payload);
                return;
            case 25:
                loadAndCacheBitmap((ImageRequest) payload, (androidx.work.impl.model.e) target);
                return;
            case 26:
                addAirQualityMarkers((DispatchTask) target, payload);
                return;
            case 27:
                setLiveDataValue((ObservableValue) target, (Boolean) payload);
                return;
            case 28:
                DownloadTask downloadTask = ((DownloadCallback) target).task;
                DownloadListener listener = (DownloadListener) payload;
                listener.onComplete(downloadTask);
                return;
            default:
                DownloadListener listener1 = (DownloadListener) payload;
                String dataString = (String) target;
                listener1.onFailed(dataString);
                return;
        }
    }

    /**
     * Passes the worker's foreground info to the foreground updater and ties the task's own future
     * to the outcome of that update.
     */
    private void updateForegroundNotification(ForegroundUpdateTask workLauncher, SettableFuture foregroundInfoFuture) {
        // Skip if the work has already been cancelled.
        if (workLauncher.future.isCancelled()) {
            return;
        }

        try {
            // get blocks until the worker's foreground info is ready; if it fails, the catch below
            // hands that failure to the task's future.
            androidx.work.ForegroundInfo foregroundInfo = (androidx.work.ForegroundInfo) foregroundInfoFuture.get();
            // A missing ForegroundInfo is treated as an error so that a worker marked important
            // cannot go on without a notification.
            if (foregroundInfo == null) {
                throw new IllegalStateException(
                        "Worker was marked important (" + workLauncher.workSpec.workerClassName
                                + ") but did not provide ForegroundInfo");
            }

            androidx.work.Logger.get().debug(ForegroundUpdateTask.TAG, "Updating notification for " + workLauncher.workSpec.workerClassName);

            ForegroundUpdateTask localWorkLauncher = workLauncher;
            SettableFuture updateNotificationWorkerForegroundFuture = localWorkLauncher.future;
            ForegroundUpdater workForegroundUpdater = localWorkLauncher.foregroundUpdater;
            Context applicationContext = localWorkLauncher.context;
            UUID id = localWorkLauncher.worker.getId();

            // The update runs on the updater's own executor, and the new future receives its
            // outcome.
            SettableFuture foregroundFuture = SettableFuture.create();
            workForegroundUpdater.taskExecutor.execute(new ForegroundUpdateRunnable(workForegroundUpdater,
                    foregroundFuture, id,
                    foregroundInfo,
                    applicationContext));
            // setFuture makes the task's future complete when the foreground update does, with the
            // same value or error.
            updateNotificationWorkerForegroundFuture.setFuture(foregroundFuture);
        } catch (Throwable e) {
            // Every failure above, including the missing-info error, ends up on the task's future
            // rather than being rethrown.
            workLauncher.future.setException(e);
        }
    }

    /**
     * Tries to get the bitmap for the request's path, calls e.a with the key and path and tries
     * once more if the first try gives null, then sends the request to the handler and stores the
     * bitmap in the cache map.
     */
    private void loadAndCacheBitmap(ImageRequest callBack, androidx.work.impl.model.e mInstance) {
        Bitmap bitmap;
        // If the first try throws, the job returns at once: no message is sent and nothing is
        // cached.
        try {
            bitmap = callBack.bitmap = androidx.work.impl.model.e.c(callBack.path);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (bitmap == null) {
                androidx.work.impl.model.e.a(mInstance, callBack.key, callBack.path);
                callBack.bitmap = androidx.work.impl.model.e.c(callBack.path);
            }

            // Message.obtain takes a pooled message; what 0 and the request as obj are what the
            // handler receives, and the bitmap may still be null after the retry.
            Message msg = Message.obtain();
            msg.what = 0;
            // The handler is messaged first and the cache is filled afterwards; the soft reference
            // lets the bitmap be reclaimed under memory pressure.
            msg.obj = callBack;
            ((ImageHandler) mInstance.f).sendMessage(msg);
            ((HashMap) mInstance.d).put(callBack.key, new SoftReference<>(callBack.bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add air quality markers once the results are loaded.
     *
     * @param dispatchTask     The task holding the callback and the request key; results of
     *                         outdated requests are dropped
     * @param airQualityResult Air quality results queried by API
     */
    private void addAirQualityMarkers(DispatchTask dispatchTask, final Object airQualityResult) {
        // The view is held weakly, so once it has been collected the result is simply dropped.
        ResponseCallback view = (ResponseCallback) ((WeakReference) dispatchTask.extraData).get();
        if (view == null) {
            return;
        }

        String url;
        // The view's pending request key is removed from the owner's shared weak map under that
        // map's lock, so each view answers to only one request.
        synchronized ((WeakHashMap) ((androidx.work.impl.model.c_2) dispatchTask.owner).d) {
            url = (String) ((WeakHashMap) ((androidx.work.impl.model.c_2) dispatchTask.owner).d).remove(view);
        }

        // The request key must equal the key removed for this view; otherwise a newer request has
        // taken its place and this result is dropped.
        if (!((String) dispatchTask.data).equals(url)) {
            return;
        }

        // A null result means the request failed: tag 0 does nothing, and every other tag only
        // logs.
        if (airQualityResult == null) {
            switch (view.tag) {
                case 0:
                    break;
                default:
                    Log.d("l", "AirQualityPageHelperGoogleMap.onFailedResult: ");
                    break;
            }
            return;
        }

        // Tag 0 draws on the map of an AirQualityMapActivity, while any other tag draws on an
        // AirQualityMapPanel and takes its strings from the panel's activity.
        switch (view.tag) {
            case 0: {

                ArrayList<AqiPoint> aqiList = (ArrayList<AqiPoint>) airQualityResult;
                for (int i = 0; i < aqiList.size(); i++) {
                    AqiPoint bean = aqiList.get(i);
                    // Points with a negative value are skipped, so a failed or missing reading
                    // gets no marker.
                    if (bean.aqi >= 0.0) {
                        AirQualityMapActivity activity = (AirQualityMapActivity) view.value;
                        GmsMapOverlay overlay = activity.mapOverlay;
                        int color = CurrentWeather.colorForTemperature(bean.aqi);
                        String value = CurrentWeather.formatValue(bean.aqi);
                        int levelText;
                        // The level label follows the color returned by colorForIndex for the
                        // value; colors not listed fall back to the unknown label.
                        switch (CurrentWeather.colorForIndex(0, bean.aqi)) {
                            case -14953316:
                                levelText = CurrentWeather.TEXT_GOOD;
                                break;
                            case -6608567:
                                levelText = CurrentWeather.TEXT_HAZARDOUS;
                                break;
                            case -4408132:
                                levelText = CurrentWeather.TEXT_UNKNOWN;
                                break;
                            case -2476930:
                                levelText = CurrentWeather.TEXT_VERY_UNHEALTHY;
                                break;
                            case -1424059:
                                levelText = CurrentWeather.TEXT_UNHEALTHY;
                                break;
                            case -537270:
                                levelText = CurrentWeather.TEXT_MODERATE;
                                break;
                            case -485326:
                                levelText = CurrentWeather.TEXT_SENSITIVE;
                                break;
                            default:
                                levelText = CurrentWeather.TEXT_UNKNOWN;
                                break;
                        }
                        // Each marker carries its position, color, formatted value, level label
                        // and the point's label, with no extra arguments.
                        overlay.addMarker(
                                bean.latitude,
                                bean.longitude,
                                color,
                                value,
                                activity.getString(levelText),
                                bean.label,
                                new Object[0]
                        );
                    }
                }
                break;
            }
            default: {

                // Same steps as the tag-0 branch, with a log line giving the number of points
                // first.
                ArrayList<AqiPoint> aqiList = (ArrayList<AqiPoint>) airQualityResult;
                Log.d("l", "AirQualityPageHelperGoogleMap.onSucceedResult: addMarker=" + aqiList.size());
                for (int i = 0; i < aqiList.size(); i++) {
                    AqiPoint aqiBean = aqiList.get(i);
                    if (aqiBean.aqi >= 0.0) {
                        AirQualityMapPanel mapPanel = (AirQualityMapPanel) view.value;
                        GmsMapOverlay overlay = mapPanel.mapOverlay;
                        int color = CurrentWeather.colorForTemperature(aqiBean.aqi);
                        String value = CurrentWeather.formatValue(aqiBean.aqi);
                        int levelText;
                        switch (CurrentWeather.colorForIndex(0, aqiBean.aqi)) {
                            case -14953316:
                                levelText = CurrentWeather.TEXT_GOOD;
                                break;
                            case -6608567:
                                levelText = CurrentWeather.TEXT_HAZARDOUS;
                                break;
                            case -4408132:
                                levelText = CurrentWeather.TEXT_UNKNOWN;
                                break;
                            case -2476930:
                                levelText = CurrentWeather.TEXT_VERY_UNHEALTHY;
                                break;
                            case -1424059:
                                levelText = CurrentWeather.TEXT_UNHEALTHY;
                                break;
                            case -537270:
                                levelText = CurrentWeather.TEXT_MODERATE;
                                break;
                            case -485326:
                                levelText = CurrentWeather.TEXT_SENSITIVE;
                                break;
                            default:
                                levelText = CurrentWeather.TEXT_UNKNOWN;
                                break;
                        }
                        overlay.addMarker(
                                aqiBean.latitude,
                                aqiBean.longitude,
                                color,
                                value,
                                mapPanel.activity.getString(levelText),
                                aqiBean.label,
                                new Object[0]
                        );
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets the value and tells all observers on the main thread; calls made while observers are
     * being notified are handled by starting the pass over rather than nesting.
     */
    private void setLiveDataValue(final ObservableValue liveData, final Boolean value) {
        // Called from any thread but the main one, it throws before the value changes.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        liveData.value = value;
        // A call made during dispatch only marks the pass as invalid; the value is already
        // updated, and the running loop delivers it.
        if (liveData.dispatching) {
            liveData.dispatchInvalidated = true;
            return;
        }
        // The flag guards against nesting, so at most one dispatch loop runs at a time for this
        // value.
        liveData.dispatching = true;
        do {
            liveData.dispatchInvalidated = false;
            ObserverMap observers = liveData.observers;
            ObserverIterator iterator = new ObserverIterator(observers);
            // Registers the iterator with the observer map, in the map's own iterators collection.
            observers.iterators.put(iterator, Boolean.FALSE);
            while (iterator.hasNext()) {
                ((androidx.lifecycle.Observer) iterator.next()).onChanged(liveData.value);
                // A set made by an observer ends this pass; the outer loop starts a fresh one.
                if (liveData.dispatchInvalidated) {
                    break;
                }
            }
        } while (liveData.dispatchInvalidated);
        // Reset only after a full pass ends with no new value, so a later call starts a new
        // dispatch.
        liveData.dispatching = false;
    }

    /**
     * Runs the task in payload and then, under the lock held in the target's g field, calls the
     * target's a method; the finally block makes that call happen even if the task throws.
     */
    private void runAndUnlock() {
        try {
            ((Runnable) payload).run();
        } finally {
            synchronized (((m0_2) target).g) {
                ((m0_2) target).a();
            }
        }
    }

    /**
     * Runs one shared update statement from the work-spec DAO inside a transaction and records
     * success or failure on the OperationImpl in target.
     */
    private void runDbTransaction() {
        OperationImpl worker = (OperationImpl) target;
        try {
            androidx.work.impl.model.u_2 workSpecDao = ((WorkManagerCore) payload).database.workSpecDao();
            RoomDatabase roomDatabase = workSpecDao.a;
            // Fails when called on the main thread, and that failure is reported as a FAILURE
            // state by the catch below.
            roomDatabase.assertNotMainThread();
            SharedSQLiteStatement workStatement = workSpecDao.o;
            // The shared statement is acquired before the transaction and released in the finally
            // block, so it is returned even when the update throws.
            SupportSQLiteStatement acquire = workStatement.acquire();
            // If setTransactionSuccessful is not reached, endTransaction rolls the update back.
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
                workStatement.release(acquire);
            }
            // SUCCESS is marked only after the transaction has ended without throwing.
            worker.markState(androidx.work.Operation.SUCCESS);
        } catch (Throwable throwable) {
            // Any failure, including the main-thread check, is reported as a FAILURE state instead
            // of propagating.
            worker.markState(new androidx.work.Operation.State.FAILURE(throwable));
        }
    }

    /**
     * Reads the work specs listed under one fixed unique work name, with their related lists,
     * inside one read transaction, and turns the rows into the public info form.
     */
    public List queryWorkInfos() {
        androidx.work.impl.model.u_2 workSpecDao = ((WorkManagerCore) target).database.workSpecDao();
        // The subquery picks spec ids from the name table, so only work enqueued under the name
        // bound below is returned.
        RoomQuery query = RoomQuery
                .acquire(1, "SELECT id, state, output, run_attempt_count, generation,"
                        + " required_network_type, requires_charging,"
                        + "requires_device_idle, requires_battery_not_low,"
                        + " requires_storage_not_low, trigger_content_update_delay,"
                        + " trigger_max_content_delay, content_uri_triggers, initial_delay,"
                        + " interval_duration, flex_duration, backoff_policy,"
                        + " backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason "
                        + "FROM workspec "
                        + "WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
        // Binds the only parameter; work enqueued under any other name never appears in the
        // result.
        query.bindString(1, "tag_temperature");
        RoomDatabase roomDatabase = workSpecDao.a;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        ArrayList arrayList;
        try {
            // The transaction keeps the rows and the related lists filled below consistent with
            // each other.
            Cursor cursor = TypedItem.queryCopied(roomDatabase, query, true);
            try {
                // The first pass gives every spec id an empty list in both maps, which are then
                // handed to workSpecDao.b and workSpecDao.a before the second pass reads them back
                // by id.
                HashMap firstRelations = new HashMap();
                HashMap secondRelations = new HashMap();
                while (cursor.moveToNext()) {
                    if (((ArrayList) firstRelations.get(cursor.getString(0))) == null) {
                        firstRelations.put(cursor.getString(0), new ArrayList());
                    }
                    if (((ArrayList) secondRelations.get(cursor.getString(0))) == null) {
                        secondRelations.put(cursor.getString(0), new ArrayList());
                    }
                }
                // Moving to -1 rewinds the cursor so the second pass starts from the first row
                // again.
                cursor.moveToPosition(-1);
                workSpecDao.b(firstRelations);
                workSpecDao.a(secondRelations);
                // The list is sized to the row count, with one entry per row.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(0) ? null : cursor.getString(0);
                    WorkInfo.State assignState = androidx.work.impl.model.WorkTypeConverters.intToState(cursor.getInt(1));
                    androidx.work.Data fromBlob = androidx.work.Data
                            .fromByteArray(cursor.isNull(2) ? null : cursor.getBlob(2));
                    int runAttemptCount = cursor.getInt(3);
                    int generation = cursor.getInt(4);
                    long initialDelay = cursor.getLong(13);
                    long intervalDuration = cursor.getLong(14);
                    long flexDuration = cursor.getLong(15);
                    BackoffPolicy assignPolicy = androidx.work.impl.model.WorkTypeConverters.intToBackoffPolicy(cursor.getInt(16));
                    long backoffDelayDuration = cursor.getLong(17);
                    long lastEnqueueTime = cursor.getLong(18);
                    int periodCount = cursor.getInt(19);
                    long nextScheduleTimeOverride = cursor.getLong(20);
                    int stopReason = cursor.getInt(21);
                    NetworkType assignNetworkType = androidx.work.impl.model.WorkTypeConverters.intToNetworkType(cursor.getInt(5));
                    boolean requiresCharging = cursor.getInt(6) != 0;
                    boolean requiresDeviceIdle = cursor.getInt(7) != 0;
                    boolean requiresBatteryNotLow = cursor.getInt(8) != 0;
                    boolean requiresStorageNotLow = cursor.getInt(9) != 0;
                    long triggerContentUpdateDelay = cursor.getLong(10);
                    long triggerMaxContentDelay = cursor.getLong(11);
                    byte[] contentUriTriggers = null;
                    if (!cursor.isNull(12)) {
                        contentUriTriggers = cursor.getBlob(12);
                    }
                    java.util.Set compute = androidx.work.impl.model.WorkTypeConverters.byteArrayToSetOfTriggers(contentUriTriggers);
                    androidx.work.Constraints backgroundWorker = new androidx.work.Constraints(assignNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, compute);
                    // An id missing from a map still gets an empty list, so an entry never has a
                    // null list.
                    ArrayList firstList = (ArrayList) firstRelations.get(cursor.getString(0));
                    if (firstList == null) {
                        firstList = new ArrayList();
                    }
                    ArrayList secondList = (ArrayList) secondRelations.get(cursor.getString(0));
                    if (secondList == null) {
                        secondList = new ArrayList();
                    }
                    androidx.work.impl.model.WorkSpec.WorkInfoPojo workInfo = new androidx.work.impl.model.WorkSpec.WorkInfoPojo(id, assignState, fromBlob,
                            runAttemptCount, generation, firstList, secondList);
                    arrayList.add(workInfo);
                }
                // Marked successful only after every row has been read; the finally blocks then
                // close the cursor and release the query whether or not reading failed.
                roomDatabase.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
        // The raw entries go through WORK_INFO_MAPPER, whose output is what the kind-23 branch
        // puts on its future.
        return (List) androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER
                .apply(arrayList);
    }
}
