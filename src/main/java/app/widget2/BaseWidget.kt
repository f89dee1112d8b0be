/*
 * Drives home-screen weather widgets. Each concrete subclass adds itself to a shared set when it
 * is constructed. The static lookups map an app widget id to its instance by comparing the
 * provider component the platform reports for that id. City ids and theme names are stored per
 * widget in a preferences file named after the subclass, keyed by the widget id, and pending
 * entries from the companion caches are moved into it on first read. onUpdateSingleWidget is the
 * main path: it loads forecast data, moving to other cities when one has none, then shows a
 * no-city, updating, needs-VIP or theme-download message, or measures the widget and passes the
 * size to the subclass's updateWidgetLayout.
 */
package app.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.TypedValue
import android.widget.RemoteViews

import androidx.work.impl.model.i_2

import com.fenvaro.weather.R
import com.fenvaro.weather.WeatherApplication
import com.fenvaro.weather.base.application.BaseApplication

import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService

import app.widget.WidgetMigrator
import app.widget.WidgetTheme

import app.weather.model.CityData

import app.download2.DownloadManager
import app.download2.WeatherUtils

import weather.tasks.MultiTaskRunnable

import app.helper.FeatureFlags

import java.util.Collections
import java.util.Locale
import java.util.Objects

/**
 * Each instance is bound to one provider class. Equality and hash use only the component name, so
 * adding a second instance for the same provider to the instances set leaves the first one in
 * place, and lookups keep returning that first one.
 */
public abstract class BaseWidget(val widgetClass: Class<*>) {

    val app: WeatherApplication = WidgetMigrator.application
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(app)
    val componentName = ComponentName(app, widgetClass)
    /**
     * Named from the simple class name, so a subclass called Foo reads Foo_Settings. Every key
     * inside the file ends with the widget id.
     */
    val prefs = app.getSharedPreferences("${widgetClass.getSimpleName()}_Settings", 0)
    /**
     * Counts successive city fallbacks in loadWeatherData. It is shared by all widget ids of this
     * instance and set back to 0 when a lookup ends with data or with no further city.
     */
    var retryCount = 0
    /**
     * Slots keyed by appWidgetId. removeWidgetData deletes an id while holding this array's lock.
     */
    @JvmField
    val states = SparseArray<Any?>()

    init {
        // Registering here is what lets findWidget, findByClass and the refresh methods reach this
        // instance. Nothing in this class removes entries from the set.
        instances.add(this)
    }

    /**
     * Used by onUpdateSingleWidget whenever getTheme returns null for an id.
     */
    abstract fun getDefaultTheme(): WidgetTheme

    /**
     * Equal only when both objects have the same runtime class and the same component name.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        return this.componentName == (other as BaseWidget).componentName
    }

    final override fun hashCode(): Int {
        return Objects.hash(componentName)
    }

    /**
     * Resolves the id's city. When buildForecastSummary gives null, it asks nextCityId for another
     * city, saves that city for this widget and recurses, so the widget keeps the new city
     * afterwards. Example: city 5 has no data and nextCityId(5) returns 9, so 9 is saved and
     * tried. A result of 0 or less from nextCityId ends the search with null.
     */
    fun loadWeatherData(appWidgetId: Int): i_2? {
        val cityId = getCityId(appWidgetId)
        val cityWeather = WidgetMigrator.settings.buildForecastSummary(cityId)
        if (cityWeather == null) {
            val newCityId = WidgetMigrator.settings.nextCityId(cityId)
            if (newCityId > 0) {
                saveCityId(appWidgetId, newCityId)
                // The prefix increment means the 50th consecutive fallback returns null instead of
                // recursing again.
                if (++retryCount < 50) {
                    return loadWeatherData(appWidgetId)
                } else {
                    return null
                }
            } else {
                retryCount = 0
                return null
            }
        } else {
            retryCount = 0
            return cityWeather
        }
    }

    /**
     * Clears the stored city and theme for one id. onUpdateSingleWidget calls it when the id no
     * longer belongs to this provider. apply writes to disk asynchronously.
     */
    fun removeWidgetData(appWidgetId: Int) {
        prefs.edit()
            .remove("cityId_$appWidgetId")
            .remove("themeName_$appWidgetId")
            .apply()
        synchronized(states) {
            states.remove(appWidgetId)
        }
    }

    /**
     * Shows the updating message for one id, with a refresh button and a tap target on the whole
     * widget. When called on the main looper, it re-posts itself through runInBackground and
     * returns, so the work below runs on another thread.
     */
    fun showRefreshing(appWidgetId: Int, cityWeather: i_2?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            WidgetMigrator.runInBackground(Runnable { showRefreshing(appWidgetId, cityWeather) })
            return
        }

        var weather = cityWeather
        // A null argument makes this method reload the data itself. If the data is still null, the
        // widget is left as it was.
        if (weather == null) {
            weather = loadWeatherData(appWidgetId)
            if (weather == null) {
                return
            }
        }

        WidgetMigrator.settings.updateAppWidget((weather.d as CityData).cityId)
        val context = this.app
        val views = RemoteViews(context.packageName, R.layout.widget_remote_message_updating)
        views.setTextViewText(R.id.wrv_main_tv_location, (weather.d as CityData).displayName)
        views.setTextViewText(R.id.wrv_main_tv_des, context.getString(R.string.Wech_updatingData))

        // The refresh button targets WeatherWidgetService with this action and the widget id as an
        // extra.
        val intent = Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA")
        intent.setClass(context, WeatherWidgetService::class.java)
        intent.putExtra("appWidgetId", appWidgetId)

        // From Android O on, the service is started as a foreground service, because the platform
        // limits background service starts. The request code is 300000 plus the id, for example
        // 300012 for id 12, which keeps each widget's refresh intent distinct.
        val task = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(context, 300000 + appWidgetId, intent, 201326592)
        } else {
            PendingIntent.getService(context, 300000 + appWidgetId, intent, 201326592)
        }
        views.setOnClickPendingIntent(R.id.wrv_func_refresh, task)

        // A tap anywhere else starts the intents that newCityIntents builds for this city, using
        // request code 200000 plus the id.
        val pendingIntent = PendingIntent.getActivities(
            context, 200000 + appWidgetId,
            WidgetMigrator.settings.newCityIntents((weather.d as CityData).cityId), 201326592
        )
        views.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Receives the id, the resolved theme, the forecast and the usable size in pixels after the
     * vendor insets are removed. onUpdateSingleWidget calls it only when both sizes exceed 1.
     */
    abstract fun updateWidgetLayout(appWidgetId: Int, theme: WidgetTheme,
                                    weather: i_2, width: Float, height: Float)

    companion object {
        // Every lookup below iterates over an ArrayList copy of this set instead of the set
        // itself.
        @JvmField
        val instances: MutableSet<BaseWidget> = Collections.synchronizedSet(HashSet())

        // Pending values from an older storage, moved into the preferences on first read
        @JvmField
        @Volatile
        var themeCache: SparseArray<WidgetTheme?>? = null
        // Works like themeCache but holds city ids. getCityId consumes the entry for an id and
        // sets this field to null once the cache is empty.
        @JvmField
        var cityIdCache: SparseIntArray? = null

        @JvmField
        val TAG: String = BaseWidget::class.java.getSimpleName()

        // Asks the platform for the id's provider and matches it against each registered
        // componentName. Returns null when the platform does not know the id or no instance for
        // that provider was constructed.
        @JvmStatic
        fun findWidget(appWidgetId: Int): BaseWidget? {
            val info = AppWidgetManager.getInstance(WidgetMigrator.application).getAppWidgetInfo(appWidgetId)
            if (info != null) {
                val list = ArrayList(instances)
                for (widget in list) {
                    if (widget.componentName == info.provider) {
                        return widget
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findByClass(widgetClass: Class<*>): BaseWidget? {
            val list = ArrayList(instances)
            for (widget in list) {
                if (widget.widgetClass.isAssignableFrom(widgetClass) ||
                    widgetClass.isAssignableFrom(widget.widgetClass)) {
                    return widget
                }
            }
            return null
        }

        @JvmStatic
        fun getTheme(appWidgetId: Int): WidgetTheme? {
            val widget = findWidget(appWidgetId)
            if (widget == null) {
                return null
            }
            WidgetMigrator.migrateOldDatabase()

            var cache = themeCache
            if (cache != null) {
                // The field is read again inside the lock because another thread may have emptied
                // it and set it to null after the first check. The entry is removed even when it
                // is null, and the whole cache is dropped once its last entry is gone.
                synchronized(BaseWidget::class.java) {
                    val currentCache = themeCache
                    if (currentCache != null) {
                        val theme = currentCache.get(appWidgetId)
                        currentCache.remove(appWidgetId)
                        if (theme != null) {
                            saveTheme(appWidgetId, theme)
                        }
                        if (currentCache.size() <= 0) {
                            themeCache = null
                        }
                    }
                }
            }

            var themeName = widget.prefs.getString("themeName_$appWidgetId", "")
            if (TextUtils.isEmpty(themeName)) {
                // When this id has no stored theme name, this yields null, and the caller then
                // uses the default theme.
                return null
            }
            return if (TextUtils.isEmpty(themeName)) null else WidgetTheme.themesByName.get(themeName)
        }

        @JvmStatic
        fun getCityId(appWidgetId: Int): Int {
            val widget = findWidget(appWidgetId)
            if (widget == null) {
                return 0
            }
            WidgetMigrator.migrateOldDatabase()

            var cache = cityIdCache
            if (cache != null) {
                synchronized(BaseWidget::class.java) {
                    val currentCache = cityIdCache
                    if (currentCache != null) {
                        val cityId = currentCache.get(appWidgetId)
                        currentCache.delete(appWidgetId)
                        if (cityId > 0) {
                            saveCityId(appWidgetId, cityId)
                        }
                        if (currentCache.size() <= 0) {
                            cityIdCache = null
                        }
                    }
                }
            }
            return widget.prefs.getInt("cityId_$appWidgetId", 0)
        }

        @JvmStatic
        fun saveCityId(appWidgetId: Int, cityId: Int) {
            val widget = findWidget(appWidgetId)
            if (widget == null) {
                return
            }
            widget.prefs.edit()
                .putInt("cityId_$appWidgetId", cityId)
                .apply()
        }

        @JvmStatic
        fun saveTheme(appWidgetId: Int, theme: WidgetTheme?) {
            val widget = findWidget(appWidgetId)
            if (widget == null) {
                return
            }
            widget.prefs.edit()
                .putString("themeName_$appWidgetId", theme!!.name)
                .apply()
        }

        @JvmStatic
        fun refreshAll() {
            for (widget in ArrayList(instances)) {
                val ids = widget.appWidgetManager.getAppWidgetIds(widget.componentName)
                for (id in ids) {
                    WidgetMigrator.runInBackground(WidgetUpdateTask(widget, id, true))
                }
            }
        }

        @JvmStatic
        fun refreshCity(cityId: Int, forced: Boolean) {
            for (widget in ArrayList(instances)) {
                val ids = widget.appWidgetManager.getAppWidgetIds(widget.componentName)
                for (id in ids) {
                    if (getCityId(id) == cityId) {
                        WidgetMigrator.runInBackground(WidgetUpdateTask(widget, id, forced))
                    }
                }
            }
        }

        @JvmStatic
        fun onUpdateSingleWidget(widget: BaseWidget, appWidgetId: Int, canRefreshData: Boolean) {
            val context = widget.app
            val appWidgetManager = widget.appWidgetManager

            val info = appWidgetManager.getAppWidgetInfo(appWidgetId)
            // An id the platform no longer knows, or one owned by another provider, has its stored
            // data cleared and gets no views.
            if (info == null || widget.componentName != info.provider) {
                widget.removeWidgetData(appWidgetId)
                return
            }

            val weather = widget.loadWeatherData(appWidgetId)
            // No city has data, so a tap on the whole widget starts the intents from
            // newManagerIntents.
            if (weather == null) {
                val views = RemoteViews(context.packageName, R.layout.widget_remote_message_no_city)
                val pendingIntent = PendingIntent.getActivities(
                    context, appWidgetId + 200000,
                    WidgetMigrator.settings.newManagerIntents(), 201326592
                )
                views.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }

            val weatherCity = weather.d as CityData
            Log.d(TAG, "[WeatherRemoteApi]onUpdateSingleWidget:appWidgetId=$appWidgetId, canRefreshData=$canRefreshData, city=${weatherCity.displayName}")

            // Either list with four or fewer entries counts as incomplete. For example, three
            // entries in g lead to the updating message.
            if ((weather.g as List<*>).size <= 4 || (weather.f as List<*>).size <= 4) {
                // When refreshing is allowed, showRefreshing builds the message and moves to the
                // background first if this is the main thread.
                if (canRefreshData) {
                    widget.showRefreshing(appWidgetId, weather)
                    return
                }

                // Otherwise the same layout and intents as in showRefreshing are built here, on
                // the current thread.
                val views = RemoteViews(context.packageName, R.layout.widget_remote_message_updating)
                views.setTextViewText(R.id.wrv_main_tv_location, weatherCity.displayName)
                views.setTextViewText(R.id.wrv_main_tv_des, context.getString(R.string.Wech_updatingData))

                val intent = Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA")
                intent.setClass(context, WeatherWidgetService::class.java)
                intent.putExtra("appWidgetId", appWidgetId)

                val task = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PendingIntent.getForegroundService(context, appWidgetId + 300000, intent, 201326592)
                } else {
                    PendingIntent.getService(context, appWidgetId + 300000, intent, 201326592)
                }
                views.setOnClickPendingIntent(R.id.wrv_func_refresh, task)

                val pendingIntent = PendingIntent.getActivities(
                    context, appWidgetId + 200000,
                    WidgetMigrator.settings.newCityIntents(weatherCity.cityId), 201326592
                )
                views.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }

            // Without a stored theme, the subclass default is used.
            var theme = getTheme(appWidgetId)
            if (theme == null) {
                theme = widget.getDefaultTheme()
            }
            WidgetMigrator.ensureInitialized()

            // Only themes with info are gated. When isStatusEnabled is false, the needs-VIP layout
            // is shown with a settings button and a billing button.
            if (theme.info != null) {
                WidgetMigrator.ensureInitialized()
                if (!WidgetMigrator.isStatusEnabled()) {
                    val views = RemoteViews(context.packageName, R.layout.widget_remote_message_need_vip)
                    views.setTextViewText(R.id.wrv_main_tv_theme_name, context.getString(theme.labelRes))

                    // The settings button opens the provider's configure activity with the id.
                    // Without provider info, the shortcut intents are used instead. Request codes
                    // 500000 and 700000 plus the id keep the two buttons' intents apart.
                    val provider = appWidgetManager.getAppWidgetInfo(appWidgetId)
                    val intents = if (provider == null) {
                        WidgetMigrator.settings.newShortcutIntents()
                    } else {
                        val intent = Intent().setComponent(provider.configure)
                        intent.putExtra("appWidgetId", appWidgetId)
                        arrayOf(intent)
                    }

                    val pendingIntent = PendingIntent.getActivities(
                        context, appWidgetId + 500000, intents,
                        PendingIntent.FLAG_UPDATE_CURRENT.or(67108864)
                    )
                    views.setOnClickPendingIntent(R.id.wrv_btn_widget_settings, pendingIntent)

                    val app = BaseApplication.instance
                    val backgroundP = WeatherApplication.getBackgroundResId(app)
                    val enabled = FeatureFlags.enabled
                    // The billing screen receives the background resource id under background_p.
                    val mainIntent = Intent(app, QuavitiaVipBillingActivity::class.java)
                    mainIntent.putExtra("background_p", backgroundP)
                    mainIntent.addFlags(268435456)

                    val vipIntents = arrayOf(mainIntent)
                    val vipPendingIntent = PendingIntent.getActivities(
                        context, appWidgetId + 700000, vipIntents,
                        PendingIntent.FLAG_UPDATE_CURRENT.or(67108864)
                    )
                    views.setOnClickPendingIntent(R.id.wrv_btn_vip_settings, vipPendingIntent)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                    return
                }
            }

            // A theme without info is drawn right away. A theme whose status is 2 is drawn only
            // when DownloadManager.isFileValid accepts it. Every other case goes to the download
            // path below.
            val controlComponent = theme.info
            val downloadState = if (controlComponent == null) null else controlComponent.status
            if (downloadState == null || downloadState == 2 && DownloadManager.isFileValid(theme)) {
                // In portrait, the widget's minimum width and maximum height are used; otherwise
                // its maximum width and minimum height. The chosen values are scaled with the
                // display metrics.
                val isPortrait = context.getResources().getConfiguration().orientation == 1
                val widgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
                val maxWidth = widgetOptions.getInt("appWidgetMaxWidth")
                val maxHeight = widgetOptions.getInt("appWidgetMaxHeight")
                val minWidth = widgetOptions.getInt("appWidgetMinWidth")
                val minHeight = widgetOptions.getInt("appWidgetMinHeight")

                var manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
                val messageBuilder = StringBuilder(manufacturer)
                val patternLabel = "_BaseWidget.MANUFACTURER="
                messageBuilder.insert(0, patternLabel)
                messageBuilder.append(", MODEL=")
                messageBuilder.append(Build.MODEL)
                Log.d(TAG, messageBuilder.toString())

                // Launchers of some vendors add their own insets around the widget area
                val horizontalPadding: Float
                val verticalPadding: Float
                // The first matching manufacturer picks an inset per side, which is subtracted
                // twice from each dimension. One case uses a negative value, which widens the
                // area, and another also requires a specific model.
                when {
                    manufacturer.contains("xiaomi") -> {
                        horizontalPadding = TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics())
                        verticalPadding = horizontalPadding
                    }
                    manufacturer.contains("huawei") -> {
                        horizontalPadding = TypedValue.applyDimension(1, 12.0f, context.getResources().getDisplayMetrics())
                        verticalPadding = horizontalPadding
                    }
                    manufacturer.contains("meizu") -> {
                        horizontalPadding = -TypedValue.applyDimension(1, 12.0f, context.getResources().getDisplayMetrics())
                        verticalPadding = 0.0f
                    }
                    manufacturer.contains("honor") && "NZA-AL00" == Build.MODEL -> {
                        horizontalPadding = TypedValue.applyDimension(1, 24.0f, context.getResources().getDisplayMetrics())
                        verticalPadding = 0.0f
                    }
                    else -> {
                        horizontalPadding = 0.0f
                        verticalPadding = 0.0f
                    }
                }

                val width = if (isPortrait) minWidth else maxWidth
                val height = if (isPortrait) maxHeight else minHeight
                val layoutWidth = TypedValue.applyDimension(1, width.toFloat(), context.getResources().getDisplayMetrics())
                val layoutHeight = TypedValue.applyDimension(1, height.toFloat(), context.getResources().getDisplayMetrics())

                Log.d(TAG, "_BaseWidget.updateRemoteViews: appWidgetSize($appWidgetId)=${layoutWidth}x${layoutHeight}")

                // Example: with an inset of 16 after scaling and a scaled width of 300,
                // adjustedWidth is 300 - 32 = 268.
                val adjustedWidth = layoutWidth - horizontalPadding * 2.0f
                val adjustedHeight = layoutHeight - verticalPadding * 2.0f
                // A size of 1 or less ends the update without drawing. This happens, for instance,
                // when the options bundle has no size yet, because getInt then gives 0.
                if (adjustedWidth <= 1.0f || adjustedHeight <= 1.0f) {
                    return
                }

                widget.updateWidgetLayout(appWidgetId, theme, weather, adjustedWidth, adjustedHeight)
                return
            }
            if (controlComponent == null) {
                return
            }

            // Registers a listener for this widget and theme while holding the listeners' lock.
            // Status 2 then queues a MultiTaskRunnable, status 0 enqueues a download, and any
            // other status only registers the listener.
            val themeName = theme.name
            val listener = WidgetUpdateListener(widget, appWidgetId, theme)
            val listeners = DownloadManager.listeners
            synchronized(listeners) {
                listeners.add(listener)
            }
            val state = controlComponent.status
            if (state == 2) {
                WidgetMigrator.runInBackground(MultiTaskRunnable(theme, 7))
            } else if (state == 0) {
                DownloadManager.enqueue(theme)
            }

            // The message shows the theme label followed by the size from formatFileSize in
            // parentheses.
            val views = RemoteViews(context.packageName, R.layout.widget_remote_message_zip_need_update)
            val nameBuilder = StringBuilder()
            nameBuilder.append(context.getString(theme.labelRes))
            nameBuilder.append("(")
            nameBuilder.append(WeatherUtils.formatFileSize(controlComponent.sizeBytes))
            nameBuilder.append(")")
            val displayName = nameBuilder.toString()
            views.setTextViewText(R.id.wrv_main_tv_theme_name, displayName)

            // Unlike the intent in the VIP branch, the configure intent here also carries the
            // theme name under update_zip.
            val provider = appWidgetManager.getAppWidgetInfo(appWidgetId)
            val intents = if (provider == null) {
                WidgetMigrator.settings.newShortcutIntents()
            } else {
                val intent = Intent().setComponent(provider.configure)
                intent.putExtra("appWidgetId", appWidgetId)
                intent.putExtra("update_zip", themeName)
                arrayOf(intent)
            }

            val pendingIntent = PendingIntent.getActivities(
                context, appWidgetId + 500000, intents,
                PendingIntent.FLAG_UPDATE_CURRENT.or(67108864)
            )
            views.setOnClickPendingIntent(R.id.wrv_remote_Root, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
