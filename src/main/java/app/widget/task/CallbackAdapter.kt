package app.widget.task

import android.app.Activity
import android.app.AlertDialog
import android.content.res.Configuration
import android.location.Location
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.h0_2
import androidx.core.widget.ContentLoadingProgressBar
import androidx.work.impl.model.w_2

import app.ads.AdsConfig

import app.airquality.CommonUtils

import app.base.resources.DrawableIds

import app.callback.LoadingCallback

import app.city.JpCityItem

import app.config.AppGlobals

import app.coroutines.DeferredJob
import app.coroutines.JobCore

import app.dialog.RadarDialog

import dialogs.DialogActionListener

import app.factory.ResourceRequest

import app.flags.FlagUtils

import app.holder.AnimatorHolder

import app.ids.ResourceStrings

import app.location.LocationSource
import app.location.LocationSourceListener
import app.location.MultiProviderLocator

import app.logging.DebugLog

import app.map.listeners.RadarTypeListener
import app.map.listeners.TimeSelectListener

import app.network.CompositionFetcher

import app.presenter.SearchCityPresenter

import app.radar.web.LayerItem
import app.radar.web.LayerItemHolder
import app.radar.web.LayerSelectionListener
import app.radar.web.RadarWebController

import app.result.ResultCallback

import selector.ItemSelectListener

import app.task.SettingUmbrellaClickListener

import app.ui.binding.MsnRadarBinding
import app.ui.binding.WindyRadarBinding

import app.util.WeatherUtils

import app.weather.model.City
import app.weather.model.WeatherAlert

import app.weather.tasks.CityUpdateListener

import app.webview.h5.WebViewCallback

import app.widget.WidgetBootstrap

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.i_2
import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView
import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage
import com.fenvaro.weather.R
import com.fenvaro.weather.WeatherApplication
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity
import com.fenvaro.weather.ui.activity.JapanCitySelectActivity
import com.fenvaro.weather.ui.activity.SearchCityActivity
import com.fenvaro.weather.ui.activity.SettingReadyActivity
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.internal.play_billing.zzb

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView
import fenvaro.lib.weather.weather_data.WeatherDataCallback
import fenvaro.lib.weather.weather_data.WeatherDataManager

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipInputStream

/**
 * Shared callback implementation; [kind] selects which behaviour a call performs
 * and [target] is the object the callback works on.
 */
class CallbackAdapter : WeatherDataCallback, LayerSelectionListener, TimeSelectListener, RadarTypeListener,
    ResultCallback, AdViewParentApi,
    DialogActionListener, CityUpdateListener,
    ItemSelectListener,
    LoadingCallback,
    WebViewCallback,
    LocationSourceListener {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    // Nothing to do here.
    override fun onStarted() {
    }

    override fun onItemSelected(position: Int) {
        val target = target as JpCityListSelectView
        target.showChildren(target.cityAdapter.getItem(position) as JpCityItem)
    }

    @Throws(IOException::class)
    fun loadComposition(
        url: String, stream: InputStream, contentType: String?, cacheKey: String?
    ): LottieResult<LottieComposition> {
        // A missing content type is treated as JSON, so a zip served without a content type is
        // still read as zip only when its URL ends in ".lottie".
        var mimeType = contentType
        if (mimeType == null) {
            mimeType = "application/json"
        }
        // Zip handling is chosen when any zip content type matches or the URL path, ignoring any
        // query string, ends in ".lottie"; everything else is parsed as JSON.
        val isZip = mimeType.contains("application/zip")
        val target = target as CompositionCache
        val fileExtension: FileExtension
        val fromInputStream: LottieResult<LottieComposition>
        if (!isZip && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")) {
            DebugLog.debug()
            fileExtension = FileExtension.JSON
            // Without a cache key the stream is parsed directly and nothing is written to disk;
            // with one, the stream is first copied to a temp file and parsed from that file so the
            // cached copy and the parsed data match.
            fromInputStream = if (cacheKey == null) {
                LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            } else {
                val file = target.writeTempCacheFile(url, stream, fileExtension)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
            }
        } else {
            DebugLog.debug()
            fileExtension = FileExtension.ZIP
            fromInputStream = if (cacheKey == null) {
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(stream), null)
            } else {
                val file = target.writeTempCacheFile(url, stream, fileExtension)
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), url)
            }
        }
        // The temp file is promoted only when parsing produced a composition, so a failed parse
        // never leaves a file under the final cache name.
        if (cacheKey != null && fromInputStream.value != null) {
            val fileName = CompositionCache.filenameForUrl(url, fileExtension, true)
            val file2 = File(target.parentDir(), fileName)
            // The final name is the temp name with every ".temp" removed; a rename failure is only
            // logged and the parsed result is still returned.
            val newPath = file2.absolutePath.replace(".temp", "")
            val file3 = File(newPath)
            val renameTo = file2.renameTo(file3)
            file3.toString()
            DebugLog.debug()
            if (!renameTo) {
                DebugLog.warning(
                    "Unable to rename cache file " + file2.absolutePath + " to " + file3.absolutePath + "."
                )
            }
        }
        return fromInputStream
    }

    /**
     * Kind 8 expects a WindyRadarBinding; every other kind expects an MsnRadarBinding, so a new
     * kind with a Windy layout must be added to the first branch.
     */
    override fun onTimeSelected(type: Int) {
        when (kind) {
            8 -> {
                val holder = target as LayerItemHolder
                val binding = holder.binding as WindyRadarBinding
                // Types 1 to 3 highlight the matching item and darken the other two; any other
                // type darkens all three.
                when (type) {
                    1 -> {
                        binding.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    2 -> {
                        binding.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    3 -> {
                        binding.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                    }
                    else -> {
                        binding.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                }
                return
            }
            else -> {
                val holder = target as LayerItemHolder
                val binding2 = holder.binding as MsnRadarBinding
                when (type) {
                    1 -> {
                        binding2.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding2.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    2 -> {
                        binding2.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding2.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    3 -> {
                        binding2.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                    }
                    else -> {
                        binding2.itemOne.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.itemTwo.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.itemThree.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                }
                return
            }
        }
    }

    /**
     * Kind 1 works on a SearchCityPresenter; every other kind assumes a JapanCitySelectActivity,
     * and a different target fails at the cast.
     */
    override fun onSuccess(result: City) {
        when (kind) {
            1 -> {
                val target = target as SearchCityPresenter
                target.activity.dismissLoadingDialog()
                // A result code of -1 is Activity.RESULT_OK, which tells the caller the city was
                // added before this screen closes.
                target.activity.setResult(-1)
                // The city is removed from the in-progress set so a later update of the same city
                // is not treated as still running.
                target.updatingCities.remove(result)
                target.activity.finish()
            }
            else -> {
                val target = target as JapanCitySelectActivity
                target.dismissProgress()
                target.setResult(-1)
                target.finish()
            }
        }
    }

    override fun createRequest(): Any {
        val target = target as AnimatorHolder
        return ResourceRequest(target.source as AdsConfig, target.model as w_2)
    }

    /**
     * Failure leaves the screen open and only reports the error; the in-progress entry is still
     * cleared so the city can be retried.
     */
    override fun onFailure(result: City) {
        when (kind) {
            1 -> {
                val target = target as SearchCityPresenter
                target.updatingCities.remove(result)
                target.showToast(R.string.updating_failed)
            }
            else -> {
                (target as JapanCitySelectActivity).showToast(ResourceStrings.lc_updating_failed)
            }
        }
    }

    override fun onLayerSelected(layerItem: LayerItem) {
        val layerKey = layerItem.key
        val target = target as RadarWebController
        // The layer is saved before the page is clicked, so the choice survives even if the script
        // has no effect.
        RadarWebController.saveLayer(layerKey)
        // The index selects the nth element with that class in the page; an index past the end
        // makes the script click nothing.
        target.runScript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" + layerItem.index + "].click();})();")
        val changedFlag = RadarWebController.takeChangedFlags()
        val view = target.host as _RadarWebView
        // The flag name maps to a radar type: precipitation 2, wind 3, temperature 1, and anything
        // else, including none, 0.
        when (changedFlag) {
            "precipitation" -> view.applyRadarType(2)
            "wind" -> view.applyRadarType(3)
            "temperature" -> view.applyRadarType(1)
            else -> view.applyRadarType(0)
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            15 -> {
                val result2 = result as ActivityResult
                val target = target as ProxyBillingActivityV2
                val data = result2.data
                val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
                val receiver = target.K
                // The receiver may be null; the response code is sent only when one is set,
                // together with the result extras or null.
                if (receiver != null) {
                    receiver.send(responseCode, if (data == null) null else data.getExtras())
                }
                val resultCode = result2.resultCode
                // A warning is logged unless the activity returned RESULT_OK and billing reported
                // response code 0; the activity finishes in every case.
                if (resultCode != -1 || responseCode != 0) {
                    zzb.zzk(
                        "ProxyBillingActivityV2",
                        "External offer dialog finished with resultCode: " + resultCode
                            + " and billing's responseCode: " + responseCode
                    )
                }
                target.finish()
            }
            else -> {
                // Only RESULT_OK refreshes widgets and closes the search screen; any other result
                // leaves it open.
                if ((result as ActivityResult).resultCode == -1) {
                    val target: Activity = target as SearchCityActivity
                    target.setResult(-1)
                    WidgetBootstrap.refreshAll()
                    target.finish()
                }
            }
        }
    }

    override fun onSourceFailed(locationSource: LocationSource) {
        Log.d("a", "_FuseLocationUtils.onLocatingFailed: " + locationSource)
        val target = target as MultiProviderLocator
        // A failed provider is recorded before delivery so the locator can tell when every
        // provider has either answered or failed.
        target.failedProviders.add(locationSource)
        MultiProviderLocator.deliverLocation(target)
    }

    override fun onLocationFound(locationSource: LocationSource, location: Location) {
        Log.d(
            "a",
            "_FuseLocationUtils.onLocatingResult: " + locationSource + ":" + location.latitude + ","
                + location.longitude
        )
        val target = target as MultiProviderLocator
        // Each provider keeps only its most recent fix; a new one replaces the previous entry for
        // that source.
        target.lastLocations[locationSource] = location
        MultiProviderLocator.deliverLocation(target)
    }

    override fun onAction() {
        // The snow option is cleared in stored settings first, then the checkbox and seek bar
        // style are updated to match.
        WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_umbrella_with_snow", false)
        val target = target as SettingUmbrellaClickListener
        (target.activity.binding.umbrellaSnowCheckBox as AppCompatCheckBox).setChecked(false)
        val activity: SettingReadyActivity = target.activity
        activity.updateSeekBarStyle(activity.binding.umbrellaSeekBar as BubbleSeekBar, false)
    }

    fun hideKeyboard() {
        val target = target as View?
        if (target != null) {
            (target.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(target.windowToken, 0)
        }
    }

    /**
     * Both the old and new rows are notified with payload 1, so only those two rows are redrawn,
     * not the whole list.
     */
    fun updateSelection(position: Int, selectedPosition: Int) {
        when (kind) {
            19 -> {
                val target = target as EveryDayWeatherDetail2Activity
                val adapter = target.dayAdapter
                adapter.selectedPosition = selectedPosition
                adapter.notifyItemChanged(position, 1)
                target.dayAdapter.notifyItemChanged(selectedPosition, 1)
            }
            else -> {
                val target = target as EveryHourWeatherDetailActivity
                val adapter = target.hourAdapter
                adapter.selectedPosition = selectedPosition
                adapter.notifyItemChanged(position, 1)
                target.hourAdapter.notifyItemChanged(selectedPosition, 1)
            }
        }
    }

    fun completeBilling(purchase: i_2) {
        val target: JobCore = target as DeferredJob
        target.`makeCompleting$kotlinx_coroutines_core`(purchase)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    fun showWeatherAlert() {
        val emptyText = ""
        // The alert is shown only when the stored severe-weather type is 2; with flag 4116 set the
        // type is taken as 0, so no alert appears.
        if ((if (!FlagUtils.hasFlag(AppGlobals.instance, 4116)) WeatherUtils.getCachedInt(WeatherUtils.application, 1, "setting_severe_weahter_type") else 0) == 2) {
            val city = WeatherDataManager.findCityById(WeatherUtils.getLocationCityId())
            val context = (target as WeatherApplication).applicationContext
            val alertDialog = CommonUtils.alertDialog
            // Only build a new dialog when none is currently showing.
            if (alertDialog == null || !alertDialog.isShowing) {
                val radarDialog = RadarDialog(9)
                var alertDialog2: AlertDialog? = null
                if (city != null) {
                    val alertSlot = city.alertSlot
                    try {
                        if (city.weatherInfo != null) {
                            val primary = alertSlot.primary
                            // Nothing is built unless the city has weather data, an alert exists
                            // in either slot, and the app may draw over other apps.
                            if ((primary ?: alertSlot.fallback) != null && Settings.canDrawOverlays(context)) {
                                // The primary alert is preferred; the fallback is used only when
                                // there is no primary.
                                var alertData = alertSlot.primary
                                if (alertData == null) {
                                    alertData = alertSlot.fallback
                                }
                                val weatherAlert = alertData as? WeatherAlert
                                if (weatherAlert == null) {
                                    alertDialog2 = radarDialog.buildDefaultDialog(context, city)
                                } else {
                                    val sourceName = weatherAlert.sourceName
                                    val key = WeatherUtils.getCachedString(WeatherUtils.application, "key_weather_alert_id", "")
                                    // Stored alert ids are kept as a comma-terminated list, so an
                                    // alert whose "id," already appears has been shown and is
                                    // skipped.
                                    if (key != null && !key.contains("${weatherAlert.id},")) {
                                        val string2 = context.getString(ResourceStrings.Accu_Source_Colon_SourceName)
                                            .replace("{Source}", "").trim { it <= ' ' }
                                        val str = if (!TextUtils.isEmpty(sourceName)) string2 + sourceName + "\n" else string2
                                        // The body uses the detail, else the summary, else empty
                                        // text.
                                        val detail = weatherAlert.detail ?: (weatherAlert.summary ?: emptyText)
                                        alertDialog2 = radarDialog.buildAlertDialog(context, city, 0, str + detail, weatherAlert.id)
                                    }
                                }
                            }
                        }
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
                // This runs even when no dialog was built, clearing the previous reference.
                CommonUtils.alertDialog = alertDialog2
            }
        }
    }

    fun showKeyboard() {
        // A null target makes this a no-op.
        val target = target as View? ?: return
        var view: View?
        if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
            view = target.rootView.findFocus()
        } else {
            target.requestFocus()
            view = target
        }
        // When nothing has focus the content root is used so the keyboard request still has a
        // view.
        if (view == null) {
            view = target.rootView.findViewById<View>(android.R.id.content)
        }
        // The request is posted, and only when the view has window focus, since the keyboard will
        // not open for a window that is not focused.
        if (view != null && view.hasWindowFocus()) {
            view.post(h0_2(0, view))
        }
    }

    override fun onUpdateFailed(result: City) {
        when (kind) {
            1 -> {
                val target = target as SearchCityPresenter
                target.showToast(R.string.updating_failed)
                target.updatingCities.remove(result)
                target.activity.dismissLoadingDialog()
            }
            else -> {
                val target = target as JapanCitySelectActivity
                target.showToast(ResourceStrings.lc_updating_failed)
                target.dismissProgress()
            }
        }
    }

    override fun onReset() {
        ((target as CpJpOtherWeatherInfoPage).binding.progressBar as ContentLoadingProgressBar).setVisibility(8)
    }

    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    constructor(
        networkCache: CompositionCache,
        fetcher: CompositionFetcher
    ) {
        // This constructor uses kind 0 and keeps only the cache as target; the fetcher is not
        // stored.
        this.kind = 0
        this.target = networkCache
    }

    constructor() {
        this.kind = 6
        // Kind 6 starts with a fresh counter at 0 as its target.
        this.target = AtomicInteger(0)
    }

}
