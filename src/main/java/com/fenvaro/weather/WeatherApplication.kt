/*
 * Sets up the process-wide singletons before any screen, widget or worker uses them. onCreate
 * stores the instance and then fills static holders in order: VIP preference listening, HTTP
 * clients and preferences for weather data and UI, widget bootstrap, notification channels, theme
 * and data observers, main-process work scheduling, and smart-notification rules. Later steps read
 * holders that earlier ones set, so the order matters. Steps that may throw are caught and logged
 * so that startup continues. The companion gives code without its own Context access to the
 * instance and to a background resource.
 */
package com.fenvaro.weather

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import androidx.constraintlayout.widget.y_2
import androidx.core.util.Pair
import androidx.work.WorkManager
import app.adrevenue.AppGlobals
import app.airquality.ThemeUtils
import app.cache.CacheKey
import app.city.CityInfo2
import app.setup.ThemeListener
import app.weather.widget.ActionDispatcher
import app.widget.ThemeObservers
import app.widget.WidgetBootstrap
import app.widget.task.CallbackAdapter
import background.BackgroundStore
import billing.VipPreferences
import callback.DefaultSource
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.ui.activity.IntentStationNoBackAdActivity
import com.fenvaro.weather.ui.activity.SettingActivity
import com.fenvaro.weather.utils.SmartNotificationRule
import fenvaro.iab.lib.vip.VipListenerRegistry
import fenvaro.iab.lib.vip.VipPreferenceListener
import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity
import fenvaro.lib.weather.remote_view.ui.configuration._WidgetAutoConfigurationActivity
import fenvaro.lib.weather.weather_data.WeatherDataManager
import fenvaro.lib.weather.weather_data.WeatherStats
import app.util.CrashReporter
import app.util.WeatherUtils
import app.helper.FeatureFlags
import app.core.IconLoader
import helper.SourceProvider
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.WidgetDataListeners
import logging.LogManager
import logging.LogProxy
import smart.SmartSettings
import smartrule.SmartRules
import vip.VipHelper
import vipstate.VipStateListener
import weather.alert.PeriodicUpdateLambda
import weather.alert.SoldeNorHelper
import java.util.Objects
import java.util.concurrent.TimeUnit

open class WeatherApplication : BaseApplication() {
    companion object {
        /**
         * Assigned in onCreate; reading it through getResourceString before then throws because
         * the property is lateinit.
         */
        lateinit var instance2: WeatherApplication
        @JvmField
        var cachedVersionCode = -1
        @JvmStatic
        fun getBackgroundResId(context: Context): Int {
            // A background chosen elsewhere and stored in BackgroundStore wins; only when it is
            // null does the theme mode pick a default, any nonzero mode giving the dark drawable.
            var res = BackgroundStore.backgroundRes.value
            if (res == null) {
                res = if (ThemeUtils.getThemeMode(context) != 0) {
                    R.drawable.main_bg2_dark_common
                } else {
                    R.drawable.bg_sunny_light
                }
            }
            return res
        }

        @JvmField
        var initialized = false

        fun getResourceString(id: Int): String {
            // Depends on onCreate having already assigned instance2.
            return instance2.resources.getString(id)
        }
    }

    final override fun rateParams(): Pair<String, String> {
        return Pair(
            "chanel.weather.forecast.live",
            "feedback@mail.example"
        )
    }

    final override fun getExtraWidgets(): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        list.add(_Widget5x2StyleConfigurationActivity::class.java)
        list.add(_WidgetAutoConfigurationActivity::class.java)
        list.add(SettingActivity::class.java)
        list.add(IntentStationNoBackAdActivity::class.java)
        return list
    }

    final override fun onCreate() {
        // The base class runs first, so everything below sees its setup done.
        super.onCreate()
        instance2 = this

        VipHelper.preferences = VipPreferences.instance
        Log.i("app-vip", "registerListener vip ")
        val vipPreferences = VipHelper.preferences
        val vipStateListener = VipStateListener()
        val preferenceListener = VipPreferenceListener()
        // SharedPreferences holds change listeners only weakly, so the listener is also kept in
        // the registry map, keyed by its state listener, to stay alive.
        vipPreferences.sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        VipListenerRegistry.listeners.put(vipStateListener, preferenceListener)

        LogManager.instance.logConfig = LogProxy(1)

        // The data holder is filled only while no application is stored, so later calls leave the
        // existing client and preferences in place.
        if (WeatherStats.application == null) {
            synchronized(WeatherStats::class.java) {
                WeatherStats.application = this
                val builder = OkHttpClient.Builder()
                // The weather data client allows 30 seconds to connect.
                builder.connectTimeout(30L, TimeUnit.SECONDS)
                WeatherStats.analytics = builder.build()
                WeatherStats.preferences = getSharedPreferences("_WeatherDataApiSettings2021", 0)
                WeatherDataManager.reset()
                (WeatherStats::class.java as java.lang.Object).notifyAll()
            }
        }
        val uiLogger = ActionDispatcher(2)
        app.base.resources.AppState.application = this
        app.base.resources.AppState.settings = uiLogger
        app.base.resources.AppState.session = OkHttpClient.Builder().build()
        // Reads application from the line above, so the two assignments must stay in this order.
        app.base.resources.AppState.preferences = app.base.resources.AppState.application.getSharedPreferences("WeatherUiHelperApi", 0)

        WeatherUtils.application = this
        // the user's unit and format settings replace the fixed defaults (SettingsFormatter(0)) that the formatters read
        app.weather.widget.DefaultSettingsHolder.defaultData.target = app.weather.widget.SettingsFormatter(1)
        val logger = ActionDispatcher(0)
        try {
            // A widget setup failure is reported and logged but does not stop the rest of
            // onCreate.
            WidgetBootstrap.init(this, logger)
        } catch (e: Throwable) {
            CrashReporter.recordError(e)
            e.printStackTrace()
        }

        val requestScheduler = CallbackAdapter(24)
        requestScheduler.target = this
        val notificationSetup = y_2(13, false)
        // Notification channels exist only from API 26 on; older versions skip this block and post
        // without channels.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                y_2.c(this, 4113),
                resources.getString(R.string.Yahoo_setting_weather_notification_title), NotificationManager.IMPORTANCE_DEFAULT
            )
            val channel1 = NotificationChannel(
                y_2.c(this, 4114),
                resources.getString(R.string.Yahoo_temperture_change_notification_settings_row_label), NotificationManager.IMPORTANCE_DEFAULT
            )
            val channel2 = NotificationChannel(
                y_2.c(this, 4116),
                resources.getString(R.string.Accu_SevereWeatherAlerts), NotificationManager.IMPORTANCE_DEFAULT
            )
            val list = ArrayList<NotificationChannel>()
            list.add(channel)
            list.add(channel1)
            list.add(channel2)
            // A null system service means no channels are created, without an error.
            val systemService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            systemService?.createNotificationChannels(list)
        }
        notificationSetup.l(this)

        var versionCode: Int
        try {
            versionCode = this.packageManager.getPackageInfo(this.packageName, 0).versionCode
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // If the package info can't be read, version 1 is used instead.
            versionCode = 1
        }
        notificationSetup.d = versionCode

        val vipObserver = ThemeListener(notificationSetup, this)
        val observers = ThemeObservers.observers
        // The observer list is shared, so adds lock on it.
        synchronized(observers) {
            observers.add(vipObserver)
        }

        val appContext = getApplicationContext()
        val workerCreator = CityInfo2(notificationSetup, 21, requestScheduler, this)
        // When the application context is not an Application, only the log line runs and work
        // scheduling is skipped.
        if (appContext !is Application) {
            Log.i("NotifiWorker-fore", "init err")
        } else {
            // Initialise the work scheduler only in the main process
            try {
                val runningAppProcesses =
                    (appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                var processName: String? = ""
                // With no process list, processName stays an empty string, matches no package
                // name, and WorkManager is not touched.
                if (runningAppProcesses != null) {
                    for (info in runningAppProcesses) {
                        if (info.pid == Process.myPid()) {
                            processName = info.processName
                            break
                        }
                    }
                }
                // Only the process whose name equals the package name matches; secondary processes
                // with a suffixed name do not.
                if (Objects.equals(processName, appContext.packageName)) {
                    WorkManager.getInstance(appContext)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Set after the process check, so it is assigned in every process.
        AppGlobals.context = appContext.applicationContext
        app.melreno.AppState.actionDispatcher = logger
        app.melreno.AppState.locationStore = workerCreator
        Handler(Looper.getMainLooper())

        val widgetListener = WidgetDataListeners.listener
        // A null widget listener is skipped instead of being added as an observer.
        if (widgetListener != null) {
            val listeners = WeatherDataManager.observers
            synchronized(listeners) {
                listeners.add(widgetListener)
            }
        }

        val list = ArrayList<SmartNotificationRule>()
        list.add(SmartNotificationRule(0))
        list.add(SmartNotificationRule(1))
        list.add(SmartNotificationRule(2))
        list.add(SmartNotificationRule(3))
        IconLoader.context = this
        SmartSettings.preferences = getSharedPreferences("sp_smart_setting", 0)
        // The enabled flag makes the observer registration and the periodic update coroutine
        // happen only once per process; it is set before the launch.
        if (!SoldeNorHelper.enabled) {
            val dataListener: CacheKey? = SoldeNorHelper.syncLock
            if (dataListener != null) {
                val listeners = WeatherDataManager.observers
                synchronized(listeners) {
                    listeners.add(dataListener)
                }
            }
            SoldeNorHelper.enabled = true
            SoldeNorHelper.scope.launch {
                PeriodicUpdateLambda().invoke(this)
            }
        }
        val rules = SmartRules.rules
        // Clearing first replaces any earlier rules, so the list ends up holding exactly these
        // four.
        rules.clear()
        rules.addAll(list)
        SourceProvider.source = DefaultSource(17)
        // Set last, after all other holders are filled.
        FeatureFlags.enabled = false
    }
}
