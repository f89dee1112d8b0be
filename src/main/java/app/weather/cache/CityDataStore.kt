/*
 * Collects many unrelated callbacks and helpers in one class that holds a single untyped target
 * and a kind code. Each method casts target to the type it needs. A constructor sets kind first
 * and then fills target with one of these: a preferences file, a Room database, a state flow, a
 * map, a content builder, an insets controller or a Gson type. Callers can also pass any object
 * through the two-argument constructor. The methods then act on that target: list, radar and ad
 * callbacks, WebView boundary adapters, Kotlin reflection lookups, compare-and-set state updates,
 * JSON reading and the city table. A method whose cast does not fit the object in target throws
 * ClassCastException, so each instance works only for the methods that match what it holds.
 */
package app.weather.cache

import androidx.core.view.accessibility.AccessibilityViewCommand
import ads.listener.FullLoadListener
import ads.holder.AdHolder
import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred
import android.view.View
import android.view.WindowInsetsController
import android.webkit.WebView
import androidx.appcompat.widget.e4
import app.webview.h5.WebViewCallback
import app.presenter.SearchCityPresenter
import androidx.core.widget.ContentLoadingProgressBar
import androidx.datastore.core.c1_2
import androidx.datastore.core.e1_2
import androidx.datastore.core.n0_2
import androidx.datastore.core.s0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.w_2
import io.reactivex.rxjava3.functions.Consumer
import app.weather.model.CityData
import androidx.activity.result.ActivityResult
import citystore.CityEntity
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage
import com.fenvaro.weather.WeatherApplication
import com.fenvaro.weather.base.ads.LargeNativeAdAutoView
import com.fenvaro.weather.base.ads.LargeNativeAdView
import com.fenvaro.weather.ui.activity.CityListManagerActivity
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity
import com.fenvaro.weather.ui.activity.SearchCityActivity
import com.fenvaro.weather.ui.activity.SettingSelectTimeActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import app.core.IconLoader
import fenvaro.lib.weather.weather_data.WeatherStats
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb_Impl
import fenvaro.lib.weather.weather_data.WeatherDataManager
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import fenvaro.lib.weather.weather_data.CityChangeEvent
import app.radar.web.OptionSheet
import app.radar.web.OptionItem
import app.radar.web.RadarWebController
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView
import app.radar.web.RadarCardView
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import androidx.activity.result.ActivityResultCallback
import dc.OnItemClickListener
import dc.ItemViewHolder
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.webkit.internal.WebMessagePortImpl
import androidx.webkit.internal.WebViewProviderFactory
import app.weather.adapter.OnSortChangeListener
import kotlin.support.ValueProvider
import provision.InstanceFactory
import app.map.listeners.TimeSelectListener
import app.base.resources.AppState
import app.base.resources.DrawableIds
import app.ui.binding.MsnRadarBinding
import app.ui.binding.WindyRadarBinding
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import scheduling.ScheduleComponents
import scheduling.ScheduleStep
import shared.CommonOps
import app.airquality.PricingPhaseParser

/**
 * Implements many listener and factory interfaces at once. Any single instance is usable only
 * through the overrides whose casts fit its target; calling any other override fails at its first
 * cast.
 */
class CityDataStore : WebMessageListenerBoundaryInterface,Consumer<Any>,OnItemClickListener,WebViewCallback,AccessibilityViewCommand,
    TimeSelectListener, WebViewProviderFactory,OnItemDragListener, OnSortChangeListener, ActivityResultCallback<ActivityResult>,InstanceFactory,
    FullLoadListener,ClassDataFinder {
    // What target holds depends on kind
    @JvmField var target: Any? = null
    /**
     * Set once by the primary constructor. The secondary constructors pass fixed codes: 7 for a
     * content builder, 8 for an insets controller, 18 for preferences and 24 for a type.
     * onTimeSelected reads it to choose a binding, with 11 on one side and every other value on
     * the other.
     */
    @JvmField val kind: Int

    /**
     * Every other constructor delegates here, so kind is already set before any of them assigns
     * target. target stays null unless a secondary constructor or a caller fills it.
     */
    constructor(
        kind:Int,
        z: Boolean
    ){
        this.kind=kind;
    }

    /**
     * Stores any object with a kind chosen by the caller. Examples are a ClassLoader for
     * findKotlinClass, a CompletableDeferred for completeBilling, or an activity or view for the
     * UI callbacks.
     */
    constructor(
        target:Any?,
        kind:Int
    ) : this(kind,false){
        this.target=target
    }

    constructor(
        view:View
    ) : this(8,false){
        // ViewCompat can return null here, for example when the view has no window yet. In that
        // case target stays null while kind is still 8.
        target = ViewCompat.getWindowInsetsController(view)
    }

    constructor(
        windowInsetsController:WindowInsetsController
    ) : this(8,false){
        // Wraps the platform controller in the compat type, so callers get the same target type as
        // from the View constructor.
        target = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(windowInsetsController)
    }

    constructor(
        clipData: ClipData,
        i:Int
    ) : this(7,false){
        // Starts a builder from the clip and its source. j, h and setExtras then fill in that same
        // builder, and build produces the finished ContentInfoCompat.
        target=ContentInfoCompat.Builder(clipData,i )
    }

    constructor(
        i:Int
    ) : this(i,false){
        // Picks target by code: 17 gives an empty HashMap, 29 opens the city database, and any
        // other code gets a MutableStateFlow seeded with e1_2.b for getState and setState.
        when (i) {
            17->{
                target= HashMap<Any,Any>()
            }
            29->{
                val builder =
                    Room.databaseBuilder(
                        WeatherStats.application,
                        _RoomDb::class.java,
                        "_RoomDataBaseModuleManager.2021"
                    )
                // Migrations must be registered before build. Without them, Room fails to open an
                // older database file instead of upgrading it.
                builder.addMigrations(
                    _RoomDb.firstMigration,
                    _RoomDb.secondMigration,
                    _RoomDb.thirdMigration,
                    _RoomDb.fourthMigration,
                    _RoomDb.fifthMigration
                )
                // assertNotMainThread checks this same setting. Because it is set here, the checks
                // in countCities, loadAllCities and insertCity pass on any thread, including the
                // main thread.
                builder.allowMainThreadQueries()
                target= builder.build()
            }
            else->{
                val initial= e1_2.b;
                target= MutableStateFlow(initial)
            }
        }
    }

    constructor(
        tt:TypeToken<*>
    ) : this(24,false){
        // Keeps the full reflected Type, not a raw Class. This lets readJsonStream and
        // readJsonFile parse generic shapes such as lists of objects without losing the element
        // type.
        target=tt.type
    }

    constructor(
            context: Context
    ) : this(18,false){
        // MODE_PRIVATE makes the file readable and writable only by this app's own user ID.
        target= context.getSharedPreferences(
            "QuavitiaVipApi",
            Context.MODE_PRIVATE
        )
    }

    fun build(): ContentInfoCompat {
        // Valid only for an instance made with the ClipData constructor. It builds from whatever
        // flags, link and extras were set before the call.
        return (target as ContentInfoCompat.Builder).build()
    }

    override fun onItemClick(holder: ItemViewHolder)
    {
        // When this early return fires, nothing happens at all; the sheet is not even dismissed.
        if (AppState.isRapidRepeat()) return
        val it=target as OptionSheet
        // The chosen option goes to the radar view the sheet was opened for (its callback's
        // target), which reloads its map only when the choice changed.
        val view = it.callback?.target as _RadarWebView?
        val value = (holder.data as OptionItem).value
        if (view != null && value != _RadarWebView.readSaveRadar(view)) {
            // The new value is stored before the controller is replaced and the map URL reloads,
            // so both run after the saved choice has changed.
            _RadarWebView.writeSaveRadar(view, value)
            view.layerManager = RadarWebController(view)
            view.loadMapUrl()
        }
        // The sheet closes in every case that gets past the first check: whether or not a view was
        // found and whether or not the choice changed.
        it.dismiss()
    }

    /**
     * Hides the report page's progress bar and leaves the web view as it was. onReset differs only
     * in also making the web view visible.
     */
    override fun onFailure(){
        val it=target as CpAlvaVioReportPage
        (it.binding.detailProgressBar as ContentLoadingProgressBar).visibility = android.view.View.GONE
    }

    override fun onReset(){
        val it=target as CpAlvaVioReportPage
        (it.binding.detailProgressBar as ContentLoadingProgressBar).visibility = android.view.View.GONE
        it.webView.visibility = android.view.View.VISIBLE
    }

    /**
     * o must be a List, or the cast throws. A result that arrives after the presenter reports the
     * activity finished is dropped, so a closed screen is never updated.
     */
    override fun accept(o: Any) {
        val list = o as List<*>
        val session = target as SearchCityPresenter
        if (!session.isActivityFinished()) {
            val activity: SearchCityActivity = session.activity
            activity.dismissLoadingDialog()
            activity.updateCityList(list)
        }
    }

    /**
     * The ActivityResult itself is not read; only whether the app may now draw overlays decides
     * the outcome. If it may not, nothing is saved and the activity stays open.
     */
    override fun onActivityResult(o: ActivityResult) {
        val activity = target as SettingSelectTimeActivity
        if (Settings.canDrawOverlays(activity)) {
            val time = activity.selectedTime
            val editor = IconLoader.getPreferences().edit()
            editor.putString("key_data_daily_weather_push_hh_mm", time)
            // commit writes synchronously, so the chosen time is already stored before
            // scheduleDailyWeather runs.
            editor.commit()
            PricingPhaseParser.scheduleDailyWeather(IconLoader.context)
            activity.finish()
        }
    }

    // Highlights the selected radar option and dims the other two
    override fun onTimeSelected(i: Int) {
        val dialog = target as RadarCardView
        val selected = DrawableIds._base_radar_settings_item_bg
        val dimmed = DrawableIds._base_radar_settings_item_bg_dark
        // Kind 11 casts the binding to MsnRadarBinding; every other kind casts it to
        // WindyRadarBinding. Both branches treat the same three views alike. For example, i = 2
        // highlights tvCurrent and dims the other two, while an i outside 1 to 3 dims all three.
        when (kind) {
            11 -> {
                val binding = dialog.binding as MsnRadarBinding
                binding.tvOverSeven.setBackgroundResource(if (i == 1) selected else dimmed)
                binding.tvCurrent.setBackgroundResource(if (i == 2) selected else dimmed)
                binding.tvRsDescription.setBackgroundResource(if (i == 3) selected else dimmed)
            }
            else -> {
                val binding = dialog.binding as WindyRadarBinding
                binding.tvOverSeven.setBackgroundResource(if (i == 1) selected else dimmed)
                binding.tvCurrent.setBackgroundResource(if (i == 2) selected else dimmed)
                binding.tvRsDescription.setBackgroundResource(if (i == 3) selected else dimmed)
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Moves forward from the page of the view passed in, but only when the target pager
        // accepts user input. The call still reports true either way.
        val next = (view as ViewPager2).currentItem + 1
        // The pager is read from the i field of target. For example, if the passed view shows page
        // 2, the target pager scrolls smoothly to page 3.
        val pager = (target as androidx.work.impl.model.i_2).i as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(next, true)
        }
        return true
    }

    override fun create(): Any {
        // Builds a ScheduleComponents from seven fields of the e4 in target, in the constructor's
        // parameter order. Any field holding the wrong type fails its cast.
        val it=target as e4
        return ScheduleComponents(
            it.f as ValueProvider,
            it.g as ValueProvider,
            it.d_3 as ValueProvider,
            it.i as ValueProvider,
            it.j as ScheduleStep,
            it.o as ScheduleStep,
            it.p as w_2
        )
    }

    override fun onStart() {
        val it=target as LargeNativeAdView
    }

    override fun canContinue(): Boolean = true

    override fun onFinish() {}

    /**
     * Once the ad view is destroyed, a failure only calls destroyAd. Otherwise it just clears the
     * loading flag.
     */
    override fun onFailure(s: String) {
        val it=target as LargeNativeAdAutoView
        if (it.destroyed) {
            it.destroyAd()
        } else {
            it.loading = false
        }
    }

    /**
     * A result that arrives after the view was destroyed goes to destroyAd and is not stored.
     * Otherwise the AdHolder is kept and loading ends, in that order.
     */
    override fun onSuccess(o: Any?) {
        val it=target as LargeNativeAdAutoView;
        val ad = o as AdHolder;
        if (it.destroyed) {
            it.destroyAd()
        } else {
            it.ad = ad
            it.loading = false
        }
    }

    /**
     * These setters act on the same builder the ClipData constructor created. They must run before
     * build to have any effect on its result.
     */
    fun j(i: Int) {
        (target as ContentInfoCompat.Builder).setFlags(i)
    }

    fun h(uri: Uri?) {
        (target as ContentInfoCompat.Builder).setLinkUri(uri)
    }
    fun setExtras(bundle: Bundle?) {
        (target as ContentInfoCompat.Builder).setExtras(bundle)
    }

    /**
     * i is passed through unchanged, so list positions and day pager pages must line up one to
     * one.
     */
    override fun onItemClick(i: Int) {
        val it=target as EveryDayWeatherDetail2Activity
        it.dayPagerHelper.scrollToPage(i,true,false,true)
    }

    /**
     * Each factory method forwards to the boundary factory in target. castToSuppLibClass then
     * presents the returned object as the requested support-library interface through a reflection
     * proxy.
     */
    override fun createWebView(webview: WebView?): WebViewProviderBoundaryInterface{
        val it=target as WebViewProviderFactoryBoundaryInterface
        return (BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            it.createWebView(webview)
        )) as WebViewProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface{
        val it=target as WebViewProviderFactoryBoundaryInterface
        return (BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            it.getStatics()
        )) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val it=target as WebViewProviderFactoryBoundaryInterface
        // castToSuppLibClass returns null when given null, so the !! turns a missing controller
        // from the factory into a NullPointerException right here.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            it.getWebkitToCompatConverter()
        )!!
    }

    override fun getServiceWorkerController(): ServiceWorkerControllerBoundaryInterface {
        val it=target as WebViewProviderFactoryBoundaryInterface
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            ServiceWorkerControllerBoundaryInterface::class.java,
            it.getServiceWorkerController()
        )!!
    }

    override fun getTracingController(): TracingControllerBoundaryInterface {
        val it=target as WebViewProviderFactoryBoundaryInterface
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            TracingControllerBoundaryInterface::class.java,
            it.getTracingController()
        )!!
    }

    override fun getProxyController(): ProxyControllerBoundaryInterface {
        val it=target as WebViewProviderFactoryBoundaryInterface
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            ProxyControllerBoundaryInterface::class.java,
            it.getProxyController()
        )!!
    }

    override fun getWebViewFeatures(): Array<String> {
        // Passes the provider's own feature list through unchanged. Compare getSupportedFeatures
        // below, which describes this listener instead.
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Advertises only the web message feature this listener handles (webkit 1.4.0 has no message
     * payloads, so array-buffer messages are not offered).
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    /**
     * Adapts a boundary-level web message into a WebMessageCompat plus wrapped ports and reply
     * proxy, then forwards it to the WebMessageListener held in target.
     */
    override fun onPostMessage(
        webView: WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ){
        // The message arrives only as an InvocationHandler. It has to be viewed through the
        // boundary interface before its data and ports can be read.
        val msgBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface::class.java, message)
        val jsonMsg=msgBoundary as WebMessageBoundaryInterface
        val ports = jsonMsg.getPorts()
        // Ports are wrapped one to one and keep their order. A message with no ports produces an
        // empty array.
        val bportArray = Array<WebMessagePortCompat?>(ports.size) { null }
        for (i in ports.indices) {
            bportArray[i] = WebMessagePortImpl(ports[i])
        }
        val messageObj = WebMessageCompat(jsonMsg.getData(), bportArray)

        val jse=(target as WebViewCompat.WebMessageListener)
        // forInvocationHandler reuses one reply proxy per underlying proxy instead of building a
        // fresh wrapper for every message.
        val proxy=JavaScriptReplyProxyImpl.forInvocationHandler(replyProxy!!)
        // A null webView or sourceOrigin throws here, and a null replyProxy has already thrown
        // above, so the listener only ever receives non-null arguments.
        jse.onPostMessage(webView!!,messageObj,sourceOrigin!!,isMainFrame,proxy)
    }

    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinClassFinder.Result? {
        // Builds the binary name the class loader in target expects, with nested classes joined by
        // '$'. For example, package a.b with relative name Outer.Inner gives a.b.Outer$Inner; in
        // the root package it gives just Outer$Inner.
        val dllClassName=classId.relativeClassName.asString()
        val className = dllClassName.replace('.', '$')
        val dllPackageName=classId.packageFqName
        val fullClassName = when {
            dllPackageName.isRoot() -> className
            else -> dllPackageName.toString() + "." + className
        }
        // target holds the class loader the class is looked up in.
        val clazz=ReflectJavaClassFinderKt.tryLoadClass(target as ClassLoader, fullClassName)
        // Returns null when the loader has no such class. The factory's create also yields null
        // for a class it cannot read as Kotlin, and that returns null on the next line.
        if(clazz==null) return null;
        val info = (ReflectKotlinClass::class.java.getField("Factory").get(null) as ReflectKotlinClass.Factory).create(clazz) ?: return null
        return KotlinClassFinder.Result.KotlinClass(info, null)
    }

    /**
     * Reads the current value without suspending or locking. Within this class, setState is the
     * only writer.
     */
    fun getState(): c1_2 {
        return (target as MutableStateFlow<c1_2>).value
    }

    /**
     * Applies newState with a compare-and-set loop: it reads the value, computes the update, and
     * retries whenever another thread changed the value in between. A concurrent write is
     * therefore never overwritten by an update computed from a stale value.
     */
    fun setState(newState: c1_2) {
        val taget=this.target as MutableStateFlow<c1_2>
        while (true) {
            val prevValue = taget.value

            // 获取当前状态快照
            val old: c1_2 = prevValue
            // 更新处理逻辑
            val update = when (old) {
                is s0_2 -> newState
                is androidx.datastore.core.b_2 -> {
                    // A b_2 state is replaced only by a newState with a strictly larger a. For
                    // example, with current a = 3, a new a of 4 replaces it, but a new a of 3 or 2
                    // keeps the old state.
                    val currentVersion = (old as androidx.datastore.core.b_2).a
                    if (newState.a > currentVersion) newState else old
                }
                is n0_2 -> old
                // An n0_2 state is kept whatever newState is. An s0_2 state or the e1_2.b value is
                // always replaced, and any other value throws.
                e1_2.b -> newState
                else -> throw NoWhenBranchMatchedException()
            }
            // CAS 操作
            if (taget.compareAndSet(
                    prevValue,
                    update
                )) {
                // Reached only after a successful swap. A failed swap goes round the loop and
                // recomputes the update from the fresh value.
                return
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    fun completeBilling(
        billingResult: BillingResult?,
        purchases: List<*>?
    ) {
        // CompletableDeferred accepts only the first completion and ignores any later one. A null
        // result or a null purchase list throws before anything is completed.
        val deferred = target as CompletableDeferred<PurchasesResult>
        deferred.complete(PurchasesResult(
            billingResult!!, purchases!! as List<Purchase>
        ))
    }

    /**
     * Parses the whole stream into the Type held in target. A parse error, an I/O error or a
     * target that is not a Type all return null. A null stream returns null with nothing to close.
     */
    fun readJsonStream(inputStream: InputStream?): Any? {
        if (inputStream == null) return null
        var jsonReader: JsonReader? = null
        try {
            jsonReader = JsonReader(InputStreamReader(inputStream))
            val deserialize=(Gson().fromJson<Any>(jsonReader, target as Type))
            return deserialize
        } catch (e: Exception) {
            return null
        } finally {
            // Closing the JsonReader also closes the InputStreamReader and the stream under it.
            // The stream is closed directly only if the reader was never created, so the caller's
            // stream ends up closed on every path after the null check.
            try {
                if (jsonReader != null)
                    jsonReader.close()
                else inputStream.close()
            } catch (ignore: IOException) {
            }
        }
    }

    /**
     * Like readJsonStream but opens the file itself, and returns null for a missing file or for
     * any failure. The timing log divides nanoseconds by one million, so 2,500,000 ns logs as 2.5
     * (milliseconds).
     */
    fun readJsonFile(file: File): Any? {
        Log.d("k", "readFile: " + file.absolutePath)
        if (!file.exists()) return null
        val beginTime = System.nanoTime()
        var jsonReader: JsonReader? = null
        try {
            jsonReader = JsonReader(InputStreamReader(FileInputStream(file)))
            return Gson().fromJson<Any>(jsonReader, target as Type)
        } catch (e: Exception) {
            // a read or parse failure yields null
        } finally {
            try {
                // If FileInputStream threw, jsonReader is still null and nothing was opened that
                // needs closing.
                jsonReader?.close()
            } catch (ignore: IOException) {
            }
            Log.d(
                "k", "readFile: useTime=" +
                        (System.nanoTime() - beginTime) / 1000000f
            )
        }
        return null
    }


    fun countCities(): Int {
        val cityDao= (target as _RoomDb).getCityDao()
        val query = RoomSQLiteQuery.acquire("SELECT count(cityId) FROM _CityDataEntity", 0)
        val database = cityDao.database as _RoomDb_Impl
        database.assertNotMainThread()
        val cursor: Cursor = queryDatabase(database, query, false, null)
        try {
            // count() always returns one row, so an empty table gives 0 from that row. The
            // moveToFirst check only covers a cursor with no rows at all.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            // Returns the pooled RoomSQLiteQuery for reuse, so it must come after the cursor is
            // closed and must not be used again.
            query.release()
        }
    }

    /**
     * Reads every row into CityEntity beans while the cursor is open, then builds CityData only
     * after the cursor is closed. This keeps settings deserialization out of the cursor's
     * lifetime.
     */
    fun loadAllCities():ArrayList<CityData> {
        val cityDao= (target as _RoomDb).getCityDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM _CityDataEntity", 0)
        val database = cityDao.database as _RoomDb_Impl
        database.assertNotMainThread()
        val cursor: Cursor = queryDatabase(database, query, false, null)
        val beans: ArrayList<CityEntity>
        try {
            // Each column index is looked up once by name before the loop. A missing column throws
            // IllegalArgumentException before any row is read.
            val cityIdIndex = getColumnIndexOrThrow(cursor, "cityId")
            val sortIndex = getColumnIndexOrThrow(cursor, "sort")
            val locationNameIndex = getColumnIndexOrThrow(cursor, "locationName")
            val locationNameByUserIndex = getColumnIndexOrThrow(cursor, "locationNameByUser")
            val optionalNamesIndex = getColumnIndexOrThrow(cursor, "optionalLocationNamesBytes")
            val cityNameIndex = getColumnIndexOrThrow(cursor, "cityName")
            val isLocatedCityIndex = getColumnIndexOrThrow(cursor, "isLocatedCity")
            val gmtOffsetIndex = getColumnIndexOrThrow(cursor, "timezoneGmtOffset")
            val gmtIdIndex = getColumnIndexOrThrow(cursor, "timezoneGmtId")
            val adminNameIndex = getColumnIndexOrThrow(cursor, "adminName")
            val countryNameIndex = getColumnIndexOrThrow(cursor, "countryName")
            val countryIdIndex = getColumnIndexOrThrow(cursor, "countryId")
            val regionNameIndex = getColumnIndexOrThrow(cursor, "regionName")
            val latitudeIndex = getColumnIndexOrThrow(cursor, "latitude")
            val longitudeIndex = getColumnIndexOrThrow(cursor, "longitude")
            val cityKeyIndex = getColumnIndexOrThrow(cursor, "cityKey")
            val accuKeyIndex = getColumnIndexOrThrow(cursor, "Accu_CityKey")
            val worldWeatherKeyIndex = getColumnIndexOrThrow(cursor, "WorldWeatherOnline_CityKey")
            val weatherBitKeyIndex = getColumnIndexOrThrow(cursor, "WeatherBit_CityKey")
            val openWeatherKeyIndex = getColumnIndexOrThrow(cursor, "OpenWeather_CityKey")
            val latLonKeyIndex = getColumnIndexOrThrow(cursor, "LatLon_CityKey")
            val settingsIndex = getColumnIndexOrThrow(cursor, "settingsBytes")
            // Sized to the row count up front so the list does not have to grow while reading.
            beans = ArrayList<CityEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val bean = CityEntity()
                bean.cityId = cursor.getInt(cityIdIndex)
                bean.sort = cursor.getInt(sortIndex)
                // Text and blob columns are checked with isNull so that SQL NULL becomes Kotlin
                // null. The numeric columns are read directly, and getInt or getDouble return 0
                // for NULL.
                bean.locationName = if (cursor.isNull(locationNameIndex)) null else cursor.getString(locationNameIndex)
                // SQLite has no boolean type, so these flags are stored as integers, and any
                // nonzero value reads as true.
                bean.locationNameByUser = cursor.getInt(locationNameByUserIndex) != 0
                bean.optionalLocationNamesBytes = if (cursor.isNull(optionalNamesIndex)) null else cursor.getBlob(optionalNamesIndex)
                bean.cityName = if (cursor.isNull(cityNameIndex)) null else cursor.getString(cityNameIndex)
                bean.isLocatedCity = cursor.getInt(isLocatedCityIndex) != 0
                bean.timezoneGmtOffset = cursor.getDouble(gmtOffsetIndex)
                bean.timezoneGmtId = if (cursor.isNull(gmtIdIndex)) null else cursor.getString(gmtIdIndex)
                bean.adminName = if (cursor.isNull(adminNameIndex)) null else cursor.getString(adminNameIndex)
                bean.countryName = if (cursor.isNull(countryNameIndex)) null else cursor.getString(countryNameIndex)
                bean.countryId = if (cursor.isNull(countryIdIndex)) null else cursor.getString(countryIdIndex)
                bean.regionName = if (cursor.isNull(regionNameIndex)) null else cursor.getString(regionNameIndex)
                bean.latitude = cursor.getDouble(latitudeIndex)
                bean.longitude = cursor.getDouble(longitudeIndex)
                bean.cityKey = if (cursor.isNull(cityKeyIndex)) null else cursor.getString(cityKeyIndex)
                bean.Accu_CityKey = if (cursor.isNull(accuKeyIndex)) null else cursor.getString(accuKeyIndex)
                bean.WorldWeatherOnline_CityKey = if (cursor.isNull(worldWeatherKeyIndex)) null else cursor.getString(worldWeatherKeyIndex)
                bean.WeatherBit_CityKey = if (cursor.isNull(weatherBitKeyIndex)) null else cursor.getString(weatherBitKeyIndex)
                bean.OpenWeather_CityKey = if (cursor.isNull(openWeatherKeyIndex)) null else cursor.getString(openWeatherKeyIndex)
                bean.LatLon_CityKey = if (cursor.isNull(latLonKeyIndex)) null else cursor.getString(latLonKeyIndex)
                bean.settingsBytes = if (cursor.isNull(settingsIndex)) null else cursor.getBlob(settingsIndex)
                beans.add(bean)
            }
        } finally {
            cursor.close()
            query.release()
        }
        val cities = ArrayList<CityData>()
        for (bean in beans) {
            val settingsBytes = bean.settingsBytes
            var map: HashMap<*, *>?
            if (settingsBytes != null && settingsBytes.size > 0) {
                // settingsBytes holds a Java-serialized HashMap. A null or empty blob, or a read
                // that fails with IOException or ClassNotFoundException, leaves map null and the
                // city is still added. Other exceptions, such as a stored object that is not a
                // HashMap, are not caught here.
                map = null
                try {
                    val stream = ByteArrayInputStream(bean.settingsBytes)
                    val objectStream = ObjectInputStream(stream)
                    map = objectStream.readObject() as HashMap<*, *>?
                    stream.close()
                    objectStream.close()
                } catch (e: IOException) {
                    val app: WeatherApplication = WeatherStats.application
                } catch (e: ClassNotFoundException) {
                    val app: WeatherApplication = WeatherStats.application
                }
            } else {
                map = null
            }
            // Arguments follow the CityData constructor's order, with the deserialized settings
            // map passed last.
            cities.add(
                CityData(
                    bean.cityId, bean.sort, bean.locationName, bean.locationNameByUser, null, bean.cityName,
                    bean.isLocatedCity, bean.timezoneGmtOffset, bean.timezoneGmtId, bean.adminName,
                    bean.countryName, bean.countryId, bean.regionName, bean.latitude, bean.longitude,
                    bean.cityKey, bean.Accu_CityKey, bean.WorldWeatherOnline_CityKey, bean.WeatherBit_CityKey,
                    bean.OpenWeather_CityKey, bean.LatLon_CityKey, map
                )
            )
        }
        return cities
    }

    /**
     * Converts the CityData into a row and inserts it inside a transaction. If insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    fun insertCity(city: CityData) {
        val entity= CityEntity(city)
        val cityDao= (target as _RoomDb).getCityDao()
        val database = cityDao.database as _RoomDb_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            cityDao.insertAdapter.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /**
         * A shared slot that callers may read or set; nothing in this class assigns it.
         */
        @JvmField var instance: CityDataStore? = null
    }


    /**
     * Asks the provider in target for every fragment of the ClassId's package and returns the
     * first class data any deserialized fragment finds. Other fragment kinds are skipped, and null
     * means no fragment had the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val fqNameParts = classId.packageFqName
        val pgkList=PackageFragmentProviderKt.packageFragments(target as PackageFragmentProvider, fqNameParts) as List<PackageFragmentDescriptor>
        for (provider in pgkList) {
            if (provider is DeserializedPackageFragment) {
                provider.classDataFinder.findClassData(classId)?.let { return it }
            }
        }
        return null
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?,
        from: Int,
        target: RecyclerView.ViewHolder?,
        to: Int
    ){

    }

    /**
     * When a drag ends, the adapter's current order is saved from a copy of its list, and
     * CityChangeEvent(-1) is posted to the city list observers. postValue may be called from any
     * thread. Any error is logged and swallowed, so a failed save never escapes the drag callback.
     */
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        try {
            val cityData=(target as CityListManagerActivity)
            val mCityList = cityData.adapter.data
            CommonOps.saveCityOrder(ArrayList(mCityList))
            val observers: HashSet<*> = WeatherDataManager.observers
            WeatherDataManager.cityListLiveData.postValue(CityChangeEvent(-1))
        } catch (t: Throwable) {
            Log.e("CityListManagerActivity", "drag err:$t")
        }
    }
}
