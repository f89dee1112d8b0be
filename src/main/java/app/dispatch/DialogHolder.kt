package app.dispatch

import app.weather.tasks.WeatherTask

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.i_2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoDataCallback
import com.fenvaro.weather.R
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.base.ui.activity.BaseActivity
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity
import com.fenvaro.weather.utils.WeatherUtils
import com.weather.lib_common_api.ad.LargeNativeAdAutoView
import com.weather.lib_common_api.ad.LargeNativeAdView

import app.weather.detail.AdCardViewHolder
import app.weather.detail.TextObserver
import app.weather.detail.HourlyForecastCard
import app.weather.model.DailyForecast
import alvavio.OnItemClickListener
import app.binding.NativeAdBinding
import ads.holder.AdHolder
import app.vip.lifecycle.VipOfferState

import accessibility.CommandArgs
import accessibility.ViewCommand
import adapters.BaseListAdapter
import adevents.AdCloseListener
import adloading.NativeAdListener
import annotations.ArgumentVisitor
import annotations.ArrayArgumentVisitor
import billing.BillingLogger
import callables.DeclarationVisitor
import callables.FunctionDeclaration
import callbacks.ResultConsumer
import constants.ClassLiteral
import datasource.DataSourceSwitcher
import declarations.ClassDeclaration
import declarations.ConstructorDeclaration
import declarations.GetterDeclaration
import declarations.ModuleDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PropertyDeclaration
import declarations.ReceiverParameterDeclaration
import declarations.SetterDeclaration
import declarations.TypeAliasParameterDeclaration
import declarations.TypeParameterDeclaration
import declarations.ValueParameterDeclaration
import loader.AssetFetcherFactory
import loader.DataLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceLoader
import loader.UriFetcherFactory
import loader.UriLoader
import location.FusedLocationProvider
import locking.Lockable
import metadata.DataArrayVisitor
import metadata.HeaderReader
import names.ClassRef
import names.Identifier
import pages.PageLifecycle
import pages.PageRefreshListener
import profile.InstallResultListener
import purchases.PurchaseManager
import reader.ByteReader
import references.DeclarationContainer
import references.FunctionRef
import references.MutablePropertyRef0
import references.MutablePropertyRef1
import references.MutablePropertyRef2
import references.PropertyRef0
import references.PropertyRef1
import references.PropertyRef2
import screens.ScreenFragment
import screens.StartListener
import scrolling.LoadMoreScrollListener
import typhoon.TyphoonLoadListener
import volcano.VolcanoListAdapter

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.s_2

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

/**
 * One holder serves many unrelated callback interfaces. `kind` picks the branch where methods
 * share a name, and `target`'s real type depends on the constructor used. A method called on a
 * holder built for another purpose fails its cast with ClassCastException.
 */
class DialogHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : AdCloseListener, TyphoonLoadListener, PageRefreshListener, OnItemClickListener, InstallResultListener,
    VolcanoDataCallback, Lockable, LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
    ResultConsumer, ByteReader, PageLifecycle, com.bumptech.glide.load.data.g_2,
    ArgumentVisitor, DeclarationVisitor, StartListener, ViewCommand,
    NativeAdListener {

    constructor(container: DeclarationContainer) : this(container, 22)

    constructor(context: Context) : this(com.airbnb.lottie.c_2(context, false), 0)

    /**
     * The flag lives in an AtomicBoolean, so all holders given this instance see the same state.
     */
    constructor(initial: Boolean) : this(AtomicBoolean(initial), 25)

    constructor(lock: Lock) : this(lock, 5)

    /**
     * Kind 23 starts with a null target; every other kind passed here gets a fresh, empty
     * LinkedHashMap.
     */
    constructor(kind: Int) : this(if (kind == 23) null else LinkedHashMap<Any?, Any?>(), kind)

    // --- Billing ---
    fun onBillingServiceDisconnected(result: i_2) {
        BillingLogger.log("startConnection", result)
        (target as PurchaseManager).onConnected()
    }

    // --- Datasource ---
    fun onSwitchDataSource(tab: Int) {
        val switcher = target as DataSourceSwitcher
        // Tabs 1, 2 and 3 pick the primary, secondary and tertiary source. Any other value leaves
        // the current source as it is.
        if (tab != 1) {
            if (tab != 2) {
                if (tab == 3) {
                    val layout = switcher.layout
                    layout.currentSource = layout.tertiarySource
                }
            } else {
                val layout = switcher.layout
                layout.currentSource = layout.secondarySource
            }
        } else {
            val layout = switcher.layout
            layout.currentSource = layout.primarySource
        }
        // Refresh runs for every tab value, including unmatched ones, using the current city and
        // the stored weather data.
        val layout = switcher.layout
        val data = layout.weatherData
        layout.refresh(layout.currentCity, data)
    }

    // --- Page lifecycle ---
    override fun onDetachView() {
        val holder = target as PageLifecycle?
        holder?.onDetachView()
    }

    override fun releaseAll() {
        val holder = target as PageLifecycle?
        holder?.releaseAll()
    }

    // --- Ads ---
    override fun bindData(adData: Any?) {
        // Kind 3 binds into a list card held by a WeatherTask. Every other kind expects a
        // LargeNativeAdAutoView target.
        when (kind) {
            3 -> {
                val ad = adData as AdHolder
                val task = target as WeatherTask
                // Nothing is bound once the card's activity is destroyed.
                if (!((task.holder as AdCardViewHolder).itemView.context as Activity).isDestroyed) {
                    val holder = task.holder as AdCardViewHolder
                    holder.adHolder = ad
                    holder.setItemSpacing(BaseApplication.instance.resources.getDimension(R.dimen.dp_16).toInt())
                    (holder.binding as NativeAdBinding).rootView.visibility = View.VISIBLE
                    holder.downtimeText = holder.itemView.findViewById<View>(R.id.tv_vip_off_downtime) as TextView?
                    holder.offValueText = holder.itemView.findViewById<View>(R.id.tv_vip_off_value) as TextView?
                    val layout = holder.itemView.findViewById<View>(R.id.div_vip_off) as ConstraintLayout?
                    holder.vipOffLayout = layout
                    // The offer views are wired only when all three are found. The observers are
                    // attached only when the context is a LifecycleOwner.
                    if (layout != null && holder.downtimeText != null && holder.offValueText != null) {
                        layout.visibility = View.GONE
                        if (holder.itemView.context is LifecycleOwner) {
                            VipOfferState.downtime.observe(holder.itemView.context as LifecycleOwner, TextObserver(holder, 0))
                            VipOfferState.offValue.observe(holder.itemView.context as LifecycleOwner, TextObserver(holder, 1))
                        }
                    }
                    val view = (holder.binding as NativeAdBinding).rootView.findViewById<View>(R.id.div_removeAds)
                    if (view != null) {
                        view.visibility = View.VISIBLE
                        view.setOnClickListener(com.google.android.material.datepicker.d_2(holder, 7))
                    }
                }
            }
            else -> {
                val ad = adData as AdHolder
                val adView = target as LargeNativeAdAutoView
                // A view already marked destroyed does not take the arriving ad. destroy() runs
                // instead, and the loading flag is left unchanged.
                if (adView.destroyed) {
                    adView.destroy()
                } else {
                    adView.adHolder = ad
                    adView.loading = false
                    val textColors = adView.textColorMap
                    // Keys are view ids and values are color resource ids. An id that is missing
                    // or not a TextView gives nothing to color and is skipped.
                    if (textColors != null && !textColors.isEmpty()) {
                        for (entry in adView.textColorMap.entries) {
                            val view = adView.findViewById<View>(entry.key as Int)
                            if (view !is TextView) {
                                continue
                            }
                            view.setTextColor(adView.context.resources.getColor(entry.value as Int))
                        }
                    }
                    val backgrounds = adView.backgroundMap
                    // The parent's background is set to color 0 only when there are per-view
                    // backgrounds. Missing ids are skipped.
                    if (backgrounds != null && !backgrounds.isEmpty()) {
                        (adView.parent as View).setBackgroundColor(0)
                        for (entry in adView.backgroundMap.entries) {
                            val view = adView.findViewById<View>(entry.key as Int) ?: continue
                            view.setBackgroundResource(entry.value as Int)
                        }
                    }
                    // The first child's background is cleared after any per-view backgrounds have
                    // been applied.
                    if (adView.childCount > 0) {
                        adView.getChildAt(0).background = null
                    }
                }
            }
        }
    }

    override fun onLoadFailed(errMsg: String?) {
        when (kind) {
            // Kind 3 ignores load failures.
            3 -> {
            }
            else -> {
                Log.i("app-load-native-ad", "fail = $errMsg")
                val ad: LargeNativeAdView = target as LargeNativeAdAutoView
                // A destroyed view is destroyed again, and the loading flag is not reset.
                if (ad.destroyed) {
                    ad.destroy()
                    return
                }
                ad.loading = false
            }
        }
    }

    override fun onItemRemoved() {
        when (kind) {
            3 -> {
                val task = target as WeatherTask
                val cardAdapter = (task.holder as AdCardViewHolder).adapter
                val position = task.position
                if (cardAdapter != null) {
                    // The position is recorded so the adapter knows this ad was closed. It is
                    // skipped when the card has no adapter.
                    cardAdapter.closedAdPositions.add(position)
                }
                val cardViewHolder = task.holder as AdCardViewHolder
                // Spacing drops to 1, down from the dp_16 used when an ad is bound.
                cardViewHolder.setItemSpacing(1)
                (cardViewHolder.binding as NativeAdBinding).rootView.visibility = View.GONE
                val listAdapter = cardViewHolder.adapter
                if (listAdapter != null) {
                    // The row is re-bound so the adapter can apply the closed state.
                    listAdapter.notifyItemChanged(position)
                }
            }
            else -> return
        }
    }

    // --- Accessibility ---
    override fun perform(view: View, arguments: CommandArgs?): Boolean {
        val drawer = target as DrawerLayout
        if (DrawerLayout.n(view) && drawer.i(view) != 2) {
            drawer.d(view, true)
            return true
        }
        return false
    }

    // --- Profile installer ---
    override fun onInstallResult(resultCode: Int, throwable: Serializable?) {
        // Code 9 and any unknown code map to an empty string, which is still logged.
        val result = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors together with the throwable; all others at debug
        // level. The receiver stores the code in every case.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", result)
        } else {
            Log.e("ProfileInstaller", result, throwable as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // --- Class header annotations ---
    override fun resolveAnnotations(classRef: ClassRef, name: Identifier): ArgumentVisitor? {
        return null
    }

    override fun visitEnum(name: Identifier, enumClass: ClassRef, entryName: Identifier) {}

    /**
     * Only the "d1" and "d2" arrays get a visitor; index 0 or 1 tells them apart. Other arrays
     * return null and are not visited.
     */
    override fun visitArray(name: Identifier): ArrayArgumentVisitor? {
        val s = name.asString()
        if ("d1" == s) {
            return DataArrayVisitor(this, 0)
        }
        if ("d2" == s) {
            return DataArrayVisitor(this, 1)
        }
        return null
    }

    override fun visitClassLiteral(name: Identifier, value: ClassLiteral) {}

    /**
     * A key whose value has the wrong type is ignored, so the field keeps its earlier value.
     */
    override fun visitMetadataField(name: Identifier, value: Any?) {
        val s = name.asString()
        val isKind = "k" == s
        val reader = target as HeaderReader
        if (isKind) {
            if (value is Int) {
                reader.headerKind = KotlinClassHeader.Kind.getById(value)
            }
        } else if ("mv" == s) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("xs" == s) {
            if (value is String) {
                // An empty "xs" string does not overwrite an earlier value.
                if (value.isNotEmpty()) {
                    reader.extraString = value
                }
            }
        } else if ("xi" == s) {
            if (value is Int) {
                reader.extraInt = value
            }
        } else if ("pn" == s && value is String && value.isNotEmpty()) {
            // accepted but not stored
        }
    }

    // --- Consumer ---
    override fun accept(t: Any?) {
        // Everything is skipped once the activity is destroyed. Going back comes last, after
        // loading is dismissed, a refresh is triggered and a location request is issued.
        val activity = target as BaseActivity
        if (!activity.isDestroyed) {
            activity.dismissLoading()
            WeatherUtils.refreshWeather()
            val fused = FusedLocationProvider.getInstance(BaseApplication.instance)
            fused.request(activity, "", false, null)
            activity.onBackPressed()
        }
    }

    fun startLaunch() {
        val activity = target as AbstractLaunchActivity
        activity.prepareLaunch()
        activity.openNext(activity.nextTarget)
        // `launched` becomes true only after openNext returns. If either earlier call throws, it
        // stays false.
        activity.launched = true
    }

    // --- Volcano list ---
    override fun onDataLoaded(list: List<Any?>) {
        val page = target as CpJpVolcanoEarthQuakeInfoPage
        (page.binding.progressBar as ContentLoadingProgressBar).a()
        val adapter: BaseListAdapter = VolcanoListAdapter()
        adapter.items = list
        val layoutManager = LinearLayoutManager(page.context)
        (page.binding.recyclerView as RecyclerView).layoutManager = layoutManager
        (page.binding.recyclerView as RecyclerView).setItemViewCacheSize(100)
        (page.binding.recyclerView as RecyclerView).adapter = adapter
        (page.binding.recyclerView as RecyclerView).addOnScrollListener(LoadMoreScrollListener(adapter, layoutManager, 1))
        adapter.itemListener = androidx.work.impl.model.l_2(9, page, adapter)
    }

    /**
     * `position` indexes dailyAdapter, whose item must be a DailyForecast.
     */
    override fun onItemClick(position: Int) {
        val holder = target as HourlyForecastCard
        EveryDayWeatherDetail2Activity.actionStart(
            holder.itemView.context,
            holder.getCityId(),
            (holder.dailyAdapter.getItem(position) as DailyForecast).time
        )
    }

    override fun onRefresh() {}

    override fun onReset() {
        (target as CpJpTyPhoonPage).binding.loadingView.visibility = View.GONE
    }

    override fun onStart() {}

    override fun toString(): String {
        return when (kind) {
            // Only kind 26 adds the fragment to the text.
            26 -> "${super.toString()}{fragment=${target as ScreenFragment}}"
            else -> super.toString()
        }
    }

    // --- Buffer rewinder ---
    override fun t(): Any? {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun a() {}

    // --- Lock ---
    override fun lock() {
        (target as Lock).lock()
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    // --- Loaders ---
    override fun createLoader(resolver: LoaderRegistry): DataLoader {
        // Kind 8 loads assets and kind 9 loads resources through the registry's
        // Uri-to-AssetFileDescriptor loader. Any other kind builds a Uri loader with this holder
        // as its fetcher factory.
        when (kind) {
            8 -> {
                val assetManager = target as AssetManager
                return ResourceLoader(0, assetManager, this)
            }
            9 -> {
                val factory = resolver.getLoader(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                return ResourceLoader(resources, factory)
            }
            else -> {
                return UriLoader(this)
            }
        }
    }

    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    // --- Stream reader ---
    @Throws(IOException::class)
    override fun readByte(): Short {
        // InputStream.read() gives 0..255, or -1 at end. End of stream throws, so this never
        // returns a negative value.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return read.toShort()
    }

    // two bytes, high byte first
    @Throws(IOException::class)
    override fun readUnsignedByte(): Int {
        // Kotlin evaluates the left read first. For example, bytes 0x12 then 0x34 give 0x1234 =
        // 4660.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    @Throws(IOException::class)
    override fun read(count: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        // Reads repeat until `count` bytes arrive or the stream ends. A short total is returned as
        // is.
        while (total < count) {
            lastRead = (target as InputStream).read(buffer, total, count - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // It throws only when the stream ended with nothing read. A count of 0 skips the loop and
        // returns 0 without throwing.
        if (total == 0 && lastRead == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // A negative count skips nothing.
        if (count < 0L) {
            return 0L
        }
        var remaining = count
        while (remaining > 0L) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip made no progress; fall back to reading a single byte
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // This is the number of bytes actually skipped. For example, skip(10) with 4 bytes left
        // returns 4.
        return count - remaining
    }

    // --- Declaration visitor ---
    override fun visitProperty(descriptor: PropertyDeclaration, data: Any?): Any? {
        // the number of receivers selects the reference arity
        val receiverCount = (if (descriptor.extensionReceiver != null) 1 else 0) +
            (if (descriptor.dispatchReceiver != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = target as DeclarationContainer
        // `var` properties get the mutable reference types, and `val` properties get the read-only
        // ones.
        if (isVar) {
            if (receiverCount == 0) {
                return MutablePropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutablePropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutablePropertyRef2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return PropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return PropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return PropertyRef2(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun visitFunction(descriptor: FunctionDeclaration, data: Any?): Any? {
        return FunctionRef(target as DeclarationContainer, descriptor)
    }

    /**
     * Setters, getters and constructors all become plain FunctionRef instances.
     */
    override fun visitSetter(descriptor: SetterDeclaration, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitGetter(descriptor: GetterDeclaration, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Declarations other than properties, functions, accessors and constructors yield null.
     */
    override fun visitModule(descriptor: ModuleDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitValueParameter(descriptor: ValueParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitTypeAliasParameter(descriptor: TypeAliasParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitTypeParameter(descriptor: TypeParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDeclaration, data: Any?): Any? {
        return null
    }

    override fun visitTypeAlias(descriptor: s_2, data: Any?): Any? {
        return null
    }

    override fun visitClass(descriptor: ClassDeclaration, data: Any?): Any? {
        return null
    }
}
