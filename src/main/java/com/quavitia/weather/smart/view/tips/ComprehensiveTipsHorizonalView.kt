/*
 * Shows the base view's tip list as a horizontal RecyclerView carousel that snaps one page at a
 * time, with a circle indicator tracking the pages. scrollToNext smooth-scrolls one item forward
 * and is driven by the base class's auto-scroll job. updateTips runs the base logic, then for
 * every item in the collector either registers a pair of horoscope observers or, when the
 * horoscope setting is off, drops custom entry 1000. The observers are kept in a list so each call
 * removes the previous pair before adding new ones.
 */
package com.quavitia.weather.smart.view.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.h0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.work.impl.model.w_2
import app.adrevenue.ObjectCollector
import com.fenvaro.weather.smart.databinding.SmartComprehensiveHorizonalViewBinding
import com.quavitia.lib_moon_data.astrology.repository.HoroscopeRepository
import app.constellation.ConstellationHelper
import fenvaro.lib.weather.weather_data.City
import horoscope.HoroscopeCallback
import horoscope.HoroscopeFilterItem
import lifecycleutil.FunctionObserver
import app.settings.SettingsRegistry
import app.welvino.TipsAdapter
import app.welvino.SlowSmoothScroller
import kotlin.Pair

open class ComprehensiveTipsHorizonalView(
    context: Context,
    attrs: AttributeSet?,
) : ComprehensiveTipsBaseView(context, attrs) {
    var lastPosition = -1
    private val adapterData = ObjectCollector(1, false)
    /** The custom tip items (horoscope) the cards add to the carousel. */
    val collector: ObjectCollector get() = adapterData

    private var adapter: TipsAdapter? = null
    /** The horoscope observers the last updateTips added; the next call removes them first. */
    private val horoscopeObservers = ArrayList<FunctionObserver>()
    /**
     * Inflated without attaching, then added by hand as this view's child.
     */
    val viewBinding: SmartComprehensiveHorizonalViewBinding =
        SmartComprehensiveHorizonalViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }
    val rootViewBinding: SmartComprehensiveHorizonalViewBinding
        get() = viewBinding

    final override fun updateTips(weatherData: City) {
        super.updateTips(weatherData)
        horoscopeObservers.forEach {
            ConstellationHelper.liveData.removeObserver(it)
            HoroscopeRepository.horoscope.removeObserver(it)
        }
        horoscopeObservers.clear()
        // With an empty collector, the old observers are removed and none are added.
        if (adapterData.items.isEmpty()) return
        getLifecycleOwner()?.let { lifecycle ->
            adapterData.items.forEach {
                // Every collected item must be a HoroscopeFilterItem, or this cast throws.
                it as HoroscopeFilterItem
                // Each call observes both live data objects for this city, one pair per item, in
                // place of the pairs the last call added.
                if (SettingsRegistry.isEnabled("setting_horoscope")) {
                    val onHoroscopeLoaded = w_2(this, it, weatherData, 12, false)
                    val horoscopeCallback = HoroscopeCallback(it, onHoroscopeLoaded)
                    ConstellationHelper.liveData.observe(
                        lifecycle,
                        FunctionObserver(0, h0_2(lifecycle, 10)).also { o -> horoscopeObservers.add(o) }
                    )
                    HoroscopeRepository.horoscope.observe(
                        lifecycle,
                        FunctionObserver(0, h0_2(horoscopeCallback, 11)).also { o -> horoscopeObservers.add(o) }
                    )
                    // Requires the context to be an AppCompatActivity; the load is started once
                    // per item.
                    ConstellationHelper.launchLoad(context as AppCompatActivity)
                } else {
                    // Refreshes only when key 1000 held a value, so repeated calls with the
                    // setting off do not rebind.
                    if (customLoadDataPairList[1000] != null) {
                        customLoadDataPairList[1000] = null
                        refreshTips()
                    }
                }
            }
        }
    }

    final override fun bindTips(weatherData: City, list: ArrayList<Pair<Any, Int>>) {
        // An empty list hides the view and reports it without touching the adapter.
        if (list.isEmpty()) {
            visibility = View.GONE
            comTipsInterface?.onTipsVisibilityChanged(false)
            return
        } else {
            visibility = View.VISIBLE
            comTipsInterface?.onTipsVisibilityChanged(true)
        }
        // Sets the RecyclerView up on first bind or if its layout manager is gone; later binds
        // only swap the data and redraw.
        if (adapter == null || viewBinding.rvList.layoutManager == null) {
            viewBinding.rvList.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Cleared first because PagerSnapHelper throws when a fling listener is already
                // set.
                onFlingListener = null
                isNestedScrollingEnabled = false
                PagerSnapHelper().attachToRecyclerView(this)

                TipsAdapter(
                    weatherData.cityData.cityId,
                    list,
                    adapterData,
                    comTipsInterface
                ).also {
                    // Stores the adapter in both this view's field and the RecyclerView.
                    this@ComprehensiveTipsHorizonalView.adapter = it
                    adapter = it
                }
            }
        } else {
            adapter?.dataList = list
            adapter?.style = weatherData.cityData.cityId
            adapter?.notifyDataSetChanged()
        }
        viewBinding.circleIndicator.dataSize = list.size
        viewBinding.circleIndicator.setRecycleViewListener(viewBinding.rvList)
        // With one item the indicator is hidden and touch handling is off.
        if (list.size > 1) {
            viewBinding.rvList.enableDealTouchEvent = true
        } else {
            viewBinding.circleIndicator.setVisibilityByCount(View.INVISIBLE)
            viewBinding.rvList.enableDealTouchEvent = false
        }
    }

    final override fun showIndicator() {
        viewBinding.circleIndicator.setVisibilityByCount(View.VISIBLE)
    }

    final override fun scrollToNext() {
        // Targets the first visible position plus one, e.g. from page 2 to page 3.
        val llManager = viewBinding.rvList.layoutManager as LinearLayoutManager
        llManager.findFirstVisibleItemPosition().let {
            val scroller = SlowSmoothScroller(context)
            scroller.targetPosition = it + 1
            llManager.startSmoothScroll(scroller)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter?.let {
            // With two or more items, scrollToPosition stops any running smooth scroll and leaves
            // the first visible page in place.
            if (it.dataList.size >= 2) {
                val llManager = viewBinding.rvList.layoutManager as LinearLayoutManager
                val currentIndex = llManager.findFirstVisibleItemPosition()
                if (currentIndex >= 0) {
                    viewBinding.rvList.scrollToPosition(currentIndex)
                }
            }
        }
    }

    companion object {
        const val ZERO2 = 0
    }
}
