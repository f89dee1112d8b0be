/*
 * Builds a FrameLayout that inflates the horoscope holder layout into itself, checks that each
 * expected child view exists, and packs the views into an IncludeTwoDayBinding exposed as binding.
 * When the view is attached to a window it registers two HoroscopeHolderBinder observers, one on
 * HoroscopeRepository.horoscope and one on ConstellationHelper.liveData, with the hosting activity
 * as lifecycle owner, and then asks ConstellationHelper to start loading. The binding is complete
 * from construction onward, while data reaches the views only after attachment.
 */
package quavitia.moon.common_ui.horoscope.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.quavitia.lib_moon_data.astrology.repository.HoroscopeRepository
import com.fenvaro.weather.R
import gg.IncludeTwoDayBinding
import androidx.lifecycle.Observer
import horoscope.ui.HoroscopeHolderBinder
import app.constellation.ConstellationHelper

/**
 * The (Context, AttributeSet) signature is the one layout inflation calls when this view is
 * declared in XML; attrs goes straight to FrameLayout.
 */
class ConHoroscopeHolderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(
    context, attrs
) {
    /**
     * Assigned once at the end of init, so it is ready for the binders created on attach.
     */
    val binding: IncludeTwoDayBinding

    init {
        // Inflated without attaching and then added explicitly, so the layout root becomes this
        // FrameLayout's only child.
        var view = LayoutInflater.from(context).inflate(
            R.layout.base_item_holder_horoscope, this, false
        )
        addView(view)

        val id = R.id.con_progress_bar
        val progressBar: ContentLoadingProgressBar?
        progressBar = view.findViewById(id)
        // Each lookup fails fast with an exception naming the missing resource, so a layout
        // without one of these ids breaks construction instead of leaving a null view for later
        // code.
        if (progressBar == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id)))
        }

        val id1 = R.id.div_constellation_icon
        val constellationLl = view.findViewById<LinearLayout?>(id1)
        if (constellationLl == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id1)))
        }

        val id2 = R.id.div_lucky_color
        val luckyColorLl = view.findViewById<LinearLayout?>(id2)
        if (luckyColorLl == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id2)))
        }

        val id3 = R.id.iv_constellation_icon
        val constellationIconIv = view.findViewById<ImageView?>(id3)
        if (constellationIconIv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id3)))
        }

        val id4 = R.id.tv_constellation_name
        val constellationNameTv = view.findViewById<AppCompatTextView?>(id4)
        if (constellationNameTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id4)))
        }

        val id5 = R.id.tv_horoscope_main_desc
        val horoscopeMainDescTv = view.findViewById<AppCompatTextView?>(id5)
        if (horoscopeMainDescTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id5)))
        }

        val id6 = R.id.tv_horoscope_main_title
        val horoscopeMainTitleTv = view.findViewById<AppCompatTextView?>(id6)
        if (horoscopeMainTitleTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id6)))
        }

        val id7 = R.id.tv_lucky_color_title
        val luckyColorTitleTv = view.findViewById<AppCompatTextView?>(id7)
        if (luckyColorTitleTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id7)))
        }

        val id8 = R.id.tv_lucky_color_value
        val luckyColorValueTv = view.findViewById<AppCompatTextView?>(id8)
        if (luckyColorValueTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id8)))
        }

        val id9 = R.id.tv_lucky_number_title
        val luckyNumberTitleTv = view.findViewById<AppCompatTextView?>(id9)
        if (luckyNumberTitleTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id9)))
        }

        val id10 = R.id.tv_lucky_number_value
        val luckyNumberValueTv = view.findViewById<AppCompatTextView?>(id10)
        if (luckyNumberValueTv == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(id10)))
        }

        // Arguments are positional and must follow the constructor's order; the cast requires the
        // layout root to be a ConstraintLayout, otherwise a ClassCastException is thrown.
        binding = IncludeTwoDayBinding(
            view as ConstraintLayout,
            progressBar,
            constellationIconIv,
            constellationNameTv,
            horoscopeMainDescTv,
            horoscopeMainTitleTv,
            luckyColorTitleTv,
            luckyColorValueTv,
            luckyNumberTitleTv,
            luckyNumberValueTv,
            0
        )
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view must sit in an AppCompatActivity context, or this cast throws; the activity's
        // lifecycle decides when the observer receives values, and LiveData removes it when the
        // activity is destroyed.
        HoroscopeRepository.horoscope.observe(
            context as AppCompatActivity, Observer<Any?>(HoroscopeHolderBinder(this, 0))
        )

        // A second HoroscopeHolderBinder for the same view, told apart from the first only by its
        // second argument, 1 instead of 0.
        ConstellationHelper.liveData.observe(
            context as AppCompatActivity, Observer<Any?>(HoroscopeHolderBinder(this, 1))
        )
        // Loading starts only after both observers are registered; LiveData also passes its
        // current value, if it has one, to an observer once it becomes active.
        ConstellationHelper.launchLoad(context as AppCompatActivity)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
