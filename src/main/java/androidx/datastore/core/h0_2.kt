/*
 * Dispatches one incoming value to one of several unrelated callbacks, chosen by the selector c,
 * with d supplying what that callback needs. Most branches react to a selected constellation, a
 * horoscope result, a scroll position or a locating state and return Unit. Others answer a filter
 * test, a string or a counter value. The casts of d and the argument must match the selector, or
 * invoking throws ClassCastException.
 */
package androidx.datastore.core

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import app.constellation.ConstellationHelper
import app.guide.GuideLocationHelper
import app.constellation.ConstellationInfo
import app.ui.widget.SmartListAdapter
import com.quavitia.lib_moon_data.astrology.repository.HoroscopeRepository
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity
import result.HoroscopeResult
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

/**
 * Several single-argument lambdas merged into one class; [c] selects the body and [d] holds
 * the value that body captured.
 */
class h0_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Any selector without its own branch falls through to the last one, which returns the count
     * held before adding one.
     */
    override fun invoke(p1: Any?): Any? {
        when (c) {
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                val view = entry.value as View
                // True when the view's transition name is in d, so map entries can be filtered
                // down to views with listed names.
                return (d as Collection<*>).contains(ViewCompat.getTransitionName(view))
            }

            9 -> {
                // Ignores both the argument and d.
                return SourceElement.NO_SOURCE
            }

            10 -> {
                // A null constellation requests nothing.
                val constellation = p1 as ConstellationInfo?
                if (constellation != null) HoroscopeRepository.requestInfo(d as LifecycleOwner, constellation.type)
                return Unit
            }

            11 -> {
                val event = p1 as HoroscopeResult
                // Only state 1 runs the stored callback.
                if (event.state == 1) (d as () -> Any?).invoke()
                return Unit
            }

            12 -> {
                val position = p1 as Int
                val view = (d as ComprehensiveTipsHorizonalView)
                // Negative positions and repeats are skipped. With lastPosition 2, position 2 does
                // nothing, while 3 stores 3 and refreshes the tips if weather data exists.
                if (position >= 0 && position != view.lastPosition) {
                    view.lastPosition = position
                    view.mWeatherData?.let { view.updateTips(it) }
                }
                return Unit
            }

            21 -> {
                // The placeholder keeps a collection that contains itself from recursing into its
                // own string form.
                return if (p1 === d as kotlin.collections.AbstractCollection<*>) "(this Collection)" else p1.toString()
            }

            22 -> {
                val constellation = p1 as ConstellationInfo?
                if (constellation != null) {
                    val activity = (d as ConstellationHoroscopeDetailActivity)
                    // The pager is rebuilt only for a different sign.
                    if (constellation.type != activity.type) {
                        activity.type = constellation.type
                        activity.setupViewPager()
                    }
                }
                return Unit
            }

            23 -> {
                val constellation = p1 as ConstellationInfo?
                if (constellation != null) {
                    // The list is filled before it is searched. An unknown type gives -1 and
                    // changes nothing.
                    ConstellationHelper.initConstellations()
                    val selectedIndex =
                        ConstellationHelper.constellations.indexOfFirst { item -> item.type == constellation.type }
                    if (selectedIndex >= 0) {
                        val adapter = (d as SmartListAdapter)
                        val oldIndex = adapter.selectIndex
                        adapter.selectIndex = selectedIndex
                        // Both rows redraw so the old one loses its highlight. Moving from 3 to 5
                        // notifies 3, then 5.
                        if (oldIndex != selectedIndex) {
                            adapter.notifyItemChanged(oldIndex)
                            adapter.notifyItemChanged(adapter.selectIndex)
                        }
                    }
                }
                return Unit
            }

            28 -> {
                // The guide's locating state (WeatherLocator): idle, located and failed end the
                // wait, so the timeout is dropped; the state goes on to the pending request.
                val helper = d as GuideLocationHelper
                val state = p1 as Int?
                if (state == null || state == 0 || state >= 3) helper.handler.removeCallbacks(helper.timeoutTask)
                // A null state is forwarded as 0.
                helper.workSpec?.accept(state ?: 0)
                return Unit
            }

            else -> return ((d as androidx.work.impl.model.c_2).f as AtomicInteger).getAndIncrement()
        }
    }
}
