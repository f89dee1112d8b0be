package weather.tasks

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.base.resources.AppState
import app.base.resources.RadarStrings
import app.context.ApplicationHolder
import app.dialog.LoadingDialogFragment
import app.download2.DownloadEvent
import app.download2.EventDispatcher
import app.download2.WeatherUtils
import app.lifecycle.ForegroundCallbacks
import app.location.WeatherLocator
import app.util.CrashReporter
import app.videobg.RegularUpdater
import app.weather.detail.WeatherDataCallback
import app.widget.WidgetApp
import app.widget.WidgetTheme
import app.work.tasks.DispatchTask
import airquality.ui.AirQualityMapPanel
import airquality.ui.MapReadyListener
import velvatia.EarthquakeMapCard
import velvatia.EarthquakeSceneCard
import velvatia.MapReadyListener2
import geocode.ReverseGeocodeTask
import moonphase.ui.MoonPhaseButtonListener
import weather.location.dialog.LocationPermissionRequester
import weathercard.WeatherCardUtil
import widgets.WidgetHolder

import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView
import com.fenvaro.common.component.widgets.location.CityLocationMapView
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.base.service.WeatherBaseService
import com.fenvaro.weather.utils.WeatherDataUtil
import com.google.android.gms.maps.model.LatLng

import fenvaro.lib.weather.remote_view.services.WeatherWidgetService
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView
import fenvaro.lib.weather.weather_data.CityLookup
import fenvaro.lib.weather.weather_data.CityWeather
import fenvaro.lib.weather.weather_data.WeatherRepository

import java.io.File
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * One Runnable that dispatches on taskType, so each value from 0 to 19 expects its own concrete
 * target type and any other value falls to the earthquake scene card; a mismatched target fails
 * with ClassCastException at run time.
 */
class MultiTaskRunnable(@JvmField val target: Any, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> (target as WeatherWidgetService).stopSelf()
            1 -> {
                if (!(target as LoadingDialogFragment).isHidden && !target.isDetached) {
                    target.cancelEnabled = true
                    target.dialog!!.setCancelable(true)
                }
            }
            2 -> {
                val liveData: MutableLiveData<*> = WeatherRepository.liveData
                WeatherLocator.cancel()
                (target as LocationPermissionRequester).activity?.onCancel()
            }
            3 -> {
                WeatherDataUtil.v("regular update")
                val updater = target as RegularUpdater
                // Reschedules the same update runnable one hour ahead (60 * 60 * 1000 = 3,600,000
                // ms), so updates keep repeating for as long as the handler holds it.
                updater.updateHandler.postDelayed(updater.updateRunnable, 60 * 60 * 1000L)
            }
            4 -> {
                val listener = target as MoonPhaseButtonListener
                val moonLastTime = listener.activity.binding.moonPhaseLayout.getMoonLastTime()
                val activity: MoonPhaseActivity = listener.activity
                // Moves the displayed moon time forward by exactly one day (86,400,000 ms) from
                // the last shown time.
                activity.binding.moonPhaseLayout.setTime(moonLastTime + 86400000L, true, true)
                val moonLayout: MoonPhaseLayout = activity.binding.moonPhaseLayout
                val calculator = activity.moonCalculator
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = moonLastTime
                // Normalises the search start to 00:01 on the last shown day, so each step below
                // lands at the same minute of a later day.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 1)
                var timeInMillis = calendar.timeInMillis
                // Step forward one day at a time until the phase index reaches 15
                for (day in 1 until 32) {
                    timeInMillis += 86400000L
                    if (calculator.engine.getPhaseIndex(timeInMillis, null) == 15) {
                        break
                    }
                }
                moonLayout.setTime(timeInMillis, true, true)
            }
            5 -> {
                // Refresh the invalidated tables and notify the registered observers
                val tracker = target as m1.q_2
                // The read lock is held for the whole query so the database cannot be closed
                // underneath it, and it is released in finally on every path, including the early
                // return.
                val lock = tracker.a.i.readLock()
                lock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    // compareAndSet(true, false) claims the pending refresh, so only one run
                    // handles each request; the check on the transaction state skips the work
                    // while a transaction is open.
                    if (tracker.a() && tracker.f.compareAndSet(true, false) && !tracker.a.g().t().n()) {
                        val database = tracker.a.g().t()
                        database.c()
                        try {
                            val ids = collectInvalidatedIds()
                            // Marks the transaction successful only after the ids were read and
                            // reset; if collecting throws, the finally block ends it without that
                            // mark.
                            database.E()
                            ids
                        } finally {
                            database.g()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    // A closed or broken database is logged and treated as having no invalidated
                    // tables, so no observer is notified.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                if (invalidatedTableIds.isNotEmpty()) {
                    // Observers are notified while holding the map's monitor, so the map cannot
                    // change during iteration.
                    synchronized(tracker.j) {
                        val iterator = tracker.j.iterator()
                        while (iterator.hasNext()) {
                            ((iterator.next() as Map.Entry<*, *>).value as m1.p_2).a(invalidatedTableIds)
                        }
                    }
                }
            }
            6 -> (target as WeatherBaseService).stopSelf()
            7 -> {
                val theme = target as WidgetTheme
                val info = theme.downloadInfo
                // Only acts when the download state is 2; the state is reset to 0 and a download
                // event is posted only if the file is absent or was deleted.
                if (info != null && info.state == 2) {
                    val file = File(WeatherUtils.getFilePath(theme.source))
                    if (file.exists() && !file.delete()) {
                        val application = WidgetApp.application
                    } else {
                        theme.downloadInfo.state = 0
                        val key = theme.key
                        EventDispatcher.mainHandler.post(DownloadEvent(key, 5, 0.toByte()))
                    }
                }
            }
            8 -> {
                // Any failure while delivering the city data is printed and swallowed, so this
                // task never throws.
                try {
                    val holder = target as androidx.work.impl.model.e
                    val city = holder.d as CityWeather?
                    if (city != null) WeatherCardUtil.deliver(city, holder.f as WeatherDataCallback)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            9 -> {
                val activity = target as MapSearchActivityBase
                val runningTask = activity.geocodeTask
                // Flags the previous lookup as cancelled before starting another, so a late result
                // from it can be told apart from the current one.
                if (runningTask != null) {
                    runningTask.cancelled = true
                }
                activity.lastResult = null
                activity.confirmButton.isEnabled = false
                // The address is looked up for the current camera centre, and confirm stays
                // disabled until the new result arrives.
                val target: LatLng = activity.googleMap.cameraPosition.target
                val task = ReverseGeocodeTask(activity.applicationContext, target, activity.geocodeListener)
                AppState.executor.submit(task)
                activity.geocodeTask = task
                activity.addressText.setText(RadarStrings.Accu_Loading)
            }
            10 -> {
                val view = target as _BaseWebView
                view.refresh()
                // Removing before posting keeps exactly one pending copy of this runnable, so the
                // view refreshes every 300 ms without callbacks piling up.
                view.refreshHandler.removeCallbacks(this)
                view.refreshHandler.postDelayed(this, 300L)
            }
            11 -> {
                // Slide the drawer to its peek position and cancel the children's touches
                val dragState = target as v0.f_2
                val targetLeft: Int
                val drawerPeekDistance = dragState.b.o
                // Gravity 3 is the left side and 5 the right. A left drawer's target is its peek
                // distance minus its width, while a right drawer's target is the parent width
                // minus the peek distance.
                val leftGravity = dragState.a == 3
                val childView: View? = if (leftGravity) {
                    val leftDrawer = dragState.d.f(3)
                    val drawerOffset = if (leftDrawer != null) (-leftDrawer.width) else 0
                    targetLeft = drawerOffset + drawerPeekDistance
                    leftDrawer
                } else {
                    val rightDrawer = dragState.d.f(5)
                    targetLeft = dragState.d.width - drawerPeekDistance
                    rightDrawer
                }
                // Moves the drawer only if it is still short of the peek position on its side and
                // its lock mode is 0.
                if (childView != null && ((if (leftGravity) childView.left < targetLeft else childView.left > targetLeft) && dragState.d.i(childView) == 0)) {
                    val lp = childView.layoutParams as v0.d_2
                    dragState.b.s(childView, targetLeft, childView.top)
                    lp.c = true
                    dragState.d.invalidate()
                    // Closes the drawer on the opposite side so only one drawer peeks at a time.
                    val otherDrawer = dragState.d.f(if (dragState.a == 3) 5 else 3)
                    if (otherDrawer != null) {
                        dragState.d.d(otherDrawer, true)
                    }
                    // The flag makes the children receive a single cancel event per peek, not one
                    // every time this runs.
                    if (!dragState.d.E) {
                        val now = SystemClock.uptimeMillis()
                        // Action 3 is MotionEvent.ACTION_CANCEL, which stops touches the children
                        // are already tracking once the drawer takes over.
                        val obtain = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0)
                        val childCount: Int = dragState.d.childCount
                        for (index in 0 until childCount) {
                            dragState.d.getChildAt(index).dispatchTouchEvent(obtain)
                        }
                        obtain.recycle()
                        dragState.d.E = true
                    }
                }
            }
            12 -> {
                val list = CityLookup.getTopCityList()
                ((target as EmptyCityTipsView).binding.recyclerView as RecyclerView).post(
                    DispatchTask( 16,this,list)
                )

            }
            13 -> {
                val callbacks = target as ForegroundCallbacks
                // Leaves the foreground state only if the app is still paused when this delayed
                // check runs, so a quick resume cancels the move to the background.
                if (callbacks.foreground && callbacks.paused) {
                    callbacks.foreground = false
                    for (applicationHolder in callbacks.listeners as CopyOnWriteArrayList<ApplicationHolder>) {
                        try {
                            try {
                                BaseApplication.optionsLoaded = false
                                CrashReporter.logMessage("enter background")
                            } catch (error: Throwable) {
                                error.printStackTrace()
                            }
                        } catch (e: Exception) {
                            Log.i(
                                "ForegroundCallbacks",
                                e.message
                            )
                        }
                    }
                }
            }
            14 -> {
                ((target as androidx.work.impl.model.w_2).d as w2.b_2).p(null)
            }
            15 -> {
                val state = CityLocationMapView.state
                (target as CityLocationMapView).refreshAddressText()
            }
            16 -> AppState.widgetHolders.remove(target as WidgetHolder)
            17 -> {
                val binding = (target as AirQualityMapPanel).binding
                (binding.i as _GmsMapView).mapView.getMapAsync(MapReadyListener(target))
                val lifecycleHelper = (binding.i as _GmsMapView).lifecycleHelper
                // Binds the map lifecycle only once, when it is not yet bound; the same rule
                // applies to the earthquake map cards below.
                if (lifecycleHelper.lifecycle == null) lifecycleHelper.bindLifecycle(target.lifecycleOwner)
            }
            18 -> {
                // Run queued tasks until the runner has none left
                val runner = target as xg.c_2
                // Takes one task at a time under the runner's lock and runs it outside the lock;
                // returns once no task is left.
                while (true) {
                    val task = synchronized(runner) {
                        runner.c()
                    }
                    if (task == null) {
                        return
                    }
                    val queue = task.a!!
                    // The level is read once per task so that the start log and the finish or
                    // failure log always appear as a pair.
                    val loggable = xg.c_2.i.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        val owner = queue.e.g
                        startNanos = System.nanoTime()
                        fc.j_2.a(task, queue, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        xg.c_2.a(runner, task)
                    } catch (e: Throwable) {
                        try {
                            (runner.g.c as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (loggable) {
                                val owner = queue.e.g
                                fc.j_2.a(task, queue, "failed a run in " + fc.j_2.g(System.nanoTime() - startNanos))
                            }
                        }
                    }
                    if (loggable) {
                        val owner = queue.e.g
                        fc.j_2.a(task, queue, "finished run in " + fc.j_2.g(System.nanoTime() - startNanos))
                    }
                }
            }
            19 -> {
                val binding = (target as EarthquakeMapCard).binding
                (binding.f as _GmsMapView).mapView.getMapAsync(velvatia.MapReadyListener(target))
                val lifecycleHelper = (binding.f as _GmsMapView).lifecycleHelper
                if (lifecycleHelper.lifecycle == null) lifecycleHelper.bindLifecycle(target.lifecycleOwner)
            }
            else -> {
                val binding = (target as EarthquakeSceneCard).binding
                (binding.gmsMapView as _GmsMapView).mapView.getMapAsync(MapReadyListener2(target))
                val lifecycleHelper = (binding.gmsMapView as _GmsMapView).lifecycleHelper
                if (lifecycleHelper.lifecycle == null) lifecycleHelper.bindLifecycle(target.lifecycleOwner)
            }
        }
    }

    fun collectInvalidatedIds(): Set<Int> {
        val invalidated = target as m1.q_2
        val invalidatedTableIds: MutableSet<Int> = mutableSetOf()
        // Reads every table id whose modification-log row is flagged as invalidated, taking column
        // 0 as the id.
        val cursor: Cursor = invalidated.a.m(
            q1.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0), null
        )
        cursor.use {
            while (it.moveToNext()) {
                invalidatedTableIds.add(it.getInt(0))
            }
        }
        val invalidatedTableIdsSet: Set<Int> = invalidatedTableIds
        // The reset statement runs only when at least one id was found, and it needs the prepared
        // statement to exist; without it the run fails with IllegalStateException.
        if (invalidatedTableIdsSet.isNotEmpty()) {
            if (invalidated.h == null) {
                throw IllegalStateException("Required value was null.")
            }
            val statement: r1.j_2 = requireNotNull(invalidated.h)
            statement.c()
        }
        return invalidatedTableIdsSet
    }
}
