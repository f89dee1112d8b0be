/*
 * Adapts one object to several unrelated callback interfaces, forwarding each callback to a single
 * untyped target. The type the target must have depends on the method called and, for the ad
 * callbacks and toString, on the integer kind. Ad load events go either to an ad card inside a
 * weather list (kind 3) or to a large native ad view (any other kind). The remaining methods drive
 * a data-source switch, a launch screen, a volcano list, a forecast click, typhoon and video
 * progress views, a byte buffer and a lock. Only target and kind are held, so whoever builds the
 * holder must pass a target that matches the methods it will invoke.
 */
package app.dispatch

import app.weather.tasks.WeatherTask

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoLoadCallback
import com.fenvaro.weather.R
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity
import com.fenvaro.weather.base.ads.LargeNativeAdAutoView
import com.fenvaro.weather.base.ads.LargeNativeAdView

import app.weather.detail.AdCardViewHolder
import app.weather.detail.TextObserver
import app.weather.detail.HourlyForecastCard
import app.weather.model.DailyForecast
import app.weather.adapter.OnSortChangeListener
import app.binding.NativeAdBinding
import ads.holder.AdHolder
import ads.listener.FullLoadListener
import countdown.CarouselCountdownManager

import app.caltara.CaltaRaFragment
import app.caltara.VideoDrawListener
import app.horoscope.ui.BaseBindingAdapter
import app.sunview.VideoReportPageBinding
import app.weather.handlers.ItemRefreshScrollListener
import app.weather.ui.DataSourceActionTask
import app.webview.h5.WebViewCallback
import androidx.work.impl.model.MultiRoleHolder
import weather.volcano.VolcanoEarthquakeAdapter

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

/**
 * Every method casts target when it runs, so a target of the wrong type is not rejected at
 * construction and only fails with ClassCastException once a mismatched method is called.
 */
class DialogHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : FullLoadListener, WebViewCallback, OnSortChangeListener, VolcanoLoadCallback, VideoDrawListener {

    /**
     * Wraps the flag in a new AtomicBoolean with kind 25, which matches neither the kind-3 nor the
     * kind-26 branches, so such a holder only ever reaches the default branches.
     */
    constructor(initial: Boolean) : this(AtomicBoolean(initial), 25)

    constructor(lock: Lock) : this(lock, 5)

    /**
     * Kind 23 gets a null target, and any other kind starts with an empty LinkedHashMap; for
     * example, DialogHolder(7) holds {} with kind 7.
     */
    constructor(kind: Int) : this(if (kind == 23) null else LinkedHashMap<Any?, Any?>(), kind)

    // --- Datasource ---
    fun onSelected(tab: Int) {
        val switcher = target as DataSourceActionTask
        // Tabs 1, 2 and 3 are WeatherTypeDialog's codes: overview, hourly and daily. Any other value leaves
        // the current source as it is.
        if (tab != 1) {
            if (tab != 2) {
                if (tab == 3) {
                    val layout = switcher.layout
                    layout.weatherViewHelper = layout.secondTabHolder
                }
            } else {
                val layout = switcher.layout
                layout.weatherViewHelper = layout.firstTabHolder
            }
        } else {
            val layout = switcher.layout
            layout.weatherViewHelper = layout.thirdTabHolder
        }
        // Runs for every tab, unknown ones included, redrawing the current weatherData with
        // whichever helper is now set.
        val layout = switcher.layout
        val data = layout.weatherData
        layout.updateDataSources(layout.displayMode, data)
    }

    // --- Ads ---
    override fun onSuccess(adData: Any?) {
        when (kind) {
            // For kind 3 the target is a WeatherTask, and that task's own target is the
            // AdCardViewHolder to fill.
            3 -> {
                val ad = adData as AdHolder
                val task = target as WeatherTask
                // Nothing is touched once the hosting Activity is destroyed, so a late ad never
                // reaches a dead view tree.
                if (!((task.target as AdCardViewHolder).itemView.context as Activity).isDestroyed) {
                    val holder = task.target as AdCardViewHolder
                    holder.adRequest = ad
                    // The dp_16 dimension is read in pixels and truncated to Int for the margin.
                    holder.setTopMargin(BaseApplication.instance.resources.getDimension(R.dimen.dp_16).toInt())
                    (holder.binding as NativeAdBinding).rootView.visibility = View.VISIBLE
                    holder.subtitleView = holder.itemView.findViewById<View>(R.id.tv_vip_off_downtime) as TextView?
                    holder.titleView = holder.itemView.findViewById<View>(R.id.tv_vip_off_value) as TextView?
                    val layout = holder.itemView.findViewById<View>(R.id.div_vip_off) as ConstraintLayout?
                    holder.container = layout
                    // The countdown strip is wired only when all three views exist in this layout;
                    // it starts hidden, and the observers with indices 0 and 1 fill the two text
                    // views.
                    if (layout != null && holder.subtitleView != null && holder.titleView != null) {
                        layout.visibility = View.GONE
                        // LiveData.observe needs a LifecycleOwner, and observers registered this
                        // way are removed automatically when that owner is destroyed.
                        if (holder.itemView.context is LifecycleOwner) {
                            CarouselCountdownManager.remainingTimeLiveData.observe(holder.itemView.context as LifecycleOwner, TextObserver(holder, 0))
                            CarouselCountdownManager.titleLiveData.observe(holder.itemView.context as LifecycleOwner, TextObserver(holder, 1))
                        }
                    }
                    // The remove-ads button is optional in the layout, so it is shown and given a
                    // click handler only if it is found.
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
                // An ad that arrives after the view was destroyed is released at once instead of
                // being displayed.
                if (adView.destroyed) {
                    adView.destroyAd()
                } else {
                    adView.ad = ad
                    adView.loading = false
                    val textColors = adView.textColorMap
                    if (textColors != null && !textColors.isEmpty()) {
                        // Keys are view IDs and values are color resource IDs; an ID that finds no
                        // view also fails the TextView check, so both missing views and non-text
                        // views are skipped.
                        for (entry in adView.textColorMap.entries) {
                            val view = adView.findViewById<View>(entry.key as Int)
                            if (view !is TextView) {
                                continue
                            }
                            view.setTextColor(adView.context.resources.getColor(entry.value as Int))
                        }
                    }
                    val backgrounds = adView.backgroundMap
                    if (backgrounds != null && !backgrounds.isEmpty()) {
                        (adView.parent as View).setBackgroundColor(0)
                        for (entry in adView.backgroundMap.entries) {
                            val view = adView.findViewById<View>(entry.key as Int) ?: continue
                            view.setBackgroundResource(entry.value as Int)
                        }
                    }
                    // Drops the background of the first child, if there is one, after any mapped
                    // backgrounds have been set.
                    if (adView.childCount > 0) {
                        adView.getChildAt(0).background = null
                    }
                }
            }
        }
    }

    override fun onFailure(errMsg: String) {
        when (kind) {
            3 -> {
            }
            else -> {
                // Only non-kind-3 failures are logged; kind 3 ignores load failures entirely.
                Log.i("app-load-native-ad", "fail = $errMsg")
                val ad: LargeNativeAdView = target as LargeNativeAdAutoView
                // A destroyed view releases its ad and returns without touching loading; otherwise
                // loading is cleared so the view is no longer marked busy.
                if (ad.destroyed) {
                    ad.destroyAd()
                    return
                }
                ad.loading = false
            }
        }
    }

    override fun onStart() {
        when (kind) {
            // For kind 3, records the row position (task.value) in the adapter's pendingItems,
            // shrinks the card to a top margin of 1 with its ad root GONE, then asks the adapter
            // to rebind that row. Other kinds ignore the start event.
            3 -> {
                val task = target as WeatherTask
                val cardAdapter = (task.target as AdCardViewHolder).listener
                val position = task.value
                if (cardAdapter != null) {
                    cardAdapter.pendingItems.add(position)
                }
                val cardViewHolder = task.target as AdCardViewHolder
                cardViewHolder.setTopMargin(1)
                (cardViewHolder.binding as NativeAdBinding).rootView.visibility = View.GONE
                val listAdapter = cardViewHolder.listener
                if (listAdapter != null) {
                    listAdapter.notifyItemChanged(position)
                }
            }
            else -> return
        }
    }

    fun startLaunch() {
        val activity = target as AbstractLaunchActivity
        // prepareLaunch runs before launchNextActivity, so the activity is prepared before it
        // hands off.
        activity.prepareLaunch()
        activity.launchNextActivity()
    }

    // --- Volcano list ---
    override fun onDataLoaded(list: List<*>) {
        val page = target as CpJpVolcanoEarthQuakeInfoPage
        (page.binding.j as ContentLoadingProgressBar).hide()
        // Each load builds a new adapter holding the delivered list, which replaces whatever
        // adapter the list had before.
        val adapter: BaseBindingAdapter = VolcanoEarthquakeAdapter()
        adapter.items = list
        // The list keeps up to 100 offscreen item views cached, and the scroll listener and item
        // listener share the same adapter instance.
        val layoutManager = LinearLayoutManager(page.context)
        (page.binding.o as RecyclerView).layoutManager = layoutManager
        (page.binding.o as RecyclerView).setItemViewCacheSize(100)
        (page.binding.o as RecyclerView).adapter = adapter
        (page.binding.o as RecyclerView).addOnScrollListener(ItemRefreshScrollListener(adapter, layoutManager, 1))
        adapter.listener = MultiRoleHolder(9, page, adapter)
    }

    /**
     * `position` indexes precipAdapter, whose item must be a DailyForecast.
     */
    override fun onItemClick(position: Int) {
        val holder = target as HourlyForecastCard
        EveryDayWeatherDetail2Activity.launch(
            holder.itemView.context,
            holder.getCityIndex(),
            (holder.precipAdapter.items[position] as DailyForecast).dailyKey
        )
    }

    fun onRefresh() {}

    /**
     * Hides the typhoon page's progress bar on reset.
     */
    override fun onReset() {
        (target as CpJpTyPhoonPage).binding.progressBar.visibility = View.GONE
    }

    override fun onFailure() {}

    /**
     * Once video drawing starts, the video view is revealed and its progress bar is hidden.
     */
    override fun onDraw() {
        val fragment = target as CaltaRaFragment
        (fragment.binding as VideoReportPageBinding).videoView.visibility = View.VISIBLE
        (fragment.binding as VideoReportPageBinding).progressBar.hide()
    }

    /**
     * Returns true unconditionally, so a caller asking this holder never stops.
     */
    override fun canContinue(): Boolean = true

    override fun onFinish() {}

    override fun toString(): String {
        return when (kind) {
            // Kind 26 appends the target to the default text and requires that target to be a
            // Fragment.
            26 -> "${super.toString()}{fragment=${target as Fragment}}"
            else -> super.toString()
        }
    }

    // --- Buffer rewinder ---
    fun t(): Any? {
        // Rewinds the wrapped buffer to position 0 and returns that same instance so it can be
        // read from the start again. The call goes through Buffer so that it binds to
        // Buffer.position(int) rather than ByteBuffer's covariant override.
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    fun a() {}

    // --- Lock ---
    fun lock() {
        (target as Lock).lock()
    }

    /**
     * Must follow a matching lock() on the same holder; both forward to the Lock target, for
     * example one given to the Lock constructor with kind 5.
     */
    fun unlock() {
        (target as Lock).unlock()
    }

}
