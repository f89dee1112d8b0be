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
import background.BackgroundStore
import billing.VipPreferences
import callback.DefaultSource
import channel.ChannelHelper
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.ui.activity.IntentStationNoBackAdActivity
import com.fenvaro.weather.ui.activity.SettingActivity
import com.fenvaro.weather.utils.SmartNotificationRule
import common.AppContext
import fenvaro.iab.lib.vip.VipListenerRegistry
import fenvaro.iab.lib.vip.VipPreferenceListener
import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity
import fenvaro.lib.weather.remote_view.ui.configuration._WidgetAutoConfigurationActivity
import fenvaro.lib.weather.weather_data.WeatherDataApi
import fenvaro.lib.weather.weather_data.WeatherDataRepository
import core.AppContextHolder
import app.util.AppExecutors
import app.util.CrashReporter
import feedback.FeedbackInfo
import flags.FeatureFlags
import helper.ContextProvider
import helper.SourceProvider
import interceptor.ParamsInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lifeindex.LifeIndexManager
import listener.WidgetDataListeners
import logging.LogManager
import logging.LogProxy
import logging.LoggerAdapter
import monitor.AppMonitor
import notification.NotifiWorkerCreator
import notify.ChannelFactory
import observer.VipObserver
import scheduler.WeatherDataRequestScheduler
import smart.SmartSettings
import smartrule.SmartRules
import startup.AppStartup
import theme.ThemeUtils
import uihelper.WeatherUiHelperApi
import vip.VipHelper
import vipstate.VipStateListener
import weatherbase.WeatherStrings
import weatherbase.WorkerConfig
import java.util.Objects
import java.util.concurrent.TimeUnit

open class WeatherApplication : BaseApplication() {
    companion object {
        lateinit var instance2: WeatherApplication
        var cachedVersionCode = -1
        fun getBackgroundResId(context: Context): Int {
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

        var initialized = false

        fun getResourceString(id: Int): String {
            return instance2.resources.getString(id)
        }
    }

    final override fun getAppConfig(): FeedbackInfo {
        return FeedbackInfo(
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
        super.onCreate()
        instance2 = this

        VipHelper.preferences = VipPreferences.instance
        Log.i("app-vip", "registerListener vip ")
        val vipPreferences = VipHelper.preferences
        val vipStateListener = VipStateListener()
        val preferenceListener = VipPreferenceListener()
        vipPreferences.sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        VipListenerRegistry.listeners.put(vipStateListener, preferenceListener)

        // Background work starts before logging and network setup below.
        AppExecutors.background.execute(androidx.activity.d_2(this, 19))
        LogManager.instance.logConfig = LogProxy(1)

        // Double initialisation is avoided by the null check; notifyAll wakes threads waiting on
        // the WeatherDataApi class lock.
        if (WeatherDataApi.context == null) {
            synchronized(WeatherDataApi::class.java) {
                WeatherDataApi.context = this
                val builder = ug.x_2()
                // The weather data client gets a 30-second setting on its builder, while the UI
                // helper client below keeps builder defaults.
                builder.v = vg.a_2.b(30L, TimeUnit.SECONDS)
                WeatherDataApi.httpClient = ug.y_2(builder)
                WeatherDataApi.preferences = getSharedPreferences("_WeatherDataApiSettings2021", 0)
                WeatherDataRepository.init()
                (WeatherDataApi::class.java as java.lang.Object).notifyAll()
            }
        }
        // Set outside the guarded block, so the interceptor is replaced on every onCreate even
        // when WeatherDataApi was already set up.
        WeatherDataApi.requestInterceptor = ParamsInterceptor(14)

        val uiLogger = LoggerAdapter(2)
        WeatherUiHelperApi.context = this
        WeatherUiHelperApi.logger = uiLogger
        WeatherUiHelperApi.httpClient = ug.y_2(ug.x_2())
        WeatherUiHelperApi.preferences = WeatherUiHelperApi.context.getSharedPreferences("WeatherUiHelperApi", 0)

        AppContextHolder.application = this
        val logger = LoggerAdapter(0)
        // A failure in monitor setup is reported and swallowed so application start continues.
        try {
            AppMonitor.init(this, logger)
        } catch (e: Throwable) {
            CrashReporter.report(e)
            e.printStackTrace()
        }

        val requestScheduler = WeatherDataRequestScheduler(this, 24)
        val notificationSetup = y_2(13, false)
        // Notification channels exist only on API 26 and above; each is configured before being
        // registered together in one call.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelHelper.prepare()
            val channel = ChannelHelper.create(
                y_2.c(this, 4113),
                resources.getString(WeatherStrings.Yahoo_setting_weather_notification_title)
            )
            ChannelHelper.configure(channel)
            ChannelHelper.prepare()
            val channel1 = ChannelFactory.createChannel(
                y_2.c(this, 4114),
                resources.getString(WeatherStrings.Yahoo_temperture_change_notification_settings_row_label)
            )
            ChannelHelper.configure(channel1)
            ChannelHelper.prepare()
            val channel2 = ChannelHelper.create(
                y_2.c(this, 4116),
                resources.getString(WeatherStrings.Accu_SevereWeatherAlerts)
            )
            ChannelHelper.configure(channel2)
            val list = ArrayList<NotificationChannel>()
            list.add(channel)
            list.add(channel1)
            list.add(channel2)
            val systemService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            systemService?.createNotificationChannels(list)
        }
        notificationSetup.l(this)

        // Falls back to 1 when the package info lookup throws, so notificationSetup always gets a
        // version code.
        var versionCode: Int
        try {
            versionCode = this.packageManager.getPackageInfo(this.packageName, 0).versionCode
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            versionCode = 1
        }
        notificationSetup.d = versionCode

        val vipObserver = VipObserver(notificationSetup, this)
        val observers = AppMonitor.observers
        synchronized(observers) {
            observers.add(vipObserver)
        }

        val appContext = getApplicationContext()
        val workerCreator = NotifiWorkerCreator(notificationSetup, 21, requestScheduler, this)
        // Process lookup needs an Application context; without one the work scheduler is never
        // initialised.
        if (appContext !is Application) {
            Log.i("NotifiWorker-fore", "init err")
        } else {
            // Initialise the work scheduler only in the main process
            try {
                val runningAppProcesses =
                    (appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                // Stays empty when the pid is not found, which then fails the package-name
                // comparison and skips initialisation.
                var processName: String? = ""
                if (runningAppProcesses != null) {
                    for (info in runningAppProcesses) {
                        if (info.pid == Process.myPid()) {
                            processName = info.processName
                            break
                        }
                    }
                }
                // Only the process whose name equals the package name initialises the work
                // scheduler, so secondary processes skip it.
                if (Objects.equals(processName, appContext.packageName)) {
                    androidx.work.e0_2.s(appContext)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        AppContext.context = appContext.applicationContext
        WorkerConfig.logger = logger
        WorkerConfig.workerCreator = workerCreator
        // The Handler created here is not kept.
        Handler(Looper.getMainLooper())

        val widgetListener = WidgetDataListeners.listener
        // The widget listener is added under the listeners lock because the repository list is
        // shared.
        if (widgetListener != null) {
            val listeners = WeatherDataRepository.listeners
            synchronized(listeners) {
                listeners.add(widgetListener)
            }
        }

        val list = ArrayList<SmartNotificationRule>()
        list.add(SmartNotificationRule(0))
        list.add(SmartNotificationRule(1))
        list.add(SmartNotificationRule(2))
        list.add(SmartNotificationRule(3))
        ContextProvider.application = this
        SmartSettings.preferences = getSharedPreferences("sp_smart_setting", 0)
        // The initialized flag keeps the data listener from being registered twice and the index
        // from loading twice.
        if (!LifeIndexManager.initialized) {
            val dataListener = LifeIndexManager.dataListener
            if (dataListener != null) {
                val listeners = WeatherDataRepository.listeners
                synchronized(listeners) {
                    listeners.add(dataListener)
                }
            }
            LifeIndexManager.initialized = true
            LifeIndexManager.scope.launch {
                LifeIndexManager.load()
            }
        }
        val rules = SmartRules.rules
        // Clears before adding so repeated onCreate calls leave exactly the four rules 0 to 3.
        rules.clear()
        rules.addAll(list)
        SourceProvider.source = DefaultSource(17)
        // Startup work runs on the IO dispatcher and is not awaited, so onCreate returns before it
        // finishes.
        GlobalScope.launch(Dispatchers.IO) {
            AppStartup.run(this@WeatherApplication)
        }
        FeatureFlags.enabled = false
    }
}
