/*
 * Bundles many unrelated deferred actions into one Runnable: taskType picks a branch in run, and
 * target is cast to the type that branch expects. Branches share no state with each other, only
 * the global objects they touch. Some branches post this same instance again, as the web view
 * refresh (10) does, or pass it on inside another task (12).
 */
package weather.tasks

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.base.resources.AppState
import app.context.ApplicationHolder
import app.dialog.LoadingDialogFragment
import app.download2.DownloadManager
import app.download2.EventDispatcher
import app.download2.WeatherUtils
import app.lifecycle3.LifecycleTracker
import app.location.WeatherLocator
import app.util.CrashReporter
import app.videobg.RegularUpdater
import app.weather.detail.WeatherDataCallback
import app.widget.WidgetMigrator
import app.widget.WidgetTheme
import app.work.tasks.DispatchTask
import app.widget.task.AdRequestCallback
import airquality.ui.AirQualityMapPanel
import airquality.ui.MapReadyListener
import velvatia.EarthquakeMapCard
import velvatia.EarthquakeSceneCard
import velvatia.MapReadyListener2
import app.map.GeocodeTask
import moonphase.ui.MoonPhaseButtonListener
import weather.location.dialog.LocationPermissionRequester

import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView
import com.fenvaro.common.component.widgets.location.CityLocationMapView
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.base.service.WeatherBaseService
import com.fenvaro.weather.utils.WeatherDataUtil
import com.fenvaro.weather.R
import com.google.android.gms.maps.model.LatLng

import fenvaro.lib.weather.remote_view.services.WeatherWidgetService
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView
import fenvaro.lib.weather.weather_data.CityLookup
import fenvaro.lib.weather.weather_data.City as CityWeather
import fenvaro.lib.weather.weather_data.WeatherRepository

import java.io.File
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * target has no fixed type, so pairing a taskType with the wrong target makes run throw
 * ClassCastException; unlisted types, including 5, 11 and 18, fall to the final branch.
 */
class MultiTaskRunnable(@JvmField val target: Any, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> (target as WeatherWidgetService).stopSelf()
            1 -> {
                // Only a dialog that is still shown and attached becomes cancelable; both the
                // fragment flag and the Dialog are set, and dialog!! throws if the fragment has no
                // dialog.
                if (!(target as LoadingDialogFragment).isHidden && !target.isDetached) {
                    target.cancelable = true
                    target.dialog!!.setCancelable(true)
                }
            }
            2 -> {
                val liveData: MutableLiveData<*> = WeatherRepository.liveData
                // Location state is reset before the requesting activity is told to cancel; a null
                // activity skips that call.
                WeatherLocator.reset()
                (target as LocationPermissionRequester).activity?.onCancel()
            }
            3 -> {
                WeatherDataUtil.postNotification("regular update")
                val updater = target as RegularUpdater
                // The updater reposts its own task 60 * 60 * 1000 ms (one hour) later, so each run
                // schedules the next.
                updater.handler.postDelayed(updater.updateTask, 60 * 60 * 1000L)
            }
            4 -> {
                val listener = target as MoonPhaseButtonListener
                val moonLastTime = listener.activity.binding.moonPhaseLayout.getMoonLastTime()
                val activity: MoonPhaseActivity = listener.activity
                // The layout first moves one day past its last shown time, and is then set again
                // below to the next day whose lunar day is 15.
                activity.binding.moonPhaseLayout.setMoonTime(moonLastTime + 86400000L, true, true)
                val moonLayout: MoonPhaseLayout = activity.binding.moonPhaseLayout
                val calculator = activity.moonCalculator
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = moonLastTime
                // Snapping to 00:01 puts every candidate at the same clock time, e.g. a last time
                // of 18:30 on day D gives candidates at 00:01 on D+1, D+2 and so on.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 1)
                var timeInMillis = calendar.timeInMillis
                // Step forward one day at a time until the phase index reaches 15
                for (day in 1 until 32) {
                    timeInMillis += 86400000L
                    if (calculator.engine.getLunarDay(timeInMillis, null) == 15) {
                        break
                    }
                }
                moonLayout.setMoonTime(timeInMillis, true, true)
            }
            6 -> (target as WeatherBaseService).stopSelf()
            7 -> {
                val theme = target as WidgetTheme
                val info = theme.info
                // Only a theme whose info status is 2 is handled, starting with removal of its
                // downloaded zip.
                if (info != null && info.status == 2) {
                    val file = File(WeatherUtils.getDownloadPath(theme.zipName))
                    if (file.exists() && !file.delete()) {
                        val application = WidgetMigrator.application
                    } else {
                        theme.info.status = 0
                        val key = theme.name
                        DownloadManager.mainHandler.post(EventDispatcher(key, 5, 0.toByte()))
                    }
                }
            }
            8 -> {
                try {
                    val holder = target as androidx.work.impl.model.e
                    val city = holder.d as CityWeather?
                    if (city != null) city.removeWeatherDataListener(holder.f as WeatherDataCallback)
                } catch (t: Throwable) {
                    // Any failure here, casts included, is printed and swallowed, so this branch
                    // never throws.
                    t.printStackTrace()
                }
            }
            9 -> {
                val activity = target as MapSearchActivityBase
                val runningTask = activity.geocodeTask
                if (runningTask != null) {
                    // The previous task is marked done and then replaced, so the activity keeps a
                    // reference only to the newest lookup.
                    runningTask.done = true
                }
                activity.model = null
                activity.searchButton.isEnabled = false
                // This local target shadows the Runnable's own target and holds the map camera's
                // centre, which is what gets geocoded.
                val target: LatLng = activity.googleMap.cameraPosition.target
                val task = GeocodeTask(activity.applicationContext, target, activity.geocodeListener)
                AppState.weatherCache.threadPool.submit(task)
                activity.geocodeTask = task
                activity.cityNameView.setText(R.string.Accu_Loading)
            }
            10 -> {
                val view = target as _BaseWebView
                view.applyPageStyles()
                // Removing queued copies before reposting keeps at most one pending instance, so
                // styles are applied again about every 300 ms.
                view.handler.removeCallbacks(this)
                view.handler.postDelayed(this, 300L)
            }
            12 -> {
                // The list is fetched here, then a DispatchTask carrying this runnable and the
                // list is queued on the RecyclerView.
                val list = CityLookup.getTopCityList()
                ((target as EmptyCityTipsView).binding.rcReason as RecyclerView).post(
                    DispatchTask( 16,this,list)
                )

            }
            13 -> {
                val callbacks = target as LifecycleTracker
                // Acts only when the tracker was resumed and is now paused; clearing wasResumed
                // stops later runs from repeating this while it stays false.
                if (callbacks.wasResumed && callbacks.paused) {
                    callbacks.wasResumed = false
                    for (applicationHolder in callbacks.listeners as CopyOnWriteArrayList<ApplicationHolder>) {
                        try {
                            try {
                                // The foreground flag is cleared and a crash-log message is
                                // written; a Throwable here is printed and does not end the loop.
                                BaseApplication.isInForeground = false
                                CrashReporter.logMessage("enter background")
                            } catch (error: Throwable) {
                                error.printStackTrace()
                            }
                        } catch (e: Exception) {
                            Log.i(
                                "ForegroundCallbacks",
                                e.message ?: ""
                            )
                        }
                    }
                }
            }
            14 -> {
                ((target as androidx.work.impl.model.w_2).d as AdRequestCallback).onRadarUrlChanged(null)
            }
            15 -> {
                (target as CityLocationMapView).refreshAddressText()
            }
            16 -> AppState.listeners.remove(target)
            17 -> {
                // The map is requested asynchronously with a listener that holds this panel, and
                // the lifecycle helper is bound only when it has none, so a rerun does not bind it
                // again.
                val binding = (target as AirQualityMapPanel).binding
                (binding.mapView as _GmsMapView).mapView.getMapAsync(MapReadyListener(target))
                val lifecycleHelper = (binding.mapView as _GmsMapView).lifecycleHelper
                if (lifecycleHelper.lifecycle == null) lifecycleHelper.bindLifecycle(target.lifecycle)
            }
            19 -> {
                // Same map setup as branch 17, for the earthquake map card.
                val binding = (target as EarthquakeMapCard).binding
                (binding.mapView as _GmsMapView).mapView.getMapAsync(velvatia.MapReadyListener(target))
                val lifecycleHelper = (binding.mapView as _GmsMapView).lifecycleHelper
                if (lifecycleHelper.lifecycle == null) lifecycleHelper.bindLifecycle(target.lifecycle)
            }
            else -> {
                // Branch for every other taskType, doing the same setup for the earthquake scene
                // card.
                val binding = (target as EarthquakeSceneCard).binding
                (binding.mapView as _GmsMapView).mapView.getMapAsync(MapReadyListener2(target))
                val lifecycleHelper = (binding.mapView as _GmsMapView).lifecycleHelper
                if (lifecycleHelper.lifecycle == null) lifecycleHelper.bindLifecycle(target.lifecycle)
            }
        }
    }
}
