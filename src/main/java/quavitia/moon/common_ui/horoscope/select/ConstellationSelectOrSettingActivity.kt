/*
 * Inflates the constellation select/setting screen, confirms that every required view exists, and
 * wraps the views in a BindingHolder that the rest of onCreate reads back by cast. The
 * SelectAction from the intent decides whether the two text views stay visible. Clicks go to
 * ActivityClickListener with codes 0 and 1, and the recycler view shows ConstellationHelper's list
 * in a three-column grid through SmartListAdapter. ConstellationHelper.liveData is observed for
 * this activity's lifecycle, so list updates reach the adapter.
 */
package quavitia.moon.common_ui.horoscope.select

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.core.h0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DialogHolder
import clicks.ActivityClickListener
import com.quavitia.lib_kotlin_common.promotion.ads.banner.SmallBannerAds
import quavitia.moon.common_ui.R
import app.constellation.ConstellationHelper
import j9.EdgeToEdgeHelper
import kotlin.collections.y_2
import lifecycleutil.FunctionObserver
import app.ui.widget.SmartListAdapter
import app.viewbinding.BindingHolder

class ConstellationSelectOrSettingActivity : AppCompatActivity() {

    /**
     * This is assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: BindingHolder
    /**
     * A missing "action_type" extra, or one that is not a SelectAction, falls back to the
     * activity-result mode.
     */
    lateinit var actionType: SelectAction

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.ac_constellation_select_setting, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = R.id.div_title_bar
        // The title bar and banner are only checked for presence and are not kept in the binding.
        if (y_2.f(id, view) as ConstraintLayout? != null) {
            id = R.id.iv_back
            val backView = y_2.f(id, view) as AppCompatImageView?
            if (backView != null) {
                id = R.id.rv_recycler_view
                val recyclerView = y_2.f(id, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.small_banner_ads
                    if (y_2.f(id, view) as SmallBannerAds? != null) {
                        id = R.id.tv_calculate_your_constellation
                        val calculateView = y_2.f(id, view) as TextView?
                        if (calculateView != null) {
                            id = R.id.tv_no_exclusive_constellation
                            val noExclusiveView = y_2.f(id, view) as TextView?
                            if (noExclusiveView != null) {
                                // This assumes the layout root is a ConstraintLayout; any other
                                // root throws ClassCastException.
                                val root = view as ConstraintLayout
                                mViewBinding = BindingHolder(root, backView, recyclerView, calculateView, noExclusiveView, 4)
                                setContentView(root)
                                // Runs after setContentView so it works on the attached root.
                                EdgeToEdgeHelper.setup(this, mViewBinding.primary as ConstraintLayout)
                                actionType = intent.getSerializableExtra("action_type") as? SelectAction
                                    ?: SelectAction.SELECT_CONSTELLATION_FOR_ACTIVITY_RESULT
                                // In activity-result mode both text views are hidden; the two
                                // setting modes leave them shown.
                                if (actionType == SelectAction.SELECT_CONSTELLATION_FOR_ACTIVITY_RESULT) {
                                    (mViewBinding.quinary as TextView).visibility = View.GONE
                                    (mViewBinding.quaternary as TextView).visibility = View.GONE
                                }
                                (mViewBinding.quaternary as TextView).paintFlags = Paint.UNDERLINE_TEXT_FLAG
                                (mViewBinding.quaternary as TextView).setOnClickListener(ActivityClickListener(this, 0))
                                (mViewBinding.secondary as AppCompatImageView).setOnClickListener(ActivityClickListener(this, 1))
                                (mViewBinding.tertiary as RecyclerView).layoutManager = GridLayoutManager(this, 3)
                                ConstellationHelper.initConstellations()
                                val constellations = ConstellationHelper.constellations
                                val adapter = SmartListAdapter(constellations)
                                (mViewBinding.tertiary as RecyclerView).adapter = adapter
                                adapter.callback = DialogHolder(this, 12)
                                // The observer is tied to this activity's lifecycle, so updates
                                // stop once the activity is destroyed.
                                ConstellationHelper.liveData.observe(this, FunctionObserver(3, h0_2(adapter, 23)))
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
