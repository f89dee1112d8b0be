package app.weather.handlers

import android.content.ClipDescription
import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.model.RationaleHelper
import androidx.work.impl.model.ReportItemListener
import androidx.work.impl.model.ResourceHolder
import annotations.AnnotationList
import arrays.ArrayPool
import binary.AnnotationArgumentVisitor
import binary.AnnotationArrayArgumentVisitor
import bindings.WebPageBinding
import callbacks.DataSourceCallback
import citylist.CityItemHolder
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.UriStreamFetcher
import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage
import com.fenvaro.jpweatherinfo.japan.report.parse.ReportLoadCallback
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoItem
import com.fenvaro.weather.base.ui.BaseNormalActivity
import com.fenvaro.weather.ui.activity.CityListManagerActivity
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity
import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity
import com.fenvaro.weather.ui.widgets.MyNestScrollView
import com.weather.lib_common_api.ui.guide.GuideActivity
import connections.ConnectionPool
import fenvaro.lib.weather.weather_data.City
import app.weather.model.ForecastHolder
import app.weather.model.CityData
import descriptors.Declaration
import descriptors.DescriptorBuilder
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDeclaration
import elements.SourceElement
import encoding.Encoder
import encoding.Options
import errors.ErrorFunction
import functions.Consumer
import header.ArrayValueCollector
import header.HeaderReader
import holders.CityWeather
import holders.DailyForecastHolder
import holders.HourlyForecastHolder
import app.weather.detail.WeatherCardHolder
import inputcontent.InputContentInfoApi25
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import app.weather.handlers.WebPageView
import literals.ClassLiteral
import loaders.CachedModelLoader
import loaders.ModelCache
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.MultiModelLoaderFactory
import loaders.UriFetcherFactory
import loaders.UriModelLoader
import loading.LoadCallback
import names.ClassId
import names.Name
import notifications.NotificationHelper
import packages.PackageFragment
import result.PermissionResultCallback
import streamloaders.StreamModelLoader
import tasks.TaskRunner
import types.TypeRef
import visibilities.Visibility
import volcano.OnVolcanoClickListener
import weather.CityDialogListener
import weather.CityInfo
import app.weather.model.DailyForecast
import app.weather.model.HourlyForecast
import web.LoadResultListener
import web.ReportListAdapter
import web.WebFragment
import app.caltara.FullscreenChromeClient
import webpage.WebPageFragment
import dc.OnItemClickListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object; [kind] selects which behaviour applies and [target] holds the object it acts on.
 */
class ActionHandler(@JvmField val kind: Int, flag: Boolean) : ReportLoadCallback, SwipeRefreshLayout.OnRefreshListener,
    ForecastHolder, OnItemClickListener, OnVolcanoClickListener, LoadResultListener, ModelLoaderFactory, Encoder,
    UriFetcherFactory, FunctionCopyBuilder, NestedScrollView.OnScrollChangeListener, DescriptorBuilder,
    OnApplyWindowInsetsListener, AnnotationArgumentVisitor, CityDialogListener, PermissionResultCallback, Consumer,
    LoadCallback
{
    @JvmField
    var target: Any? = null

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(20, false)
    {
        // On API 25 and later the platform-backed holder is used; on older versions ResourceHolder
        // keeps the same three values instead.
        this.target = if(Build.VERSION.SDK_INT >= 25)
            InputContentInfoApi25(contentUri, description, linkUri) else ResourceHolder(contentUri, description, linkUri, 15, false)
    }

    constructor(target: Any?, kind: Int) : this(kind, false)
    {
        this.target = target
    }

    // The kind picks the initial target: 12 a HashMap, 24 an AtomicBoolean, 26 a HashSet, 15
    // CityWeather(7), 28 a ConnectionPool, and any other kind ModelCache(7).
    constructor(kind: Int) : this(kind, false)
    {
        when (kind)
        {
            12 -> this.target = HashMap<Any, Any>()
            24 -> this.target = AtomicBoolean(false)
            26 -> this.target = HashSet<Any>()
            15 -> this.target = CityWeather(7)
            28 -> this.target = ConnectionPool(TaskRunner.DEFAULT, TimeUnit.MINUTES)
            else -> this.target = ModelCache(7)
        }
    }

    constructor(packageFragment: PackageFragment) : this(19, false)
    {
        this.target = packageFragment
    }

    private fun noOp()
    {
    }

    fun setTitleAlpha(alpha: Float)
    {
        var value = alpha
        // Clamps to the range 0 to 1 so the header's alpha, set as 1 minus this value, stays in
        // the same range.
        if(alpha > 1.0F)
            value = 1.0F
        else
            if(alpha < 0.0F)
                value = 0.0F
        (this.target as MyNestScrollView).titleBar.titleView.alpha = value
        (this.target as MyNestScrollView).headerView.alpha = 1.0F - value
    }

    fun refreshRange(type: Int, vararg ids: Int)
    {
        (this.target as City).refresh(ids, type, true)
    }

    override fun onCancelled(city: CityInfo)
    {
        val activity = ((this.target as CityItemHolder).ownerHolder.target as CityListManagerActivity)
        // Cancelling closes the activity only while the no-cities dialog is showing.
        if(activity.isNoCitiesDialogShowing)
            activity.finish()
    }

    override fun onScrollChange(v: NestedScrollView)
    {
        // Both positions are taken in window coordinates so their Y values can be compared
        // directly.
        val headerLocation = IntArray(2)
        val scrollView = this.target as MyNestScrollView
        scrollView.headerView.getLocationInWindow(headerLocation)
        val titleLocation = IntArray(2)
        scrollView.titleBar.getLocationInWindow(titleLocation)
        val headerY = headerLocation[1]
        val titleY = titleLocation[1]
        // The header has reached or passed the title bar, so the title is fully shown and the
        // header hidden.
        if(headerY <= titleY)
            this.setTitleAlpha(1.0F)
        else
            if(headerY < scrollView.titleBar.height + titleY)
                // While the header overlaps the title bar, the alpha fades in step with the
                // overlap. With a bar height of 100, titleY 50 and headerY 80, alpha is 1 - 30 /
                // 100 = 0.7.
                this.setTitleAlpha(1.0F - (headerY - titleY) * 1.0F / scrollView.titleBar.height)
            else
                this.setTitleAlpha(0.0F)
    }

    override fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor?
    {
        return null
    }

    override fun visitEmpty(name: Name, enumClassId: ClassId, enumEntryName: Name)
    {
    }

    // Any change to the city list clears the no-cities dialog flag.
    override fun onCityChanged(city: CityInfo)
    { ((this.target as CityItemHolder).ownerHolder.target as CityListManagerActivity).isNoCitiesDialogShowing = false }

    override fun onCityRemoved(city: CityInfo)
    { ((this.target as CityItemHolder).ownerHolder.target as CityListManagerActivity).isNoCitiesDialogShowing = false }

    // Every builder step returns this unchanged, so a chain of calls ends in build(), which
    // returns the target cast to ErrorFunction.
    override fun withTypeParameters(parameters: List<*>): FunctionCopyBuilder
    {
        return this
    }

    override fun createFetcher(uri: Uri): DataFetcher<*>
    {
        return UriStreamFetcher(1, uri, this.target as ContentResolver)
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader
    {
        // Kind 11 expects a ModelCache as target and kind 14 uses this object as the URI fetcher
        // factory. Every other kind casts the target to CityWeather, so the kind must match the
        // target the constructor stored.
        return when(this.kind)
        {
            11 -> CachedModelLoader(this.target as ModelCache, 1)
            14 -> UriModelLoader(this)
            else -> StreamModelLoader(this.target as CityWeather)
        }
    }

    override fun getForecast(): CityData
    {
        return (this.target as City).cityData
    }

    override fun recordEmpty(name: Name, value: ClassLiteral)
    {
    }

    override fun toString(): String
    {
        return when(this.kind)
        {
            // For kind 19 the text lists the package fragment and the keys of its binary class
            // map.
            19 -> {
                val packageFragment = this.target as PackageFragment
                "$packageFragment: ${(packageFragment.binaryClasses as Map<*, *>).keys}"
            }
            else -> super.toString()
        }
     }

    override fun withOwner(owner: Declaration): FunctionCopyBuilder
    {
        return this
    }

    override fun withType(type: TypeRef): FunctionCopyBuilder
    {
        return this
    }

    override fun withModality(modality: Modality): FunctionCopyBuilder
    {
        return this
    }

    override fun withName(name: Name): FunctionCopyBuilder
    {
        return this
    }

    override fun withParameters(parameters: List<*>): FunctionCopyBuilder
    {
        return this
    }

    override fun withDefaults(): FunctionCopyBuilder
    {
        return this
    }

    override fun withSource(source: SourceElement): FunctionCopyBuilder
    {
        return this
    }

    override fun withAnnotations(additionalAnnotations: AnnotationList): FunctionCopyBuilder
    {
        return this
    }

    override fun withSignatureChange(): FunctionCopyBuilder
    {
        return this
    }

    override fun withKind(kind: Kind): FunctionCopyBuilder
    {
        return this
    }

    override fun withHiddenClash(): FunctionCopyBuilder
    {
        return this
    }

    override fun withOriginal(): FunctionCopyBuilder
    {
        return this
    }

    override fun withPreservedSource(): FunctionCopyBuilder
    {
        return this
    }

    override fun withVisibility(visibility: Visibility): FunctionCopyBuilder
    {
        return this
    }

    override fun withDroppedOriginal(): FunctionCopyBuilder
    {
        return this
    }

    override fun build(): FunctionDeclaration
    {
        return this.target as ErrorFunction
    }
    override fun onRefresh() {}
    override fun onFailure(){
        when(kind){
            0 -> {
            }
            else -> {
                // Every kind except 0 treats the target as a WebPageFragment and swaps the web
                // view for the error view.
                val fragment: WebFragment = target as WebPageFragment
                (fragment.binding as WebPageBinding).progressBar.hide()
                (fragment.binding as WebPageBinding).webView.visibility = View.GONE
                (fragment.binding as WebPageBinding).errorView.visibility = View.VISIBLE
            }
        }
         }
    override fun accept(value: Any?) {
        val error = value as Throwable
        // Without a listener the failure is dropped; with one, the listener's target must be a
        // DataSourceChangeActivity.
        val listener = (target as DataSourceWithWeatherInfoLayout).dataSourceListener
        if (listener != null) {
            ((listener as DataSourceCallback).target as DataSourceChangeActivity).onDataSourceFailed()
        }
    }
    override fun onPermissionResult(result: Any?) {
        val granted = result as Boolean
        val activity = target as BaseNormalActivity
            val requestCode = activity.
            notificationRequestCode
            // A granted permission shows the notification at once. When it is denied, the
            // rationale is shown only if notifications are enabled and the system will not show
            // its own rationale.
            if (granted) {
                NotificationHelper.show(activity)
            } else if (activity.notifyEnabled
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                RationaleHelper.showRationale(activity)
            }
        }
    override fun onItemClick(position: Int) {
        when (kind) {
            3 -> {
                val holder = target as HourlyForecastHolder
                EveryHourWeatherDetailActivity.start(holder.itemView.context, holder.city(),
                    ((holder.adapter as ForecastAdapter).getItem(position) as HourlyForecast).cacheKey)
            }
            5 -> {
                val holder = target as DailyForecastHolder
                EveryDayWeatherDetail2Activity.start(holder.itemView.context, holder.city(),
                    (holder.dayAdapter.getItem(position) as DailyForecast).dailyKey)
            }
            else -> {
                val card = target as CpJpVolcanoEarthQuakeInfoCard
                val listener = card.itemClickListener
                // Without a click listener the click is ignored. The listener must be an
                // ActionHandler whose target is a WeatherCardHolder.
                if (listener != null) {
                    val title = (card.dataListener.getItem(position) as VolcanoItem).title
                    val holder = (listener as ActionHandler).target as WeatherCardHolder
                    AlvaVioInfoActivity.start(holder.itemView.context, holder.city(), 1)
                }
            }
        }
    }

    override fun onDataLoaded(reports: List<*>) {
        with(target as CpAlvaVioReportPage) {
            (binding.progressBar as ContentLoadingProgressBar).hide()
            val reportAdapter: ReportListAdapter = ReportAdapter(0)
            reportAdapter.items = reports
            val gridLayoutManager = LinearLayoutManager(context)
            (binding.recyclerView as RecyclerView).apply {
                // A larger item view cache keeps up to 100 off-screen report rows bound, so
                // scrolling back does not rebind them.
                setItemViewCacheSize(100)
                layoutManager = gridLayoutManager
                addOnScrollListener(ReportScrollListener(
                    reportAdapter, gridLayoutManager, 0))
                adapter = reportAdapter
            }
            // The web view is created and attached only once; on later loads the container already
            // has a child, so the existing view is reused.
            if ((binding.webContainer as FrameLayout).childCount == 0) {
                webView = BaseH5WebView(context).apply {
                    webViewClient = PageWebViewClient(this)
                }
                (binding.webContainer as FrameLayout).addView(webView, -1, -1)
                webView.setIOnLoadResultListener(WebPageView(this, 28))
            }
            // The item listener is set after the adapter is attached, so it applies to the adapter
            // in use.
            reportAdapter.listener =
                ReportItemListener(10, this, reportAdapter)
        }
    }


    // Only the bottom system bar inset is applied, as bottom padding on both the content and the
    // footer. The insets are returned unconsumed so other views still receive them.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val activity = target as GuideActivity
        val bottom = systemBars.bottom
        activity.viewBinding.contentView.setPadding(0, 0, 0, bottom)
        activity.viewBinding.footerView.setPadding(0, 0, 0, bottom)
        return insets
    }

    override fun onReset(){
        val fragment = target as WebPageFragment
        // The chrome client is created and installed only on the first reset and reused after
        // that.
        if (fragment.fullscreenChromeClient == null) {
            val chromeClient = FullscreenChromeClient()
            chromeClient.containerView = null
            fragment.fullscreenChromeClient = chromeClient
            chromeClient.context = fragment.activity
            (fragment.binding as WebPageBinding).webView.webChromeClient = fragment.fullscreenChromeClient
        }
        (fragment.binding as WebPageBinding).webView.visibility = View.VISIBLE
        (fragment.binding as WebPageBinding).progressBar.hide()
     }
    override fun setMetadataValue(name: Name, value: Any?){
        val key = name.asString()
        val isVersion: Boolean = "version" == key
        with(target as HeaderReader){
            // The version is stored only when it arrives as an IntArray; any other value type
            // leaves the current version unchanged.
            if (isVersion) {
                if (value is IntArray) {
                    version = value
                }
            } else if ("multifileClassName" == key) {
                // A value that is not a String sets multifileClassName to null rather than
                // failing.
                multifileClassName = value as? String
            }

        }
    }

    override fun encodeToFile(data: Any?, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val mArrayPool = target as ArrayPool
        // Borrows a 65536-byte buffer from the pool rather than allocating one for each file.
        val buffer = mArrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var count: Int
            // Copies in chunks of at most the buffer size; only the first count bytes of each read
            // are written, because the final read usually fills the buffer only partly.
            while (stream.read(buffer).also { count = it } != -1) {
                os.write(buffer, 0, count)
            }
            // The stream is closed inside the try so that a failure while flushing on close is
            // caught below and leaves success false.
            os.close()
            // Set only after every chunk is written and the file is closed, so any IOException
            // from opening, reading, writing or closing makes the method return false.
            success = true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is enabled for this tag; the caller
            // learns of it through the false return.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // os stays null when the FileOutputStream could not be opened, so there is nothing to
            // close then.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            // Returned to the pool in finally so the borrowed buffer goes back whether the copy
            // succeeded or failed.
            mArrayPool.put(buffer)
        }
        return success
    }

    override fun createPartVisitor(name: Name): AnnotationArrayArgumentVisitor?
    {
        val key = name.asString()
        // The keys "data" and "filePartClassNames" share collector mode 0 and "strings" uses mode
        // 1. Any other key returns null, so its array is not collected.
        if("data" != key && "filePartClassNames" != key)
        {
            if("strings" == key)
            {
                return ArrayValueCollector(this, 1)
            }
            return null
        }
        return ArrayValueCollector(this, 0)
    }

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): ActionHandler
        {
            // Wraps the platform collection info with kind 9. Note that the order of the arguments
            // differs between this method and obtain.
            return ActionHandler(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 9)
        }

    }
}
