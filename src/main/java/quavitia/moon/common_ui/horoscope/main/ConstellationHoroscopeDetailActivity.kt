/*
 * Shows horoscope details for a constellation, with a header holding the constellation's name and
 * icon and a tabbed ViewPager2 of five pages. onCreate inflates the layout, checks eight required
 * views, builds the e4 binding, sets the title, subscribes to ConstellationHelper.liveData, starts
 * the load, launches collectDetailFlagCoroutine in lifecycleScope and finally calls
 * setupViewPager. setupViewPager resolves the constellation for type, fills the header, and
 * connects pager and tabs through one shared list of page keys.
 */
package quavitia.moon.common_ui.horoscope.main

import lifecycleutil.FunctionObserver
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.e4
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.core.h0_2
import androidx.lifecycle.lifecycleScope
import androidx.transition.i_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.d_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavitia.lib_kotlin_common.promotion.ads.banner.SmallBannerAds
import com.quavitia.lib_kotlin_common.ui.BaseCommonTitleBar
import app.weather.adapter.HoroscopePagerAdapter
import com.fenvaro.weather.R
import j9.EdgeToEdgeHelper
import app.constellation.ConstellationHelper
import kotlinx.coroutines.launch

class ConstellationHoroscopeDetailActivity : AppCompatActivity() {

    /**
     * Read by setupViewPager for the constellation lookup, the icon and the adapter; those see the
     * initial 0 unless type is reassigned before the call.
     */
    var type: Int = 0
    lateinit var mViewBinding: e4

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View binding
        val view = layoutInflater.inflate(R.layout.ac_constellation_horoscope, null, false)

        val id = R.id.coordinator
        val coordinatorLayout = view.findViewById<CoordinatorLayout?>(id)
        if (coordinatorLayout == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id)))
        }

        val id1 = R.id.iv_constellation
        val constellationIv = view.findViewById<AppCompatImageView?>(id1)
        if (constellationIv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id1)))
        }

        val id2 = R.id.iv_menu_more
        val menuMoreIv = view.findViewById<AppCompatImageView?>(id2)
        if (menuMoreIv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id2)))
        }

        val id3 = R.id.small_banner_ads
        val smallBannerAds = view.findViewById<SmallBannerAds?>(id3)
        if (smallBannerAds == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id3)))
        }

        val id4 = R.id.tabLayout
        val tabLayout = view.findViewById<TabLayout?>(id4)
        if (tabLayout == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id4)))
        }

        val id5 = R.id.title_bar
        val titleBar = view.findViewById<BaseCommonTitleBar?>(id5)
        if (titleBar == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id5)))
        }

        val id6 = R.id.tv_constellation_name
        val constellationNameTv = view.findViewById<AppCompatTextView?>(id6)
        if (constellationNameTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id6)))
        }

        val id7 = R.id.view_pager2
        val pager = view.findViewById<ViewPager2?>(id7)
        if (pager == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id7)))
        }

        // The cast requires a ConstraintLayout root, and the views are passed positionally, so
        // their order must follow the e4 constructor.
        mViewBinding = e4(
            view as ConstraintLayout,
            constellationIv,
            menuMoreIv,
            tabLayout,
            titleBar,
            constellationNameTv,
            pager,
            4
        )
        setContentView(view)
        EdgeToEdgeHelper.setup(this, mViewBinding.f as ConstraintLayout)
        (mViewBinding.j as BaseCommonTitleBar).setTitle(R.string.constellation_horoscope_title)
        (mViewBinding.d_3 as AppCompatImageView).visibility = View.VISIBLE

        // The observer is tied to this activity's lifecycle and is registered before launchLoad
        // starts, so a value produced by the load is delivered to it.
        ConstellationHelper.liveData.observe(this, FunctionObserver(2, h0_2(this, 22)))
        ConstellationHelper.launchLoad(this)
        // The coroutine is cancelled automatically when the activity's lifecycle reaches
        // destroyed.
        lifecycleScope.launch { collectDetailFlagCoroutine() }
        this.setupViewPager()
        (mViewBinding.d_3 as AppCompatImageView).setOnClickListener(d_2(this, 14))
    }

    fun setupViewPager() {
        val type = this.type
        ConstellationHelper.initConstellations()
        // If constellations is empty, the fallback to constellations[0] throws
        // IndexOutOfBoundsException, so the list must hold at least one entry here.
        val constellations = ConstellationHelper.constellations
        // Falls back to the first constellation when the current type is not found
        val currentInfo = constellations.find { it.type == type } ?: constellations[0]
        (mViewBinding.o as AppCompatTextView).setText(currentInfo.nameResId)
        (mViewBinding.g as AppCompatImageView).setImageResource(
            ConstellationHelper.getConstellationIcon(this.type)
        )
        // The same list of keys 1 to 5 goes to both the adapter and i_2, so pager and tabs work
        // from identical entries in the same order.
        val mutableListOf = arrayListOf(1, 2, 3, 4, 5)
        // The adapter is created with the current type, so the pages belong to the constellation
        // chosen at this moment; the offscreen limit of 1 set next keeps one neighbouring page on
        // each side alive.
        val horoscopePagerAdapter = HoroscopePagerAdapter(
            this, this.type,
            mutableListOf
        )
        (mViewBinding.p as ViewPager2).setOffscreenPageLimit(1)
        (mViewBinding.p as ViewPager2).setAdapter(horoscopePagerAdapter)
        val tabConfigurationStrategy = i_2(
            3,
            this,
            mutableListOf
        )
        // TabLayoutMediator.attach throws IllegalStateException when the ViewPager2 has no adapter
        // yet, which is why setAdapter is called before this step.
        val viewPager: ViewPager2 = mViewBinding.p as ViewPager2
        TabLayoutMediator(mViewBinding.i as TabLayout, viewPager, tabConfigurationStrategy).attach()
    }
}
