/*
 * Runs one deferred action chosen by kind on a target object with an integer value, so a single
 * Runnable type can be posted for many unrelated jobs: scrolling a wheel or list, opening the
 * current-weather screen, filling a view pool, loading a native ad, cancelling a foreground
 * notification, reporting a download failure, or fanning out a city data update. The data-update
 * kind is the largest. It copies the manager's observer set, then reacts to the bit flags in value
 * for each observer by refreshing notifications, enqueuing alert work, reloading AQI holders,
 * updating alert state and posting live data. Last, it notifies the city's own listeners. The
 * creator must pair each kind with a target of the matching type, because every branch casts
 * without checking.
 */
package app.weather.tasks

import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.e0_2
import androidx.work.impl.foreground.SystemForegroundService
import ads.AdManager
import app.binding.NativeAdBinding
import app.cache.CacheKey
import app.cache.WeatherCache
import app.cache.WeatherLiveData
import app.dispatch.DialogHolder
import app.download2.DownloadListener
import app.download2.DownloadManager
import dc.ViewPool
import app.presenter.MainPresenter
import app.core.IconLoader
import app.util.CrashReporter
import app.util.WeatherUtils
import com.fenvaro.notification.work._NotifyAlertWeatherWork
import app.weather.detail.AdCardViewHolder
import com.fenvaro.weather.utils.WeatherDataUtil
import app.aqi.AqiIndexHolder
import app.base.resources.ViewTypes
import app.weather.widget.DefaultSettingsHolder
import com.fenvaro.common.component.widgets.view.WheelView
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity
import com.fenvaro.weather.ui.activity.CurrentWeatherActivity
import fenvaro.lib.weather.weather_data.City
import fenvaro.lib.weather.weather_data.WeatherDataManager
import fenvaro.lib.weather.weather_data.CityDataListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import weather.alert.SoldeNorHelper
import weather.alert.AlertRefreshLambda
import java.util.ArrayList
import java.util.HashSet

/**
 * kind selects the branch in run, value is that branch's integer argument, and target is the
 * object the branch casts and acts on.
 */
class WeatherTask(
	val value: Int,
	val kind: Int,
	val target: Any?,
) : Runnable {

	/**
	 * Builds a kind-2 task that smooth-scrolls the given RecyclerView to position.
	 */
	constructor(
		target: RecyclerView?,
		position: Int,
	) : this(position, 2, target)

	/**
	 * Builds a kind-8 task with code as value and message as target, so running it reports the
	 * code and message to every download listener.
	 */
	constructor(
		message: String?,
		code: Int,
		error: Exception?,
	) : this(code, 8, message)

	override fun run() {
		// Kind 5 and any value outside 0 to 4 and 6 to 8 match no branch, so run does nothing for
		// them.
		when (kind) {
			0 -> {
				val wheel = target as WheelView
				// The pixel offset is item index times row height; for example, value 3 with
				// itemHeight 40 scrolls to y = 120.
				wheel.smoothScrollTo(0, value * wheel.itemHeight)
			}

			1 -> {
				val city = target as MainPresenter
				CurrentWeatherActivity.start(city.activity as BaseMvpActivity<*, *>?, value)
			}

			2 -> {
				val recyclerView = target as RecyclerView
				recyclerView.smoothScrollToPosition(value)
			}

			3 -> {
				val city = target as City?
				// Flags: 8 = daily/hourly data, 0x20 = alerts
				val flags: Int = value

				// Observers are notified from a snapshot taken under the lock
				val observers = WeatherDataManager.observers
				// Copying under the lock lets observer callbacks run without holding it, and the
				// loop is not disturbed if the set changes meanwhile.
				val snapshot = synchronized(observers) { HashSet<CacheKey>(observers) }
				for (observer in snapshot) {
					// Observers with cityId 0 drive the app-wide refresh steps below; every other
					// observer takes part only when SoldeNorHelper is enabled.
					when (observer.cityId) {
						0 -> {
							if (city!!.isDeleted) {
								continue
							}
							val cityId = city.cityData.cityId
							val listener = WeatherCache.weatherMap.get(cityId) as CityDataListener?
							listener?.onDataRemoved(flags)
							val selected = DefaultSettingsHolder.defaultData.target as e0_2?
							if (selected != null && (flags and 8) != 0) {
								try {
									if (city.cityData.cityId == selected.l()) {
										WeatherDataUtil.updateNotification()
									}
								} catch (throwable: Throwable) {
									CrashReporter.recordError(throwable)
									throwable.printStackTrace()
								}
							}
							// Fresh alerts (0x20) or an earthquake (0x100) of the notification city run the alert
							// work, unless severe alerts are switched off in settings (SevereAlertSetting).
							if ((flags and 0x120) != 0 && city.cityData.cityId == WeatherUtils.getNotifyCityId()
								&& IconLoader.getPreferences().getBoolean("key_enable_notificaiton_alert", true)) {
								// The preference read above defaults to true when it has never
								// been written, so alert work is enqueued unless it was explicitly
								// turned off.
								WorkManager.getInstance(IconLoader.context).enqueue(OneTimeWorkRequest.from(_NotifyAlertWeatherWork::class.java))
							}
							// The AQI reload and the view-type callbacks are both skipped while
							// BaseApplication.instance is null.
							if (BaseApplication.instance != null) {
								if ((flags and 0x40) != 0) {
									// Only holders whose cityId equals the updated city reload, so
									// flag 0x40 for city 5 leaves the holders of other cities
									// untouched.
									for (aqiHolder in WeatherCache.listeners) {
										val valueHolder = (aqiHolder as AqiIndexHolder).indexValue
										if (valueHolder.cityId != city.cityData.cityId) {
											continue
										}
										valueHolder.loadAqi()
									}
								}
								try {
									ViewTypes.notifyCallbacks(city.cityData.cityId, flags, true)
								} catch (throwable: Throwable) {
									throwable.printStackTrace()
								}
							}
							// LiveData gets -1 only when flag 8 is set and the city id is -1; for
							// example, flags 0x28 for city -1 posts, while flags 0x20, or any city
							// other than -1, skips.
							if ((flags and 8) == 0 || city.cityData.cityId != -1) {
								continue
							}
							WeatherLiveData.updateEvent.postValue(-1)
						}

						else -> {
							if (!SoldeNorHelper.enabled) {
								continue
							}
							// Flag 8 takes precedence, so when it is set the 0x20 branch is not
							// checked; the 0x100 and 0x40 checks below still run independently of
							// both.
							val dailyHourFlag = flags and 8
							var cityName: String? = null
							try {
								if (dailyHourFlag > 0) {
									if (city != null) {
										SoldeNorHelper.logInfo("updateSuccess: daily-hour ${city.cityData.displayName}")

										// Fresh daily/hourly data is run through the reminder rules again
										// (AlertRefreshLambda, the pipeline's wrapper for this launch);
										// posting only the cached rules left them an hour behind.
										GlobalScope.launch {
											AlertRefreshLambda(city).invoke(this)
										}
									}
								} else if ((flags and 0x20) > 0) {
									if (city != null) {
										val cityData = city.cityData
										if (cityData != null) {
											cityName = cityData.displayName
										}
									}
									SoldeNorHelper.logInfo("updateSuccess: Alert update callback $cityName")
									if (city != null) {
										SoldeNorHelper.onUpdateSuccess(city)
									}
								}

								if ((flags and 0x100) > 0 && city != null) {
									val currentLocation = city.records.findNearestRecentEntry()
									val state = SoldeNorHelper.getOrCreateState(city)
									// State and live data are touched only when the nearest record
									// differs, so repeating the same update posts nothing.
									if (state.earthquake != currentLocation) {
										state.earthquake = currentLocation
										SoldeNorHelper.alertCache.put(city.cityData.cityId, state)
										SoldeNorHelper.postAlertLiveData(city)
									}
								}

								if ((flags and 0x40) > 0 && city != null) {
									val currentWeather = city.airQuality
									val state = SoldeNorHelper.getOrCreateState(city)
									// The same change check as above is applied to the air-quality
									// value.
									if (state.airQuality != currentWeather) {
										state.airQuality = currentWeather
										SoldeNorHelper.alertCache.put(city.cityData.cityId, state)
										SoldeNorHelper.postAlertLiveData(city)
									}
								}
							} catch (throwable: Throwable) {
								throwable.printStackTrace()
							}
						}
					}
				}

				// The city's own listeners are notified after all observers, with the same flag
				// value; updating stays true while they run and is reset inside the lock.
				val owner = target as City
				synchronized(owner.listeners) {
					owner.updating = true
					for (listener in owner.listeners) {
						listener.onDataRemoved(value)
					}
					owner.updating = false
				}
			}

			4 -> {
				val pool = target as ViewPool
				pool.fill(value)
			}

			6 -> {
				val application = BaseApplication.instance
				val adManager = AdManager.getInstance(application)
				val viewHolder: AdCardViewHolder = target as AdCardViewHolder
				val context = viewHolder.itemView.context
				val adView = (viewHolder.binding as NativeAdBinding).adView
				val callback = DialogHolder(this, 3)
				val sources = adManager.nativeSources
				// No ad is requested when the manager has no native sources.
				if (!sources.isEmpty()) {
					adManager.loadNativeAd(context, sources.listIterator(), adView, 309, 0, 0, callback)
				}
			}

			7 -> {
				val service = target as SystemForegroundService
				// value is the id of the notification to cancel.
				service.cancelNotification(value)
			}

			8 -> {
				val listeners = DownloadManager.listeners
				// Listeners are called while holding the list's lock, so another thread that locks
				// the list to change it waits until every listener has been told.
				synchronized(listeners) {
					for (listener in listeners) {
						val message = target as String?
						(listener as DownloadListener).onFailure(value, message)
					}
				}
			}

		}
	}

}
