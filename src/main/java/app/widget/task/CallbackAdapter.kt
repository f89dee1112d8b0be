/*
 * Implements many listener interfaces in one class: the integer kind, fixed at construction, picks
 * the branch a callback runs, and target is cast to whatever type that branch expects. City update
 * results go to either a SearchCityPresenter or a JapanCitySelectActivity, and radar selections
 * restyle or script a radar card or web controller. Location results are recorded on a
 * MultiProviderLocator, and loadComposition parses a Lottie network response, optionally through a
 * cache file that is renamed once parsing succeeds. A kind and target that don't match fail with a
 * cast exception at the first cast in the called method.
 */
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
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.ContentLoadingProgressBar


import app.airquality.CommonUtils

import app.base.resources.DrawableIds


import app.city.list.CityItem



import app.work.tasks.AppHelper
import app.widget.task.AdRequestCallback as CompositionCache

import dialogs.DialogActionListener





import com.airbnb.lottie.utils.Logger as DebugLog
import com.airbnb.lottie.network.LottieNetworkFetcher as CompositionFetcher

import app.location.LocationSource
import app.location.LocationSourceListener
import app.location.MultiProviderLocator


import app.map.listeners.TimeSelectListener


import app.presenter.SearchCityPresenter

import app.radar.web.LayerItem
import app.radar.web.RadarCardView
import app.radar.web.LayerSelectionListener
import app.radar.web.RadarWebController


import selector.ItemSelectListener

import app.task.SettingUmbrellaClickListener

import app.ui.binding.MsnRadarBinding
import app.ui.binding.WindyRadarBinding

import app.util.WeatherUtils

import app.weather.model.City
import app.weather.model.WeatherAlert

import fenvaro.lib.weather.weather_data.CompleteCallback

import app.webview.h5.WebViewCallback

import app.widget2.BaseWidget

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
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView
import fenvaro.lib.weather.weather_data.WeatherDataManager

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipInputStream
import permission.NotificationPermissions

/**
 * Shared callback implementation; [kind] selects which behaviour a call performs
 * and [target] is the object the callback works on.
 */
class CallbackAdapter : LayerSelectionListener, TimeSelectListener,
    ActivityResultCallback<ActivityResult>,
    DialogActionListener, CompleteCallback,
    ItemSelectListener,
    WebViewCallback,
    LocationSourceListener {

    /**
     * Read by each branching method; the shown branches test 1, 9, 19 and 23, and every other
     * value falls into an else branch, so an unknown kind still casts target to that branch's
     * type.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so the one-argument constructor can leave it unset and it can be assigned later;
     * only hideKeyboard and showKeyboard tolerate null, and every other method casts it to a
     * non-null type, which throws on null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so it must be assigned before any callback that casts it runs.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * An acknowledge that did not finish in time (TaskRunnable kind 5): the job waiting in target
     * completes with the billing result.
     */
    @Suppress("UNCHECKED_CAST")
    fun completeBilling(billingResult: com.android.billingclient.api.BillingResult) {
        (target as kotlinx.coroutines.CompletableDeferred<com.android.billingclient.api.BillingResult>).complete(billingResult)
    }

    // Nothing to do here.
    fun onStarted() {
    }

    /**
     * Returns without touching target for kind 23, so for that kind target may hold any type.
     */
    override fun onItemSelected(position: Int) {
        // kind 23 is the daily-push time screen's wheels, which it reads when OK is tapped
        if (kind == 23) return
        // Expands the tapped city by asking the view's own adapter for the item at position; the
        // item must be a CityItem or the cast throws.
        val target = target as JpCityListSelectView
        target.showChildren(target.adapter.getItem(position) as CityItem)
    }

    /**
     * Picks JSON or zip parsing from contentType and the URL, then parses either the raw stream
     * (no cacheKey, result not keyed) or a cache file written from it (cacheKey present, result
     * keyed by url); IOException is declared for the caller to handle.
     */
    @Throws(IOException::class)
    fun loadComposition(
        url: String, stream: InputStream, contentType: String?, cacheKey: String?
    ): LottieResult<LottieComposition> {
        // A missing content type counts as JSON, so a null type only goes the zip way when the URL
        // ends in .lottie.
        var mimeType = contentType
        if (mimeType == null) {
            mimeType = "application/json"
        }
        val isZip = mimeType.contains("application/zip")
        val target = target as CompositionCache
        val fileExtension: FileExtension
        val fromInputStream: LottieResult<LottieComposition>
        // Only the part before the first "?" is tested, so a URL such as a/anim.lottie?v=2 becomes
        // "a/anim.lottie", ends with .lottie and is parsed as zip even when the content type is
        // application/json.
        if (!isZip && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")) {
            DebugLog.debug("Received json response.")
            fileExtension = FileExtension.JSON
            fromInputStream = if (cacheKey == null) {
                LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            } else {
                // The stream is consumed by writing it to the cache first, so parsing must reopen
                // the file instead of reading stream again.
                val file = target.saveStreamToCache(url, stream, fileExtension)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
            }
        } else {
            DebugLog.debug("Handling zip response.")
            fileExtension = FileExtension.ZIP
            fromInputStream = if (cacheKey == null) {
                // Without a cacheKey nothing is written to disk and the composition gets a null
                // cache key.
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(stream), null)
            } else {
                val file = target.saveStreamToCache(url, stream, fileExtension)
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), url)
            }
        }
        // The file is only renamed when caching was requested and parsing produced a composition;
        // a failed parse leaves the file under its first name.
        if (cacheKey != null && fromInputStream.value != null) {
            // The name built with the last argument true is the one saveStreamToCache wrote;
            // removing ".temp" from the whole path gives the final name.
            val fileName = CompositionCache.buildCacheFileName(url, fileExtension, true)
            val file2 = File(target.getCacheDirectory(), fileName)
            val newPath = file2.absolutePath.replace(".temp", "")
            val file3 = File(newPath)
            val renameTo = file2.renameTo(file3)
            file3.toString()
            DebugLog.debug("Completed fetch from network. Success: " + (fromInputStream.value != null))
            // A failed rename is only logged; the parsed result is still returned to the caller.
            if (!renameTo) {
                DebugLog.warning(
                    "Unable to rename cache file " + file2.absolutePath + " to " + file3.absolutePath + "."
                )
            }
        }
        return fromInputStream
    }

    /**
     * Kind 9 expects a WindyRadarBinding; every other kind expects an MsnRadarBinding, so a new
     * kind with a Windy layout must be added to the first branch.
     */
    override fun onTimeSelected(type: Int) {
        when (kind) {
            9 -> {
                val holder = target as RadarCardView
                val binding = holder.binding as WindyRadarBinding
                // Type 1 highlights tvOverSeven, 2 highlights tvCurrent and 3 highlights
                // tvRsDescription with the light background, while the other two get the dark one;
                // any other value, such as 0, darkens all three.
                when (type) {
                    1 -> {
                        binding.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    2 -> {
                        binding.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    3 -> {
                        binding.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                    }
                    else -> {
                        binding.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                }
                return
            }
            else -> {
                // Same mapping as the Windy branch, applied to the MsnRadarBinding fields.
                val holder = target as RadarCardView
                val binding2 = holder.binding as MsnRadarBinding
                when (type) {
                    1 -> {
                        binding2.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding2.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    2 -> {
                        binding2.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                        binding2.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                    3 -> {
                        binding2.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg)
                    }
                    else -> {
                        binding2.tvOverSeven.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.tvCurrent.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                        binding2.tvRsDescription.setBackgroundResource(DrawableIds._base_radar_settings_item_bg_dark)
                    }
                }
                return
            }
        }
    }

    /**
     * A -1 result code is Activity.RESULT_OK, telling the caller the city update succeeded before
     * the screen closes.
     */
    override fun onSuccess(result: City) {
        when (kind) {
            1 -> {
                // Kind 1 also dismisses the presenter's loading dialog and drops the city from
                // updatingCities so the presenter no longer counts it as in progress.
                val target = target as SearchCityPresenter
                target.activity.dismissLoadingDialog()
                target.activity.setResult(-1)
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

    /**
     * Unlike onSuccess, neither branch finishes the screen, so the user can try again.
     */
    override fun onFailure(result: City) {
        when (kind) {
            1 -> {
                // The kind-1 branch leaves the loading dialog as it is, while onError dismisses
                // it.
                val target = target as SearchCityPresenter
                target.updatingCities.remove(result)
                target.showToast(R.string.updating_failed)
            }
            else -> {
                (target as JapanCitySelectActivity).showToast(R.string.lc_updating_failed)
            }
        }
    }

    /**
     * Stores the chosen layer, clicks the matching button inside the radar page by its index, then
     * switches the native radar view to a mode derived from the stored layer.
     */
    override fun onLayerSelected(layerItem: LayerItem) {
        val layerKey = layerItem.type
        val target = target as RadarWebController
        RadarWebController.saveLayer(layerKey)
        // layerItem.index selects among the page's elements with that class name; an index past
        // the end makes the script fail inside the page, not here.
        target.runScript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" + layerItem.index + "].click();})();")
        // Maps the value read back from storage, not layerKey itself: "precipitation" gives 2,
        // "wind" 3, "temperature" 1, and any other value 0.
        val changedFlag = RadarWebController.loadSavedLayer()
        // The controller's own target must be a _RadarWebView.
        val view = target.target as _RadarWebView
        when (changedFlag) {
            "precipitation" -> view.applyRadarType(2)
            "wind" -> view.applyRadarType(3)
            "temperature" -> view.applyRadarType(1)
            else -> view.applyRadarType(0)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            else -> {
                // Only RESULT_OK (-1) refreshes every widget and closes the search screen; a
                // cancelled or other result leaves it open.
                if ((result as ActivityResult).resultCode == -1) {
                    val target: Activity = target as SearchCityActivity
                    target.setResult(-1)
                    BaseWidget.refreshAll()
                    target.finish()
                }
            }
        }
    }

    /**
     * Adds the source to the locator's failed set before asking it to deliver, so deliverLocation
     * sees this failure.
     */
    override fun onSourceFailed(locationSource: LocationSource) {
        Log.d("a", "_FuseLocationUtils.onLocatingFailed: " + locationSource)
        val target = target as MultiProviderLocator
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
        // A later fix from the same source replaces the earlier one in lastLocations, and
        // deliverLocation runs after each result.
        target.lastLocations[locationSource] = location
        MultiProviderLocator.deliverLocation(target)
    }

    /**
     * Turns off the umbrella-with-snow setting in storage, then brings the settings screen in line
     * by unchecking its box and restyling its seek bar with false.
     */
    override fun onAction() {
        WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_umbrella_with_snow", false)
        val target = target as SettingUmbrellaClickListener
        (target.activity.umbrellaBinding.i as AppCompatCheckBox).setChecked(false)
        val activity: SettingReadyActivity = target.activity
        activity.updateSeekBarStyle(activity.umbrellaBinding.p as BubbleSeekBar, false)
    }

    /**
     * Does nothing when target is null; otherwise hides the keyboard for the window that holds the
     * view.
     */
    fun hideKeyboard() {
        val target = target as View?
        if (target != null) {
            (target.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(target.windowToken, 0)
        }
    }

    /**
     * Stores the new selection in the adapter, then notifies both position and selectedPosition
     * with payload 1 so both rows rebind; moving from row 2 to row 5 redraws rows 2 and 5 only.
     */
    fun updateSelection(position: Int, selectedPosition: Int) {
        when (kind) {
            19 -> {
                // Kind 19 drives the daily detail adapter; any other kind casts target to the
                // hourly detail activity.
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

    /**
     * Shows a severe-weather dialog for the location city only when the stored alert type is 2; if
     * notification permission or channel settings still need action the type is taken as 0, so no
     * dialog appears.
     */
    fun showWeatherAlert() {
        val emptyText = ""
        // With permissions in place and nothing stored the default 1 applies, which also skips the
        // dialog.
        if ((if (!(NotificationPermissions.needsNotificationPermission(WeatherUtils.application) || NotificationPermissions.needsChannelSettings(WeatherUtils.application, 4116))) WeatherUtils.getCachedInt(WeatherUtils.application, 1, "setting_severe_weahter_type") else 0) == 2) {
            val city = WeatherDataManager.findCityById(WeatherUtils.getLocationCityId())
            val context = (target as WeatherApplication).applicationContext
            val alertDialog = CommonUtils.dialog
            // Only build a new dialog when none is currently showing.
            if (alertDialog == null || !alertDialog.isShowing) {
                val radarDialog = AppHelper(9)
                var alertDialog2: AlertDialog? = null
                if (city != null) {
                    val alertSlot = city.records
                    try {
                        // Needs data slot 8 on the city, an entry (the nearest recent one, else
                        // the current one) and permission to draw over other apps; without any of
                        // these no dialog is built.
                        if (city.dataOf(8) != null) {
                            val primary = alertSlot.findNearestRecentEntry()
                            if ((primary ?: alertSlot.findCurrentEntry()) != null && Settings.canDrawOverlays(context)) {
                                var alertData: Any? = alertSlot.findNearestRecentEntry()
                                if (alertData == null) {
                                    alertData = alertSlot.findCurrentEntry()
                                }
                                val weatherAlert = alertData as? WeatherAlert
                                if (weatherAlert == null) {
                                    // An entry that isn't a WeatherAlert gets the generic alert
                                    // dialog for the city.
                                    alertDialog2 = radarDialog.showWeatherAlert(context, city)
                                } else {
                                    val sourceName = weatherAlert.source
                                    val key = WeatherUtils.getCachedString(WeatherUtils.application, "key_weather_alert_id", "")
                                    // The stored id list holds keys each followed by a comma, so
                                    // with "a1,b2," an alert keyed b2 is treated as already shown
                                    // and no dialog is built.
                                    if (key != null && !key.contains("${weatherAlert.key},")) {
                                        // The source line is the template with "{Source}" removed
                                        // and trimmed, then the source name and a newline added
                                        // when a name is present.
                                        val string2 = context.getString(R.string.Accu_Source_Colon_SourceName)
                                            .replace("{Source}", "").trim { it <= ' ' }
                                        val str = if (!TextUtils.isEmpty(sourceName)) string2 + sourceName + "\n" else string2
                                        // Body text falls back from text to summary to an empty
                                        // string.
                                        val detail = weatherAlert.text ?: (weatherAlert.summary ?: emptyText)
                                        alertDialog2 = radarDialog.showAlertDialog(context, city, 0, str + detail, weatherAlert.key)
                                    }
                                }
                            }
                        }
                    } catch (th: Throwable) {
                        // Any failure while reading the alert data is printed and leaves no
                        // dialog.
                        th.printStackTrace()
                    }
                }
                // Stores the dialog just shown, or null when none was built, so the next call can
                // check whether one is showing.
                CommonUtils.dialog = alertDialog2
            }
        }
    }

    /**
     * A view that is neither a text editor nor in edit mode hands the keyboard to whatever already
     * has focus in its window; otherwise the view takes focus itself.
     */
    fun showKeyboard() {
        val target = target as View? ?: return
        var view: View?
        if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
            view = target.rootView.findFocus()
        } else {
            target.requestFocus()
            view = target
        }
        // Falls back to the window's content view when nothing in the window has focus.
        if (view == null) {
            view = target.rootView.findViewById<View>(android.R.id.content)
        }
        // Shows the keyboard only when the chosen view's window has focus, and posts the request
        // so it runs later on the UI thread.
        if (view != null && view.hasWindowFocus()) {
            val focused: View = view
            focused.post { (focused.context.getSystemService("input_method") as InputMethodManager).showSoftInput(focused, 0) }
        }
    }

    /**
     * Shows the failure toast and ends the loading state but keeps the screen open; kind 1 also
     * clears the city from updatingCities.
     */
    override fun onError(result: City) {
        when (kind) {
            1 -> {
                val target = target as SearchCityPresenter
                target.showToast(R.string.updating_failed)
                target.updatingCities.remove(result)
                target.activity.dismissLoadingDialog()
            }
            else -> {
                val target = target as JapanCitySelectActivity
                target.showToast(R.string.lc_updating_failed)
                target.dismissProgress()
            }
        }
    }

    /**
     * 8 is View.GONE, so the page's progress bar is removed from the layout once the load state
     * resets.
     */
    override fun onReset() {
        ((target as CpJpOtherWeatherInfoPage).binding.secondary as ContentLoadingProgressBar).setVisibility(8)
    }

    override fun onFailure() {
        // A failed page load ends the loading state as well.
        ((target as CpJpOtherWeatherInfoPage).binding.secondary as ContentLoadingProgressBar).setVisibility(8)
    }

    /**
     * The usual way to build an adapter whose target is ready before any callback fires.
     */
    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets kind 0 and makes the cache the target that loadComposition casts; fetcher is not
     * stored.
     */
    constructor(
        networkCache: CompositionCache,
        fetcher: CompositionFetcher
    ) {
        this.kind = 0
        this.target = networkCache
    }

    /**
     * Sets kind 6 with a fresh AtomicInteger starting at zero as the target.
     */
    constructor() {
        this.kind = 6
        this.target = AtomicInteger(0)
    }

}
