/*
 * Shows the introduction of one constellation, chosen by the integer "type" extra of the launching
 * intent. onCreate inflates the layout, verifies three required views, wraps them in a CityInfo2,
 * applies edge-to-edge setup and a fixed background, then looks up the matching ConstellationInfo
 * to set the title and host a ConstellationIntroFragment that receives the same type in its
 * arguments.
 */
package quavitia.moon.common_ui.horoscope.introduce

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quavitia.lib_kotlin_common.promotion.ads.banner.SmallBannerAds
import com.quavitia.lib_kotlin_common.ui.BaseCommonTitleBar
import com.fenvaro.weather.R
import j9.EdgeToEdgeHelper
import kg.ConstellationIntroFragment
import app.city.CityInfo2
import app.constellation.ConstellationHelper
import app.constellation.ConstellationInfo

class ConstellationIntroduceActivity : AppCompatActivity() {

    /**
     * Holds the intent's "type" extra once onCreate has run, and is -1 when the extra is absent.
     */
    var type: Int = 0
    lateinit var mViewBinding: CityInfo2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View binding
        val view = layoutInflater.inflate(R.layout.ac_constellation_analysis_introduce, null, false)

        val id = R.id.fragment_layout
        val fragmentLayout = view.findViewById<FrameLayout?>(id)
        if (fragmentLayout == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id)))
        }

        val id1 = R.id.small_banner_ads
        val smallBannerAds = view.findViewById<SmallBannerAds?>(id1)
        if (smallBannerAds == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id1)))
        }

        val id2 = R.id.title_bar
        val titleBar = view.findViewById<BaseCommonTitleBar?>(id2)
        if (titleBar == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id2)))
        }

        // The cast requires the inflated layout's root to be a ConstraintLayout, and the title bar
        // passed here is later read back through secondary.
        mViewBinding = CityInfo2(view as ConstraintLayout, 9, fragmentLayout, titleBar)
        setContentView(view)
        EdgeToEdgeHelper.setup(this, mViewBinding.root as ConstraintLayout)
        this.type = this.getIntent().getIntExtra("type", -1)
        getIntent().getBooleanExtra("isZodiac", false)
        (mViewBinding.root as ConstraintLayout).setBackgroundResource(
            R.drawable.ic_base_sun_constellation_page_bg
        )

        ConstellationHelper.initConstellations()
        val currentInfo: ConstellationInfo? =
            ConstellationHelper.constellations.find { info -> info.type == type }
        // When no constellation has this type, for example a missing extra leaving type at -1, the
        // screen keeps its default title and shows no fragment.
        if (currentInfo != null) {
            (mViewBinding.secondary as BaseCommonTitleBar).setTitle(currentInfo.nameResId)

            val fragmentManager: FragmentManager = this.supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            val containerId: Int = R.id.fragment_layout
            val type = this.type
            val args = Bundle()
            // The fragment gets the type through its arguments, which the FragmentManager keeps
            // together with the fragment across recreation.
            args.putInt("type", type)
            val dialogFragment: Fragment = ConstellationIntroFragment()
            dialogFragment.setArguments(args)

            // On recreation the FragmentManager restores the earlier fragment by itself, so adding
            // only on first creation avoids a duplicate; commitAllowingStateLoss does not throw if
            // the activity state has already been saved.
            if (savedInstanceState == null) {
                transaction.add(containerId, dialogFragment)
                transaction.commitAllowingStateLoss()
            }
        }
    }
}
