package app.widget.task

import android.app.Activity
import android.content.ClipData
import android.os.Handler
import android.os.ResultReceiver
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.f0
import androidx.appcompat.app.p0_2
import androidx.appcompat.app.q0
import androidx.appcompat.view.menu.f_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.l_2
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.p_2
import androidx.appcompat.view.menu.z_2
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.i2_2
import androidx.core.view.g_2
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.accessibility.AccessibilityArgs
import app.accessibility.AccessibilityCommand
import app.base.resources.AppState
import app.binding.RadarAdBinding
import app.dialog.LoadingDialogFragment
import app.events.CitySelectedEvent
import app.functions.ProgressListener
import app.horoscope.ui.BaseBindingAdapter
import app.icons.DownloadRegistry
import app.icons.DownloadTask
import app.ids.ResourceStrings
import dc.ItemViewHolder
import dc.OnItemClickListener
import app.map.listeners.MsnLayerListener
import app.map.listeners.WindyLayerListener
import app.presenter.SearchCityPresenter
import dialogs.DialogActionListener
import app.radar.web.LayerItem
import app.radar.web.LayerSelectionListener
import app.radar.web.OptionItem
import app.radar.web.OptionSheet
import app.radar.web.RadarWebController
import app.reflect.descriptors.ClassEntry
import app.reflect.java.JavaPackage
import app.reflect.name.SimpleName
import app.reflect.provider.PackageProvider
import app.result.ResultCallback
import app.task.SettingUmbrellaClickListener
import app.theme.IconStyleItem
import app.ui.IconThemeFragment
import app.util.WeatherUtils
import app.view.ViewHelper
import app.weather.adapter.OnSortChangeListener
import app.weather.cache.CityDataStore
import app.weather.detail.WeatherCardHolder
import app.weather.handlers.InfoListAdapter
import app.weather.meta.ReflectedClass
import app.weather.ui.IOnDataSourceChangeListener
import app.web.WebLifecycle
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.ProxyBillingActivityV2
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
import com.google.android.gms.internal.play_billing.zzb
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView
import fenvaro.lib.weather.weather_data.CityWeather
import fenvaro.lib.weather.weather_data.WeatherDataManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlinx.coroutines.CompletableDeferred

/**
 * One class serves many callbacks. kind picks the branch in onItemClick, onLayerSelected and
 * toString, and each method casts target to the type it expects. A mismatched target throws
 * ClassCastException.
 */
class AdRequestCallback(@JvmField val kind: Int) :
    ProgressListener, OnItemClickListener, z_2, l_2, i2_2, g_2, AccessibilityCommand, LayerSelectionListener,
    ResultCallback, IOnDataSourceChangeListener, OnSortChangeListener, DialogActionListener,
    WebLifecycle, ReportLoadCallback {

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {this.target = target}

    /**
     * Kind 18 takes a snapshot copy of store.map, which must be a HashMap. Later changes to the
     * store are not seen, and the copy cannot be changed.
     */
    constructor(store: CityDataStore): this(18){
        target = Collections.unmodifiableMap(HashMap<Any?, Any?>(store.map as HashMap<*, *>))
    }

    constructor(info: ContentInfo): this(7) { target = info }

    companion object{
        @JvmStatic
        fun buildCacheFileName(cacheKey: String, extension: FileExtension, isTemp: Boolean): String {
            val safeKey = cacheKey.replace("\\W+".toRegex(), "")
            val ext = if (isTemp) extension.tempExtension() else extension.extension
            return "lottie_cache_$safeKey$ext"
        }
    }

    override fun onCloseMenu(menu: n_2, closeAll: Boolean) {
        (target as f0).p(menu)
    }

    override fun C() {
        (target as p0_2?)?.C()
    }

    override fun onFailure() {
        (target as CpAlvaVioReportCard).lastUpdateTime = -1L
    }

    override fun accept(e: Any?) {
        val t =  target as SearchCityPresenter
        if (!t.isClosed()) {
            val activity: SearchCityActivity = t.searchActivity
            activity.hideProgress()
            activity.updateCityList(null)
        }
    }

    override fun onItemClick(position: Int) {
        val t = target
        when(kind) {
            20 -> {
                (t as EveryHourWeatherDetailActivity).linkageHelper.selectPosition(position, true, false, true)
            }
            // Style 0 is always applied. Any other style for which i_2.h is false is not applied:
            // it opens the download dialog only if no download task is already recorded for that
            // style.
            27 -> {
                t as IconThemeFragment
                val item = t.adapter.getItem(position) as IconStyleItem
                val style = item.iconType
                if (style != 0) {
                    val registry = DownloadRegistry.instance
                    if (!androidx.work.impl.model.i_2.h(style)) {
                        @Suppress("UNCHECKED_CAST")
                        val tasks = registry.g as HashMap<Int, Any?>
                        if ((tasks[style] as DownloadTask?) == null) {
                            IconThemeFragment.showDownloadDialog(t, item, position)
                        }
                        return
                    }
                }
                t.adapter.selectedStyle = style
                // The choice is stored under "theme_setting_icon_type". The whole list is then
                // redrawn so the old selection is cleared, and the notification is refreshed with
                // the new icons.
                WeatherUtils.putCachedInt(
                    WeatherUtils.application, style, "theme_setting_icon_type"
                )
                t.adapter.notifyDataSetChanged()
                t.showMessage(R.string.co_apply_success)
                WeatherDataUtil.updateNotification()
            }
            else -> {
                // Every kind other than 20 and 27 expects a WeatherCardHolder.
                t as WeatherCardHolder
                CurrentWeatherActivity.start(t.itemView.context, t.b())
            }
        }
    }

    override fun c(): Int = (target as ContentInfo).source

    override fun d(): ClipData = (target as ContentInfo).clip

    /**
     * Any pending hover action is cancelled first. The entry after the matched menu is handed to
     * f_2, or null if the menu is last. The action runs 200 ms later: uptime 10000 gives 10200.
     * Nothing is posted if the menu is not in the list.
     */
    override fun e(menu: n_2, item: p_2) {
        val popup = target as h_2
        val handler: Handler = popup.j
        handler.removeCallbacksAndMessages(null)
        val menus = popup.p
        val parentEntryIndex = menus.indexOfFirst { menu == (it as androidx.appcompat.view.menu.g_2).b }
        if (parentEntryIndex == -1) {
            return
        }
        val submenuEntryIndex = parentEntryIndex + 1
        val submenuEntry =
            if (submenuEntryIndex < menus.size) menus[submenuEntryIndex] as androidx.appcompat.view.menu.g_2 else null
        val hoverAction = f_2(this, submenuEntry, item, menu, 0)
        val executionTime: Long = SystemClock.uptimeMillis() + 200L
        // The menu is the token, so m() can cancel just this menu's pending action.
        popup.j.postAtTime(hoverAction, menu, executionTime)
    }

    override fun onDataLoaded(list: List<*>?) {
        with(target as CpAlvaVioReportCard){
            (binding.progressBar as ContentLoadingProgressBar).a()
            // A null list is treated like onFailure and resets lastUpdateTime to -1.
            if (list == null) {
                lastUpdateTime = -1L
            } else {
                lastUpdateTime = androidx.work.impl.model.f_2.h(context)
                val adapter: BaseBindingAdapter = InfoListAdapter(0)
                // At most three entries are shown; a list of 5 shows the first 3 as a view backed
                // by the list.
                adapter.data = if (list.size > 3) list.subList(0, 3) else list
                val recyclerView = binding.recyclerView as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                (binding.recyclerView as RecyclerView).adapter = adapter
                adapter.onItemClickListener = androidx.work.impl.model.c_2(9, this, adapter)
            }
        }
    }

    override fun g(): Int = (target as ContentInfo).flags

    override fun onLayerSelected(item: LayerItem) {
        when(kind) {
            // Kind 11 drives the Msn map; every other kind drives the Windy map. item.index picks
            // the nth layer button in the loaded page, so the order must match the page.
            11 -> {
                Log.d("_MsnRadarMapWebView", "onLayerClick: " + item.layerType)
                val t = target as _MsnRadarMapWebView
                t.currentLayerType = item.layerType
                // The layer is stored before the page click is scripted, and listeners are told
                // only after it.
                _MsnRadarMapWebView.saveLayer(t.currentLayerType)
                t.runScript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" + item.index + "].click();})();")
                val changedListener: MsnLayerListener? = t.onLayerChangedListener
                if (changedListener != null) {
                    val layer = _MsnRadarMapWebView.getCurrentLayerOf(t)
                    changedListener.onLayerChanged(layer)
                }
            }
            else -> {
                Log.d("_WindyRadarMapWebView", "onLayerClick: " + item.layerType)
                val t =  target as _WindyRadarMapWebView
                t.selectedLayer = item.layerType
                _WindyRadarMapWebView.saveLayer(t.selectedLayer)
                t.runScript("javascript:(function() {var layers = document.getElementsByClassName('overlay-thumbnails')[0].getElementsByTagName('nav');layers[" + item.index + "].click();})();")
                val changedListener: WindyLayerListener? = t.layerChangedListener
                if (changedListener != null) {
                    val layer = _WindyRadarMapWebView.getCurrentLayerOf(t)
                    changedListener.onLayerChanged(layer)
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val t =  target as ProxyBillingActivityV2
        result as ActivityResult
        val resultCode = result.c
        val data =result.d
        val billingResponseCode: Int = zzb.zze(data, "ProxyBillingActivityV2").a
        val broadcastManager: ResultReceiver? = t.J
        // The response code reaches the receiver, if any, before the activity finishes. A failure
        // is only logged, and the activity finishes either way.
        broadcastManager?.send(billingResponseCode, data?.extras)
        // Logged when either the activity result is not OK or the billing response code is
        // non-zero.
        if (resultCode != Activity.RESULT_OK || billingResponseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $billingResponseCode"
            )
        }
        t.finish()
    }

    override fun j(menu: n_2): Boolean {
        // 108 is the feature id of the support action bar
        (target as f0).x.callback?.onMenuOpened(108, menu)
        return true
    }

    override fun k(): ContentInfo = (target as ContentInfo)

    override fun onAction() {
        WeatherUtils.putCachedBoolean(WeatherUtils.application,"setting_umbrella_with_rain", false)
        (((target as SettingUmbrellaClickListener).activity.binding.umbrellaCheckBox) as AppCompatCheckBox).isChecked = false
        (target as SettingUmbrellaClickListener).activity.applyToggleChange(
            (target as SettingUmbrellaClickListener).activity.binding.umbrellaSeekBar as BubbleSeekBar, false
        )
    }

    /**
     * Removes only callbacks posted with this menu as token, unlike e(), which clears all of them.
     */
    override fun m(menu: n_2, item: p_2) {
        (target as h_2).j.removeCallbacksAndMessages(menu)
    }

    override fun onMenuItemSelected(menu: n_2, item: MenuItem): Boolean = false

    override fun onMenuModeChange(menu: n_2) {
        (target as q0).apply {
            if (a.a.isOverflowMenuShowing) {
                // If the overflow menu is showing, the panel is reported closed. Otherwise it is
                // reported open only when onPreparePanel agrees.
                b.onPanelClosed(108, menu)
            } else if (b.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                b.onMenuOpened(108, menu)
            }
        }
    }

    fun onRadarUrlChanged(url: String?) {
        (target as RadarWeatherActivity).apply {
            // Ignored once the activity is destroyed. A null url changes nothing.
            if (!isDestroyed) {
                if (url != null) {
                    ViewHelper.refresh((binding as RadarAdBinding).titleBar.endView)
                }
            }
        }
    }

    override fun perform(v: View, args: AccessibilityArgs?): Boolean {
        val currentItem = (v as ViewPager2).currentItem
        val pager = (target as androidx.work.impl.model.i_2).i as ViewPager2
        // Goes back one page from v's current item with smooth scroll, only when pager.E is set.
        // It returns true even if the page did not move.
        if (pager.E) {
            pager.d(currentItem - 1, true)
        }
        return true
    }

    /**
     * Checks run in order: network, city limit, duplicate. Each failure shows a toast and
     * dismisses progress before returning.
     */
    fun addCityFromSearch(event: CitySelectedEvent) {
        val city = event.city
        val t =  target as JapanCitySelectActivity
        if (!WeatherUtils.isNetworkConnected(t)) {
            t.showToast(ResourceStrings.lc_network_connection_error)
            t.dismissProgress()
            return
        }
        // More than 9 stored cities, so 10 or more, refuses the add.
        if (WeatherDataManager.copyCityList().size > 9) {
            t.showToast(ResourceStrings.lc_location_limit)
            t.dismissProgress()
            return
        }
        val cityWeathers: MutableList<CityWeather?> = WeatherDataManager.copyCityList()
        for (c in cityWeathers) {
            // A city counts as a duplicate only if both id and country match. Stored entries must
            // be non-null.
            if (city.id.equals(c!!.cityInfo.id) && city.country.equals(c.cityInfo.country)) {
                t.showToast(ResourceStrings.lc_city_exists)
                t.dismissProgress()
                return
            }
        }
        // The request is submitted before the destroyed check, so it goes ahead even when no
        // dialog can be shown.
        WeatherDataManager.submitRequest(city, null, false, false, 0, CallbackAdapter(t,25))
        val messageRes = ResourceStrings.Wech_updatingData
        if (t.isDestroyed) {
            return
        }
        val dialog = LoadingDialogFragment()
        t.loadingDialog = dialog
        val backgroundRes = R.drawable.shape_rect_white_r10
        val accentColor = R.color.gold_FA9E2B
        val textColor = R.color.black
        if (backgroundRes != 0) {
            dialog.backgroundRes = backgroundRes
        }
        dialog.accentColor = accentColor
        dialog.textColor = textColor
        dialog.messageRes = messageRes
        dialog.show(t.v(), "dialog-japan")
    }

    override fun onOptionClick(holder: ItemViewHolder) {
        // Rapid repeat clicks are dropped without dismissing the sheet.
        if (AppState.isRapidRepeat()) return
        val t =  target as OptionSheet
        val callback = t.callback
        if (callback != null) {
            val value =  (holder.data as OptionItem).value
            val webView = callback.target as _RadarWebView
            // The map is rebuilt and reloaded only when the chosen radar differs from the saved
            // one.
            if (value != _RadarWebView.loadSavedRadar(webView)) {
                _RadarWebView.storeSavedRadar(webView, value)
                webView.layerManager = RadarWebController(webView)
                webView.loadMapUrl()
            }
        }
        t.dismiss()
    }

    override fun onDismiss() {}

    @Suppress("UNCHECKED_CAST")
    fun completeBillingResult(billingResult: com.android.billingclient.api.i_2, purchases: ArrayList<*>?) {
        (target as CompletableDeferred<Any?>).complete(com.android.billingclient.api.p_2(billingResult, purchases))
    }

    override fun toString(): String {
        val t = target
        return when (kind){
            // Kind 7 holds a ContentInfo.
            7 -> "ContentInfoCompat{${t as ContentInfo}}"
            else -> super.toString()
        }
    }

    fun getCacheDirectory(): File {
        val lottieCacheDir = File((target as com.airbnb.lottie.c_2).c.getCacheDir(), "lottie_network_cache")
        // A plain file at the directory path is removed so mkdirs can create the directory.
        if (lottieCacheDir.isFile) {
            lottieCacheDir.delete()
        }
        if (!lottieCacheDir.exists()) {
            lottieCacheDir.mkdirs()
        }
        return lottieCacheDir
    }

    /**
     * A nested class is resolved by first resolving its outer class, then looking up its simple
     * name there. A top-level class is looked up in the first package fragment of its parent
     * package. Returns null when the outer class or the fragment is not found.
     */
    fun findDeclaredWeatherClass(javaClass: ReflectedClass): ClassEntry? {
        val info = javaClass.fqName()
        val kind: LightClassOriginKind? = LightClassOriginKind.SOURCE
        if (kind == null) {
            return null
        }
        val klass = javaClass.klass
        val declaringClass = klass.declaringClass
        val outerClass = declaringClass?.let { ReflectedClass(it) }
        if (outerClass != null) {
            val outerL = findDeclaredWeatherClass(outerClass)
            val classifier = outerL?.memberScope()?.findClassifier(SimpleName.of(klass.simpleName), NoLookupLocation.FROM_JAVA_LOADER)
            return classifier as? ClassEntry
        }
        val pkg = info.parent()
        val pkgs = target as PackageProvider
        val children = pkgs.packageFragments(pkg)
        return (children.firstOrNull() as JavaPackage?)?.let {
            it.packageScope.finder.findClass(SimpleName.of(klass.simpleName), javaClass)
        }
    }

    @Throws(IOException::class)
    fun saveStreamToCache(cacheKey: String, inputStream: InputStream, extension: FileExtension): File {
        // Data goes to the temp name. Both streams are closed by use, even on IOException, so the
        // caller's stream is consumed and closed.
        val cacheFile = File(getCacheDirectory(), buildCacheFileName(cacheKey, extension, /*isTemp=*/true))
        inputStream.use { input ->
            FileOutputStream(cacheFile).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                while ((input.read(buffer).also { read = it }) != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return cacheFile
    }
}
