/*
 * ActionHandler is one class that implements many callback interfaces from Android, Glide, RxJava
 * and the app, and it holds one untyped target. Each callback casts that target to the type it
 * needs, so calling a callback on a handler built around a different object throws
 * ClassCastException. The kind value fixed at construction decides which branch runs in onFailure,
 * onItemClick and onReset. For the one-argument constructor, kind also decides which object
 * becomes the target. Some callbacks create more handlers; for example, onDataLoaded registers a
 * kind-28 handler on a new web view so that later load results hide the report page's detail
 * spinner.
 */
package app.weather.handlers

import android.content.ClipDescription
import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.model.ReportItemListener
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.UriLoader
import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage
import com.fenvaro.jpweatherinfo.japan.report.parse.ReportLoadCallback
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoItem
import com.fenvaro.weather.ui.activity.CityListManagerActivity
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity
import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity
import com.fenvaro.weather.ui.widgets.MyNestScrollView
import com.weather.lib_common_api.ui.guide.GuideActivity
import app.weather.model.ForecastHolder
import app.weather.model.CityData
import app.weather.detail.WeatherCardHolder
import app.weather.detail.HourlyForecastCard
import app.weather.adapter.HourlyForecastAdapter
import app.weather.adapter.OnSortChangeListener
import fenvaro.lib.weather.weather_data.City
import app.webview.h5.WebViewCallback
import app.caltara.CaltaRaFragment
import app.sunview.VideoReportPageBinding
import app.dialog.CityItemClickListener
import app.widget.task.AdRequestCallback
import app.ui.WeatherFragment
import android.view.inputmethod.InputContentInfo
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.k_2
import fenvaro.lib.weather.weather_data.CompleteCallback
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ConnectionPool
import volcanoview.VolcanoItemClickListener
import app.weather.handlers.WebPageView
import app.weather.model.DailyForecast
import app.weather.model.HourlyForecast
import app.caltara.FullscreenChromeClient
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
    ForecastHolder, OnSortChangeListener, VolcanoItemClickListener, WebViewCallback, Encoder<InputStream>,
    UriLoader.LocalUriFetcherFactory<InputStream>, k_2,
    OnApplyWindowInsetsListener, CompleteCallback, Consumer<Throwable>
{
    /**
     * Stays null when only the primary constructor runs, because the flag argument is never
     * stored. No method in this class reassigns it; every callback only casts and reads it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Fixes kind at 20 and stores the three input-content values as the target.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(20, false)
    {
        // On API 25 and later the platform-backed holder is used; on older versions
        // InputContentInfoCompat keeps the same three values instead.
        this.target = if(Build.VERSION.SDK_INT >= 25)
            InputContentInfo(contentUri, description, linkUri) else InputContentInfoCompat(contentUri, description, linkUri)
    }

    /**
     * Wraps any existing object under a chosen kind. obtainCollectionInfo uses this with kind 9,
     * and onDataLoaded uses it with kind 28.
     */
    constructor(target: Any?, kind: Int) : this(kind, false)
    {
        this.target = target
    }

    // The kind picks the initial target: 12 a HashMap, 24 an AtomicBoolean, 26 a HashSet, 28 a
    // ConnectionPool, and any other kind ModelCache(7).
    constructor(kind: Int) : this(kind, false)
    {
        // For example, ActionHandler(24) starts with AtomicBoolean(false), while ActionHandler(3)
        // falls to the else branch and gets a ModelCache. The kind-28 ConnectionPool keeps up to 5
        // idle connections alive for 5 minutes each.
        when (kind)
        {
            12 -> this.target = HashMap<Any, Any>()
            24 -> this.target = AtomicBoolean(false)
            26 -> this.target = HashSet<Any>()
            28 -> this.target = ConnectionPool(5, 5, TimeUnit.MINUTES)
            else -> this.target = ModelCache<Any, Any>(7)
        }
    }

    private fun noOp()
    {
    }

    /**
     * Clamps the input to the range 0 to 1. The title view gets that value and the title text gets
     * its complement, so one fades in as the other fades out. For example, 1.4 gives 1 and 0, -0.2
     * gives 0 and 1, and 0.3 gives 0.3 and 0.7.
     */
    fun setTitleAlpha(alpha: Float)
    {
        var value = alpha
        if(alpha > 1.0F)
            value = 1.0F
        else
            if(alpha < 0.0F)
                value = 0.0F
        (this.target as MyNestScrollView).titleView.titleView.alpha = value
        (this.target as MyNestScrollView).titleText.alpha = 1.0F - value
    }

    /**
     * The vararg ids arrive as an IntArray and are passed unchanged, together with type and true,
     * to the City target.
     */
    fun refreshRange(type: Int, vararg ids: Int)
    {
        (this.target as City).setRequestState(ids, type, true)
    }

    /**
     * Reaches the activity in two hops, through the listener target and then its
     * ownerHolder.target. The activity finishes only while its no-cities dialog flag is set.
     */
    override fun onFailure(city: app.weather.model.City)
    {
        val activity = ((this.target as CityItemClickListener).ownerHolder.target as CityListManagerActivity)
        if(activity.isNoCitiesDialogShowing)
            activity.finish()
    }

    /**
     * Compares the window y of titleText (headerY) with the window y of titleView (titleY). For
     * example, with titleY 100 and a height of 50, a headerY of 120 gives alpha 1 - 20/50 = 0.6. A
     * headerY of 100 or less gives 1, and a headerY of 150 or more gives 0.
     */
    override fun C(v: NestedScrollView)
    {
        val headerLocation = IntArray(2)
        val scrollView = this.target as MyNestScrollView
        scrollView.titleText.getLocationInWindow(headerLocation)
        val titleLocation = IntArray(2)
        scrollView.titleView.getLocationInWindow(titleLocation)
        val headerY = headerLocation[1]
        val titleY = titleLocation[1]
        if(headerY <= titleY)
            this.setTitleAlpha(1.0F)
        else
            if(headerY < scrollView.titleView.height + titleY)
                this.setTitleAlpha(1.0F - (headerY - titleY) * 1.0F / scrollView.titleView.height)
            else
                this.setTitleAlpha(0.0F)
    }

    /**
     * Clears the dialog flag so that a later onFailure on this handler does not finish the
     * activity.
     */
    override fun onSuccess(city: app.weather.model.City)
    { ((this.target as CityItemClickListener).ownerHolder.target as CityListManagerActivity).isNoCitiesDialogShowing = false }

    /**
     * Clears the flag in the same way as onSuccess.
     */
    override fun onError(city: app.weather.model.City)
    { ((this.target as CityItemClickListener).ownerHolder.target as CityListManagerActivity).isNoCitiesDialogShowing = false }

    /**
     * As Glide's local-URI fetcher factory, this needs a ContentResolver target. The returned
     * fetcher opens the uri as an InputStream through that resolver.
     */
    override fun build(uri: Uri): DataFetcher<InputStream>
    {
        return StreamLocalUriFetcher(this.target as ContentResolver, uri)
    }

    /**
     * Needs the target to be a City, and returns that City's cityData.
     */
    override fun getForecast(): CityData
    {
        return (this.target as City).cityData
    }

    override fun onRefresh() {
        // Pulling the list down reloads the city the fragment shows.
        val fragment = target as WeatherFragment
        fragment.loadWeatherData(fragment.model.currentCity, true)
    }
    override fun onFailure(){
        // Kind 28 matches the handler that onDataLoaded attaches to the report page's web view.
        when(kind){
            0 -> {
            }
            // The report page's detail load ended: its spinner goes away.
            28 -> (target as CpAlvaVioReportPage).binding.detailProgressBar.hide()
            else -> {
                // Every kind except 0 and 28 treats the target as a WebPageFragment and swaps the web
                // view for the error view.
                val fragment = target as CaltaRaFragment
                (fragment.binding as VideoReportPageBinding).progressBar.hide()
                (fragment.binding as VideoReportPageBinding).videoView.visibility = View.GONE
                (fragment.binding as VideoReportPageBinding).imageView.visibility = View.VISIBLE
            }
        }
         }
    /**
     * Acts as an RxJava error consumer. The Throwable itself is ignored. When the layout has no
     * data-source listener, nothing happens. Otherwise the listener is treated as an
     * AdRequestCallback whose target is the activity, and that activity's loading dialog is
     * dismissed.
     */
    override fun accept(value: Throwable) {
        val error = value
        val listener = (target as DataSourceWithWeatherInfoLayout).dataSourceChangeListener
        if (listener != null) {
            ((listener as AdRequestCallback).target as DataSourceChangeActivity).dismissLoadingDialog()
        }
    }
    /**
     * Kind 3 opens the hourly detail and kind 5 opens the daily detail. Every other kind treats
     * the target as the volcano and earthquake card.
     */
    override fun onItemClick(position: Int) {
        when (kind) {
            3 -> {
                val holder = target as WeatherCardHolder
                // Passes the cacheKey of the hourly item at the clicked position, so the detail
                // screen opens on that hour.
                EveryHourWeatherDetailActivity.start(holder.itemView.context, holder.cityIndex,
                    ((holder.cache as HourlyForecastAdapter).getItem(position) as HourlyForecast).cacheKey)
            }
            5 -> {
                val holder = target as HourlyForecastCard
                EveryDayWeatherDetail2Activity.launch(holder.itemView.context, holder.cityIndex,
                    (holder.windAdapter.getItem(position) as DailyForecast).dailyKey)
            }
            else -> {
                // Nothing happens when the card has no item click listener. When it has one, that
                // listener must be an ActionHandler wrapping a WeatherCardHolder; the holder
                // supplies the context and city index, and the activity is started with the
                // constant 1.
                val card = target as CpJpVolcanoEarthQuakeInfoCard
                val listener = card.itemClickListener
                if (listener != null) {
                    val title = (card.adapter.getItem(position) as VolcanoItem).volcanoName
                    val holder = (listener as ActionHandler).target as WeatherCardHolder
                    AlvaVioInfoActivity.start(holder.itemView.context, holder.cityIndex, 1)
                }
            }
        }
    }

    override fun onDataLoaded(reports: List<*>) {
        with(target as CpAlvaVioReportPage) {
            (binding.progressBar as ContentLoadingProgressBar).hide()
            // Builds a fresh adapter and layout manager on every load, and the scroll listener
            // gets that same adapter and manager pair.
            val reportAdapter = InfoListAdapter(0)
            reportAdapter.items = reports
            val gridLayoutManager = LinearLayoutManager(context)
            (binding.recyclerView as RecyclerView).apply {
                // RecyclerView keeps up to 100 off-screen item views ready before rebinding them.
                setItemViewCacheSize(100)
                layoutManager = gridLayoutManager
                addOnScrollListener(ItemRefreshScrollListener(
                    reportAdapter, gridLayoutManager, 0))
                adapter = reportAdapter
            }
            // Creates the web view only when the container is empty, so repeated loads reuse the
            // existing view instead of stacking new ones. Both -1 arguments mean MATCH_PARENT.
            if ((binding.webContainer as FrameLayout).childCount == 0) {
                webView = WebPageView(context).apply {
                    webViewClient = PageWebViewClient(this)
                }
                (binding.webContainer as FrameLayout).addView(webView, -1, -1)
                // The kind-28 handler makes later onFailure or onReset calls on this listener hide
                // detailProgressBar.
                webView.setIOnLoadResultListener(ActionHandler(this, 28))
            }
            reportAdapter.listener =
                ReportItemListener(10, this, reportAdapter)
        }
    }


    /**
     * Applies only the bottom system-bar inset, as bottom padding on the content and footer views,
     * and sets their other padding to 0. For example, a 48px navigation bar gives both views 48px
     * of bottom padding. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val activity = target as GuideActivity
        val bottom = systemBars.bottom
        activity.viewBinding.contentView.setPadding(0, 0, 0, bottom)
        activity.viewBinding.footerView.setPadding(0, 0, 0, bottom)
        return insets
    }

    /**
     * Kind 28 only hides the detail spinner and returns early. Any other kind needs a
     * CaltaRaFragment target.
     */
    override fun onReset(){
        if (kind == 28) {
            (target as CpAlvaVioReportPage).binding.detailProgressBar.hide()
            return
        }
        val fragment = target as CaltaRaFragment
        // The chrome client is created and attached only on the first reset. Later resets reuse it
        // and only show the video view and hide the spinner.
        if (fragment.chromeClient == null) {
            val chromeClient = FullscreenChromeClient()
            chromeClient.fullscreenContainer = null
            fragment.chromeClient = chromeClient
            chromeClient.activity = fragment.activity
            (fragment.binding as VideoReportPageBinding).videoView.webChromeClient = fragment.chromeClient
        }
        (fragment.binding as VideoReportPageBinding).videoView.visibility = View.VISIBLE
        (fragment.binding as VideoReportPageBinding).progressBar.hide()
     }
    /**
     * Copies the stream into the file through a 65536-byte array borrowed from the pool. It
     * returns true only when every read chunk is written and the close succeeds. Any IOException
     * is logged at debug level and the method returns false. It never closes the input stream.
     */
    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        val stream = data
        val mArrayPool = target as ArrayPool
        val buffer = mArrayPool.get(65536, ByteArray::class.java)
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var count: Int
            // read returns -1 at end of stream. A read can fill less than the whole buffer, so
            // only count bytes are written each time.
            while (stream.read(buffer).also { count = it } != -1) {
                os.write(buffer, 0, count)
            }
            // Closing inside the try makes a failed close count as a failed encode.
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            // Returns the buffer to the pool on every path, whether the encode succeeded or
            // failed.
            mArrayPool.put(buffer)
        }
        return success
    }

    companion object {
        /**
         * The parameter order differs from the platform's obtain(rowCount, columnCount,
         * hierarchical, selectionMode), so the call reorders them. The resulting CollectionInfo is
         * wrapped as the target of a kind-9 handler.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): ActionHandler
        {
            return ActionHandler(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 9)
        }

    }
}
