/*
 * Adapts many listener and callback interfaces in one class: the constructor's kind number picks
 * the behaviour for callbacks with several uses, and target holds the object each callback acts
 * on. Every callback casts target to the type it expects, so an instance only works for the
 * callbacks that match its target. Other methods name, store and write Lottie network-cache files
 * under a Context's cache directory, and one completes a billing deferred. Others route radar
 * layer and option choices into web views, and one adds a searched city after network, count and
 * duplicate checks.
 */
package app.widget.task

import android.app.Activity
import android.os.Handler
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments as AccessibilityArgs
import androidx.core.view.accessibility.AccessibilityViewCommand as AccessibilityCommand
import app.base.resources.AppState
import app.dialog.LoadingDialogFragment
import app.events.CitySelectedEvent
import io.reactivex.rxjava3.functions.Consumer
import app.horoscope.ui.BaseBindingAdapter
import app.download.DownloadRegistry
import app.download.DownloadTask
import dc.ItemViewHolder
import dc.OnItemClickListener
import app.map.listeners.TimeSelectListener
import app.presenter.SearchCityPresenter
import dialogs.DialogActionListener
import app.radar.web.LayerItem
import app.radar.web.LayerSelectionListener
import app.radar.web.OptionItem
import app.radar.web.OptionSheet
import app.radar.web.RadarWebController
import app.task.SettingUmbrellaClickListener
import app.icon.IconStyleItem
import app.ui.IconThemeFragment
import app.util.WeatherUtils
import app.core.IconLoader
import app.weather.adapter.OnSortChangeListener
import app.weather.ui.IOnDataSourceChangeListener
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity
import app.weather.cache.CityDataStore
import app.weather.detail.WeatherCardHolder
import app.weather.handlers.InfoListAdapter
import com.airbnb.lottie.network.FileExtension
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportCard
import com.fenvaro.jpweatherinfo.japan.report.parse.ReportLoadCallback
import com.fenvaro.weather.R
import com.fenvaro.weather.ui.activity.CurrentWeatherActivity
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity
import com.fenvaro.weather.ui.activity.JapanCitySelectActivity
import com.fenvaro.weather.ui.activity.RadarWeatherActivity
import com.fenvaro.weather.ui.activity.SearchCityActivity
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar
import com.fenvaro.weather.utils.WeatherDataUtil
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView
import fenvaro.lib.weather.weather_data.City as CityWeather
import fenvaro.lib.weather.weather_data.WeatherDataManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred

/**
 * kind is fixed at construction. Only onItemClick, onLayerSelected and toString branch on it, and
 * they test 7, 11, 20 and 27, with any other value falling to their last branch.
 */
class AdRequestCallback(@JvmField val kind: Int) :
    Consumer<Throwable>, OnItemClickListener, AccessibilityCommand, LayerSelectionListener,
    OnSortChangeListener, DialogActionListener,
    IOnDataSourceChangeListener,
    ReportLoadCallback {

    /**
     * This is an untyped context object that each callback casts to its own expected type; a
     * mismatch throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {this.target = target}

    /**
     * Kind 18 keeps a read-only snapshot, because the store's map is copied into a new HashMap
     * before wrapping. Later changes to store.target therefore do not show through, and
     * store.target must be a HashMap or the cast throws.
     */
    constructor(store: CityDataStore): this(18){
        target = Collections.unmodifiableMap(HashMap<Any?, Any?>(store.target as HashMap<*, *>))
    }

    /**
     * Kind 7 wraps a ContentInfo, which toString prints.
     */
    constructor(info: ContentInfo): this(7) { target = info }

    companion object{
        @JvmStatic
        fun buildCacheFileName(cacheKey: String, extension: FileExtension, isTemp: Boolean): String {
            // \W+ strips every non-word character (anything but letters, digits and underscore)
            // from the key. For example, key "a/b-c" becomes "lottie_cache_abc" followed by the
            // temp or normal extension.
            val safeKey = cacheKey.replace("\\W+".toRegex(), "")
            val ext = if (isTemp) extension.tempExtension() else extension.extension
            return "lottie_cache_$safeKey$ext"
        }
    }

    /**
     * Kind 25: the data-source screen's listener; target is the DataSourceChangeActivity, which
     * DataSourceActionTask also reaches through it.
     */
    override fun onDataSourceChanged(page: Int, dataSource: String?) {
        (target as DataSourceChangeActivity).onDataSourceChanged(page, dataSource)
    }

    /**
     * Writes -1 to lastUpdateTime, the same value onDataLoaded stores for a null list.
     */
    override fun onFailure() {
        (target as CpAlvaVioReportCard).lastUpdateTime = -1L
    }

    /**
     * Acts as the error consumer for a city search. Unless the presenter's activity has finished,
     * it hides the loading dialog and passes null to updateCityList; the throwable itself is not
     * inspected.
     */
    override fun accept(e: Throwable) {
        val t =  target as SearchCityPresenter
        if (!t.isActivityFinished()) {
            val activity: SearchCityActivity = t.activity
            activity.dismissLoadingDialog()
            activity.updateCityList(null)
        }
    }

    override fun onItemClick(position: Int) {
        val t = target
        when(kind) {
            20 -> {
                (t as EveryHourWeatherDetailActivity).linkageHelper.scrollToPage(position, true, false, true)
            }
            27 -> {
                t as IconThemeFragment
                // Style 0 skips the download checks and is applied directly.
                val item = t.adapter.getItem(position) as IconStyleItem
                val style = item.styleId
                if (style != 0) {
                    val registry = DownloadRegistry.manager
                    // When this check on the style returns false, the theme is not applied. A
                    // download dialog opens only if the registry map holds no task for that style;
                    // otherwise the click does nothing.
                    if (!androidx.work.impl.model.i_2.h(style)) {
                        @Suppress("UNCHECKED_CAST")
                        val tasks = registry.g as HashMap<Int, Any?>
                        if ((tasks[style] as DownloadTask?) == null) {
                            IconThemeFragment.showDownloadDialog(t, item, position)
                        }
                        return
                    }
                }
                // Applying a style marks it selected and persists it under
                // theme_setting_icon_type. It then redraws every row, confirms with a toast and
                // refreshes the notification.
                t.adapter.selectedThemeId = style
                WeatherUtils.putCachedInt(
                    WeatherUtils.application, style, "theme_setting_icon_type"
                )
                t.adapter.notifyDataSetChanged()
                t.showToast(R.string.co_apply_success)
                WeatherDataUtil.updateNotification()
            }
            else -> {
                // Any kind other than 20 or 27 treats target as a WeatherCardHolder and opens the
                // current-weather screen for its city index.
                t as WeatherCardHolder
                CurrentWeatherActivity.start(t.itemView.context, t.getCityIndex())
            }
        }
    }

    override fun onDataLoaded(list: List<*>?) {
        with(target as CpAlvaVioReportCard){
            (binding.primary as ContentLoadingProgressBar).hide()
            if (list == null) {
                lastUpdateTime = -1L
            } else {
                lastUpdateTime = androidx.work.impl.model.f_2.h(context)
                val adapter: BaseBindingAdapter = InfoListAdapter(0)
                // At most three items are shown: a list of 5 shows items 0 to 2 through a subList
                // view of the passed list.
                adapter.items = if (list.size > 3) list.subList(0, 3) else list
                val recyclerView = binding.secondary as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                (binding.secondary as RecyclerView).adapter = adapter
                adapter.listener = androidx.work.impl.model.c_2(9, this, adapter)
            }
        }
    }

    /**
     * Kind 11 drives one map web view and any other kind the other, but both follow the same
     * steps. Each stores and saves the chosen type, then clicks the layer control at item.index
     * through injected JavaScript. It then reports the current layer to the change listener, if
     * one is set.
     */
    override fun onLayerSelected(item: LayerItem) {
        when(kind) {
            11 -> {
                Log.d("_MsnRadarMapWebView", "onLayerClick: " + item.type)
                val t = target as _MsnRadarMapWebView
                t.currentLayerType = item.type
                _MsnRadarMapWebView.saveLayer(t.currentLayerType)
                // item.index is pasted into the script as an array index, so it must match the
                // order of the page's layer buttons.
                t.runScript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" + item.index + "].click();})();")
                val changedListener: TimeSelectListener? = t.onLayerChangedListener
                if (changedListener != null) {
                    val layer = _MsnRadarMapWebView.currentLayerOf(t)
                    changedListener.onTimeSelected(layer)
                }
            }
            else -> {
                Log.d("_WindyRadarMapWebView", "onLayerClick: " + item.type)
                val t =  target as _WindyRadarMapWebView
                t.selectedLayer = item.type
                _WindyRadarMapWebView.saveLayer(t.selectedLayer)
                t.runScript("javascript:(function() {var layers = document.getElementsByClassName('overlay-thumbnails')[0].getElementsByTagName('nav');layers[" + item.index + "].click();})();")
                val changedListener: TimeSelectListener? = t.layerChangedListener
                if (changedListener != null) {
                    val layer = _WindyRadarMapWebView.currentLayerOf(t)
                    changedListener.onTimeSelected(layer)
                }
            }
        }
    }

    /**
     * Turns the rain-umbrella setting off, first in the cache and then in the UI. It unchecks the
     * box and passes false to updateSeekBarStyle for the seek bar.
     */
    override fun onAction() {
        WeatherUtils.putCachedBoolean(WeatherUtils.application,"setting_umbrella_with_rain", false)
        (((target as SettingUmbrellaClickListener).activity.umbrellaBinding.g) as AppCompatCheckBox).isChecked = false
        (target as SettingUmbrellaClickListener).activity.updateSeekBarStyle(
            (target as SettingUmbrellaClickListener).activity.umbrellaBinding.p as BubbleSeekBar, false
        )
    }

    fun onRadarUrlChanged(url: String?) {
        (target as RadarWeatherActivity).apply {
            // Nothing happens once the activity is destroyed or when the URL is null.
            if (!isDestroyed) {
                if (url != null) {
                    IconLoader.show((binding as app.binding.RadarAdBinding).titleBar.endView)
                }
            }
        }
    }

    override fun perform(v: View, args: AccessibilityArgs?): Boolean {
        // v supplies the current item, while the pager held by target is the one moved, so v must
        // be a ViewPager2.
        val currentItem = (v as ViewPager2).currentItem
        val pager = (target as androidx.work.impl.model.i_2).i as ViewPager2
        // Goes back one page from v's current item with smooth scroll, only when user input is enabled on the pager.
        // It returns true even if the page did not move.
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(currentItem - 1, true)
        }
        return true
    }

    /**
     * Checks run in order: network, city count, then duplicates. Each failure shows its own toast,
     * dismisses the progress indicator and returns before any request.
     */
    fun addCityFromSearch(event: CitySelectedEvent) {
        val city = event.city
        val t =  target as JapanCitySelectActivity
        if (!WeatherUtils.isNetworkConnected(t)) {
            t.showToast(R.string.lc_network_connection_error)
            t.dismissProgress()
            return
        }
        // The check is > 9, so a list that already holds 10 cities rejects the add.
        if (WeatherDataManager.copyCityList().size > 9) {
            t.showToast(R.string.lc_location_limit)
            t.dismissProgress()
            return
        }
        val cityWeathers: MutableList<CityWeather?> = WeatherDataManager.copyCityList()
        for (c in cityWeathers) {
            // A duplicate needs both cityKey and countryCode to match. Entries are assumed
            // non-null by the !! assertion.
            if (city.cityKey.equals(c!!.cityData.cityKey) && city.countryCode.equals(c.cityData.countryCode)) {
                t.showToast(R.string.lc_city_exists)
                t.dismissProgress()
                return
            }
        }
        // The request is submitted before the destroyed check, so it is sent even if the activity
        // is gone. Only the loading dialog is skipped in that case.
        WeatherDataManager.submitRequest(city, null, false, false, 0, CallbackAdapter(t,25))
        val messageRes = R.string.Wech_updatingData
        if (t.isDestroyed) {
            return
        }
        val dialog = LoadingDialogFragment()
        // The dialog is stored on the activity before it is shown under the tag dialog-japan.
        t.progressDialog = dialog
        val backgroundRes = R.drawable.shape_rect_white_r10
        val accentColor = R.color.gold_FA9E2B
        val textColor = R.color.black
        if (backgroundRes != 0) {
            dialog.backgroundRes = backgroundRes
        }
        dialog.indicatorColor = accentColor
        dialog.textColorRes = textColor
        dialog.messageResId = messageRes
        dialog.show(t.getSupportFragmentManager(), "dialog-japan")
    }

    override fun onItemClick(holder: ItemViewHolder) {
        // Rapid repeated taps are dropped before anything else, including the dismiss.
        if (AppState.isRapidRepeat()) return
        val t =  target as OptionSheet
        val callback = t.callback
        if (callback != null) {
            val value =  (holder.data as OptionItem).value
            val webView = callback.target as _RadarWebView
            // The web view reloads only when the chosen value differs from the saved radar value.
            // It then saves the value, installs a fresh RadarWebController and reloads the map.
            if (value != _RadarWebView.readSaveRadar(webView)) {
                _RadarWebView.writeSaveRadar(webView, value)
                webView.layerManager = RadarWebController(webView)
                webView.loadMapUrl()
            }
        }
        // The sheet closes whether or not the value changed or a callback exists.
        t.dismiss()
    }

    fun onDismiss() {}

    /**
     * Completes the deferred held in target with a PurchasesResult that pairs the billing result
     * with the purchases; a null purchases list stays null. CompletableDeferred only takes the
     * first completion, so later calls have no effect.
     */
    @Suppress("UNCHECKED_CAST")
    fun completeBillingResult(billingResult: com.android.billingclient.api.BillingResult, purchases: ArrayList<*>?) {
        (target as CompletableDeferred<Any?>).complete(com.android.billingclient.api.PurchasesResult(billingResult, purchases as List<com.android.billingclient.api.Purchase>?))
    }

    override fun toString(): String {
        val t = target
        return when (kind){
            // Only kind 7 gets the ContentInfoCompat form; every other kind uses the default
            // Object string.
            7 -> "ContentInfoCompat{${t as ContentInfo}}"
            else -> super.toString()
        }
    }

    fun getCacheDirectory(): File {
        // target must be a Context here. The directory sits under its cache directory.
        val lottieCacheDir = File((target as android.content.Context).getCacheDir(), "lottie_network_cache")
        // A plain file occupying the directory's name is deleted first so mkdirs can create the
        // directory.
        if (lottieCacheDir.isFile) {
            lottieCacheDir.delete()
        }
        if (!lottieCacheDir.exists()) {
            lottieCacheDir.mkdirs()
        }
        return lottieCacheDir
    }

    @Throws(IOException::class)
    fun saveStreamToCache(cacheKey: String, inputStream: InputStream, extension: FileExtension): File {
        // Data goes to the temp-named file, and an existing file with that name is overwritten.
        val cacheFile = File(getCacheDirectory(), buildCacheFileName(cacheKey, extension, /*isTemp=*/true))
        // use closes both streams even when a read or write throws, so the caller's inputStream is
        // always closed here.
        inputStream.use { input ->
            FileOutputStream(cacheFile).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((input.read(buffer).also { read = it }) != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return cacheFile
    }
}
