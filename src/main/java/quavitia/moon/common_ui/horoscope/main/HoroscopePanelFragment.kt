/*
 * Shows one horoscope detail panel for a data type and constellation type, backed by the
 * activity-scoped HoroscopeViewModel. onCreate reads both values from the fragment arguments, so
 * they must be set before onCreateView runs. onCreateView inflates the layout and wires the
 * binding by hand. It then starts collecting the view model's data flow for that pair into a q_2
 * collector and asks the view model to refresh. The underlined retry text runs the same refresh on
 * each click, and the companion helpers split list strings and fill prediction cards.
 */
package quavitia.moon.common_ui.horoscope.main

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.datastore.core.q_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import quavitia.moon.common_ui.R
import itembinding.HoroscopeInfoItemBinding
import kotlinx.coroutines.launch
import panelbinding.HoroscopeDetailBinding

/**
 * Looks up a view that the layout must contain and fails with the same message as generated view bindings.
 */
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class HoroscopePanelFragment : Fragment() {

    companion object {
        const val KEY_DATA_TYPE = "KEY_DATA_TYPE"

        const val KEY_CONSTELLATION_TYPE = "KEY_CONSTELLATION_TYPE"

        /**
         * Splits only on the first delimiter in array order that s contains, so mixed separators
         * stay partly joined: "A, B，C" splits on "," into ["A", "B，C"]. With no delimiter the
         * trimmed string is the single item, so an empty string gives one empty entry.
         */
        fun parseList(s: String): List<String> {
            val delimiters = arrayOf(",", "、", "،", "，")
            val delimiter = delimiters.firstOrNull { s.contains(it) }
            return if (delimiter == null) {
                listOf(s.trim())
            } else {
                s.split(delimiter).map { it.trim() }
            }
        }

        /**
         * Fills one included info card: the icon from a drawable resource, the title from a string
         * resource and the description as plain text.
         */
        fun bindPredictionCard(binding: HoroscopeInfoItemBinding, @DrawableRes drawableRes: Int, @StringRes itemTitle: Int, item: String) = with(binding) {
            icon.setImageResource(drawableRes)
            title.setText(itemTitle)
            description.text = item
        }
    }

    // Scoped to the host activity, so every panel in that activity shares one view model instance.
    private val viewModel by activityViewModels<HoroscopeViewModel>()

    // Assigned in onCreateView; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var mViewBinding: HoroscopeDetailBinding

    private var dataType: Int = 1

    private var constellationType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // is no arguments bundle at all.
        dataType = arguments?.getInt(KEY_DATA_TYPE) ?: 1
        constellationType = arguments?.getInt(KEY_CONSTELLATION_TYPE) ?: 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the container argument is never used.
        val rootView = layoutInflater.inflate(R.layout.base_horoscope_detail_panel, null, false)

        // The binding is assembled by hand, so the root must be a NestedScrollView and each listed
        // id must exist, or the cast or findRequiredView throws.
        mViewBinding = HoroscopeDetailBinding(
            rootView as NestedScrollView,
            rootView.findRequiredView(R.id.div_content),
            HoroscopeInfoItemBinding.bind(rootView.findRequiredView(R.id.include_emotions)),
            HoroscopeInfoItemBinding.bind(rootView.findRequiredView(R.id.include_health)),
            rootView.findRequiredView<View>(R.id.include_lucky)
                .let {
                    // The lucky include gets its own nested binding from its children, which is
                    // passed as one argument of the outer binding.
                    HoroscopeDetailBinding(
                        it as ConstraintLayout,
                        it.findRequiredView(R.id.div_card_lucky_Alphabets),
                        it.findRequiredView(R.id.div_card_lucky_color),
                        it.findRequiredView(R.id.div_card_lucky_number),
                        it.findRequiredView(R.id.div_card_tips_for_Couples),
                        it.findRequiredView(R.id.div_card_tips_for_Singles),
                        it.findRequiredView(R.id.panel_lucky_alphabets_list),
                        it.findRequiredView(R.id.panel_lucky_color_list),
                        it.findRequiredView(R.id.panel_lucky_number_list),
                        it.findRequiredView(R.id.tv_tips_for_couples),
                        it.findRequiredView(R.id.tv_tips_for_singles),
                    )
                },
            HoroscopeInfoItemBinding.bind(rootView.findRequiredView(R.id.include_personal)),
            HoroscopeInfoItemBinding.bind(rootView.findRequiredView(R.id.include_profession)),
            HoroscopeInfoItemBinding.bind(rootView.findRequiredView(R.id.include_travel)),
            rootView.findRequiredView(R.id.progressBar),
            rootView.findRequiredView(R.id.tv_prediction_cosmic_tips),
            rootView.findRequiredView(R.id.tv_retry)
        )

        // Launched on the fragment's lifecycleScope rather than the view lifecycle, so collection
        // lasts until the fragment is destroyed, not only until its view is.
        lifecycleScope.launch { viewModel.getDataFlow(constellationType, dataType).collect(q_2(this@HoroscopePanelFragment, 4)) }
        // Requests data for the same constellation and data type that the flow above was opened
        // with.
        viewModel.refresh(requireContext(), constellationType, dataType)
        // Assigning the flag replaces any paint flags the view already had.
        mViewBinding.messageView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.messageView.setOnClickListener { viewModel.refresh(requireContext(), constellationType, dataType) }

        return mViewBinding.root
    }

}
