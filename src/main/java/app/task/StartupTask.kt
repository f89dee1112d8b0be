/*
 * Runs MainActivity start-up work selected by mode. Mode 0 sets up shared PricingPhaseParser state
 * from preferences and locale, starts the update check and delayed work, refreshes widgets,
 * publishes dynamic launcher shortcuts, may show the rate dialog, and runs the consent request
 * before starting ads. Static flags on PricingPhaseParser make the one-time pieces run at most
 * once while those flags stay true. When no notify city is set but cities exist, mode 0 posts a
 * new StartupTask with mode 1, which later picks a notify city and refreshes the notification.
 */
package app.task

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.e0_2
import androidx.work.impl.model.MultiRoleHolder
import app.airquality.PricingPhaseParser
import ads.AdManager
import ads.callback.AdApplication
import consent.ConsentRequestBuilder
import app.core.IconLoader
import app.shortcut.ShortcutItem
import app.startup.DelayedActivityTask
import app.util.CrashReporter
import app.util.WeatherUtils
import app.weather.cache.CityDataStore
import app.weather.widget.DefaultSettingsHolder
import app.widget2.BaseWidget
import com.fenvaro.weather.base.R
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.ui.activity.IntentStationNoBackAdActivity
import com.fenvaro.weather.ui.activity.MainActivity
import com.fenvaro.weather.utils.WeatherDataUtil
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import fenvaro.lib.weather.weather_data.WeatherDataManager
import java.io.File
import java.util.Locale
import kotlin.collections.y_2
import kotlin.jvm.internal.Ref
import net.fenvaro.android.xmlparser.update.UpdateManager

/**
 * mode 0 runs the full start-up below; any other value runs only the notify-city branch after the
 * mode-0 block.
 */
class StartupTask(val activity: MainActivity, val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) {
            // A posted task can fire after the activity has been destroyed, so mode 0 stops here
            // instead of touching it.
            if (activity.isDestroyed) return
            activity.lifecycleObserver.activity = activity
            // flagI is set at the end of this block whatever y_2.q returns, so later runs skip the
            // preference reads and the counter increment while the flag stays true.
            if (!PricingPhaseParser.flagI) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                PricingPhaseParser.prefs = preferences
                PricingPhaseParser.initState = 2
                // Each pass through this block adds one to the stored count, so a stored 4 becomes
                // 5.
                preferences.edit().putLong(
                    "rate_dialog_showed_count",
                    preferences.getLong("rate_dialog_showed_count", 0L) + 1L
                ).apply()
                // The region, folder and counter setup below runs only when y_2.q returns true for
                // the activity and this package name.
                if (y_2.q(activity, "com.android.vending")) {
                    val euCountries = ArrayList(listOf(*activity.resources.getStringArray(R.array.eu_country)))
                    val country = Locale.getDefault().country
                    val targetCountries = ArrayList(listOf(*activity.resources.getStringArray(R.array.target_country)))
                    var region = ""
                    // Target codes are matched in lower case and EU codes in upper case, and a
                    // target match wins over an EU match.
                    if (targetCountries.contains(country.lowercase(Locale.getDefault()))) {
                        region = country.lowercase(Locale.getDefault())
                    } else if (euCountries.contains(country.uppercase(Locale.getDefault()))) {
                        region = "eu"
                    }
                    PricingPhaseParser.stringSlotG = region
                    // With no match the path is "V3/ToolAppList.xml". If "DE" is listed only in
                    // eu_country, the path is "V3/eu/ToolAppList.xml" with stringSlotG "/eu". If
                    // "us" is a target code, the path is "V3/us/ToolAppList.xml" with stringSlotG
                    // "/us".
                    if (TextUtils.isEmpty(PricingPhaseParser.stringSlotG)) {
                        PricingPhaseParser.stringSlotG = ""
                        PricingPhaseParser.stringSlotD = "V3/ToolAppList.xml"
                    } else {
                        PricingPhaseParser.stringSlotG = "/" + PricingPhaseParser.stringSlotG
                        PricingPhaseParser.stringSlotD = "V3" + PricingPhaseParser.stringSlotG + "/ToolAppList.xml"
                    }
                    PricingPhaseParser.iconCacheKey = activity.filesDir.toString() + "/icon/"
                    PricingPhaseParser.stringSlotF = activity.filesDir.toString() + "/flashimg/"
                    // Both cache folders under filesDir are created up front so later writes find
                    // existing directories, and mkdirs also creates any missing parents.
                    val iconDir = File(PricingPhaseParser.iconCacheKey)
                    if (!iconDir.exists()) iconDir.mkdirs()
                    val flashImgDir = File(PricingPhaseParser.stringSlotF)
                    if (!flashImgDir.exists()) flashImgDir.mkdirs()
                    PricingPhaseParser.intSlotK = preferences.getInt("start_dialog_times", 0)
                    PricingPhaseParser.newCount = preferences.getInt("PLAY_ICON_INDEX", 0)
                    PricingPhaseParser.exitDialogShowedCount = preferences.getInt("exit_dialog_showed_count", 0)
                }
                PricingPhaseParser.flagI = true
            }
            // flagJ is set before the work runs. The update check, the task delayed by 300 ms and
            // PricingPhaseParser.initialize therefore run at most once while the flag stays true,
            // even if one of them throws.
            if (!PricingPhaseParser.flagJ) {
                PricingPhaseParser.flagJ = true
                val updateManager = UpdateManager()
                PricingPhaseParser.updateManager = updateManager
                updateManager.checkForUpdate(activity)
                Handler(Looper.getMainLooper()).postDelayed(DelayedActivityTask(activity, 0), 300L)
                PricingPhaseParser.initialize(activity.application, activity.filesDir.path, activity.lifecycleObserver)
            }
            // These two steps run on every mode-0 pass, unlike the flag-guarded blocks around
            // them.
            PricingPhaseParser.schedulePeriodicNotify(activity)
            BaseWidget.refreshAll()
            // A negative notify city id leads to a mode-1 task only when WeatherUtils.isListEmpty
            // reports the copied list as not empty. That task is posted on the side-menu container
            // to run 1000 ms later.
            if (WeatherUtils.getNotifyCityId() < 0) {
                if (!WeatherUtils.isListEmpty(WeatherDataManager.copyCityList())) {
                    (activity.binding.sideMenu.container as ConstraintLayout).postDelayed(StartupTask(activity, 1), 1000L)
                }
            }
            // ShortcutManager exists from API 25. Each of the four items becomes a ShortcutInfo
            // whose intent opens IntentStationNoBackAdActivity with that item's shortcutId.
            if (Build.VERSION.SDK_INT >= 25) {
                val arrayList = ArrayList<ShortcutItem>()
                arrayList.add(ShortcutItem(1, R.drawable.ic_base_desktop_icon_hourly, "hourly_weather", BaseApplication.getResourceString(R.string.Accu_HourlyForecast)))
                arrayList.add(ShortcutItem(2, R.drawable.ic_base_desktop_icon_daily, "day_weather", BaseApplication.getResourceString(R.string.Accu_DailyForecast_Abbr20)))
                arrayList.add(ShortcutItem(3, R.drawable.ic_base_desktop_icon_today, "today_detail", BaseApplication.getResourceString(R.string.Accu_CurrentWeather)))
                arrayList.add(ShortcutItem(4, R.drawable.ic_base_desktop_icon_widgets, "widgets", BaseApplication.getResourceString(R.string.Wech_widget_setup_title)))
                val shortcutManager = activity.getSystemService(ShortcutManager::class.java)
                val shortcutInfo = ArrayList<ShortcutInfo>()
                for (index in arrayList.indices) {
                    val item = arrayList[index]
                    val shortcutId = item.shortcutId
                    var info: ShortcutInfo? = null
                    if (Build.VERSION.SDK_INT >= 25) {
                        val intent = Intent(activity, IntentStationNoBackAdActivity::class.java)
                        intent.setAction("android.intent.action.VIEW")
                        intent.addFlags(32768)
                        intent.putExtra("shortcut_come", true)
                        intent.putExtra("shortcut_id", shortcutId)
                        val dataManagerResolverRegistry = DefaultSettingsHolder.defaultData
                        // The city id extra uses j() unless it returns -1, in which case l() is
                        // used instead.
                        if ((dataManagerResolverRegistry.target as e0_2).j() != -1) {
                            intent.putExtra("city_id", (dataManagerResolverRegistry.target as e0_2).j())
                        } else {
                            intent.putExtra("city_id", (dataManagerResolverRegistry.target as e0_2).l())
                        }
                        intent.putExtra("main_activity_intent_data", Bundle())
                        info = ShortcutInfo.Builder(activity, item.id)
                            .setIntent(intent)
                            .setLongLabel(item.label)
                            .setShortLabel(item.label)
                            .setIcon(Icon.createWithResource(activity, item.iconRes))
                            .build()
                    }
                    if (info != null) {
                        shortcutInfo.add(info)
                    }
                }
                if (shortcutManager != null) {
                    try {
                        // Any exception while replacing the dynamic shortcuts is reported through
                        // CrashReporter and swallowed, so the rate dialog and consent steps below
                        // still run.
                        shortcutManager.removeAllDynamicShortcuts()
                        shortcutManager.setDynamicShortcuts(shortcutInfo)
                    } catch (e: Throwable) {
                        CrashReporter.recordError(e)
                        e.printStackTrace()
                    }
                }
            }
            // A failure while checking or showing the rate dialog is likewise recorded and
            // swallowed, which keeps the consent and ad set-up below reachable.
            try {
                if (PricingPhaseParser.shouldShowRateDialog(activity)) {
                    PricingPhaseParser.showRateDialog(activity)
                }
            } catch (e: Throwable) {
                CrashReporter.recordError(e)
                e.printStackTrace()
            }
            val checkPermissionTask = CityDataStore(this, 22)
            // flagS makes the consent and ad start-up below run at most once while it stays true.
            if (!PricingPhaseParser.flagS) {
                PricingPhaseParser.flagS = true
                val application = activity.application
                val adManager = AdManager.getInstance(application)
                val bootSequence = MultiRoleHolder(activity, 14, checkPermissionTask, false)
                val ref = Ref.BooleanRef()
                val adsApplication = adManager.appContext
                if (adsApplication is AdApplication) {
                    ref.element = false
                }
                // consentRequested keeps this AdManager from sending the consent info update
                // twice. The failure callback only calls bootSequence.onActivityReady, without
                // initializing the ad helper.
                if (!adManager.consentRequested) {
                    adManager.consentRequested = true
                    val parameters: ConsentRequestParameters = ConsentRequestBuilder.build(adsApplication)
                    adManager.consentInformation.requestConsentInfoUpdate(
                        activity,
                        parameters,
                        {
                            // Once the consent form (if one is required) is closed, ads start as
                            // below.
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                                // getAndSet(true) returns the previous value. Only the first
                                // caller, either this callback or the check below, runs initialize
                                // and onActivityReady.
                                if (adManager.helper.canShowAds() && !adManager.initStarted.getAndSet(true)) {
                                    adManager.helper.initialize()
                                    bootSequence.onActivityReady()
                                }
                            }
                        },
                        { bootSequence.onActivityReady() }
                    )
                }
                // When ads can already be shown, initialization starts here without waiting for
                // the consent callback, and the same getAndSet guard prevents a second start.
                if (adManager.helper.canShowAds()) {
                    if (!adManager.initStarted.getAndSet(true)) {
                        adManager.helper.initialize()
                        bootSequence.onActivityReady()
                    }
                }
            }
            return
        }
        // The mode-1 path prefers the location city when its id is positive and otherwise takes
        // the first stored city. This relies on the list having been non-empty when mode 1 was
        // posted. For example, location id 0 with stored cities [12, 40] saves 12.
        val locationCityId = if (WeatherUtils.getLocationCityId() > 0) {
            WeatherUtils.getLocationCityId()
        } else {
            WeatherDataManager.copyCityList()[0].cityData.cityId
        }
        WeatherUtils.saveNotifyCityId(locationCityId)
        // The notification is refreshed only when IconLoader.isNotificationEnabled returns true,
        // but the chosen id is saved either way.
        if (IconLoader.isNotificationEnabled()) {
            WeatherDataUtil.updateNotification()
        }
    }
}
