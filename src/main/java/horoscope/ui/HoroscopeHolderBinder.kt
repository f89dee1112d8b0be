/*
 * Renders one of two kinds of input into a holder view's binding, with the kind fixed by the mode
 * given to the constructor. The binder is itself a function of one nullable argument, so it can be
 * passed wherever a (Any?) -> Unit callback is expected. Each call casts its argument to the type
 * its mode expects. In mode 0 a horoscope result drives the spinner, the formatted prediction and
 * the luck fields. Otherwise constellation info sets the icon and name and, when present, asks the
 * horoscope repository for that constellation's data.
 */
package horoscope.ui

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quavitia.lib_moon_data.astrology.repository.HoroscopeRepository
import com.fenvaro.weather.R
import app.constellation.ConstellationHelper
import app.constellation.ConstellationInfo
import formatter.HoroscopeFormatter
import result.HoroscopeResult
import quavitia.moon.common_ui.horoscope.holder.ConHoroscopeHolderView

/**
 * Binds data to a [ConHoroscopeHolderView]. With [mode] 0 it renders horoscope loading states,
 * with any other value it renders the selected constellation.
 */
class HoroscopeHolderBinder(
    private val holderView: ConHoroscopeHolderView,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * The cast throws ClassCastException if the argument's runtime type does not match the mode,
     * so callers must pair mode 0 with HoroscopeResult values and any other mode with
     * ConstellationInfo values.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val it = p1 as HoroscopeResult?

                val holder = holderView.binding
                // A null result changes nothing, and only states 0 and 1 are handled; any other
                // state leaves the views as they were.
                it?.let {
                    when (it.state) {
                        0 -> {
                            // Handle loading state
                            holder.horoscopeContent.setVisibility(View.INVISIBLE)
                            // Clearing the luck values here means a later success that lacks a
                            // color or number shows those fields empty, not a previous result's
                            // values.
                            holder.lucky_number_tv.text = null
                            holder.lucky_color_tv.text = null
                            holder.spinner.show()
                        }
                        1 -> {
                            // Handle success state
                            holder.spinner.hide()
                            holder.horoscopeContent.setVisibility(View.VISIBLE)
                            it.data?.let { dataResponse ->
                                dataResponse.prediction?.let { predictionData ->
                                    val formatResultData = HoroscopeFormatter.format(
                                        holderView.context,
                                        predictionData
                                    )
                                    // The formatter returns a pair: the first part goes to
                                    // today_tv and the second to horoscopeContent. With no data or
                                    // prediction this is skipped, and the content view keeps
                                    // whatever text it had.
                                    holder.today_tv.text = formatResultData.first
                                    holder.horoscopeContent.text = formatResultData.second
                                }
                            }

                            // Each luck value and its label are set only when that value is
                            // non-null, so a missing color still lets the number show and the
                            // reverse. Each label is the localized string followed by a colon.
                            it.data?.let { dataResponse ->
                                dataResponse.prediction?.let { predictionData ->
                                    predictionData.getLuck().let { luck ->
                                        luck.getLucky_color()?.let { lucky_color ->
                                            holder.lucky_color_label.text =
                                                holderView.context.getString(R.string.horoscope_luck_color) + ":"
                                            holder.lucky_color_tv.text = lucky_color
                                        }
                                    }
                                }
                            }

                            it.data?.let { dataResponse ->
                                dataResponse.prediction?.let { predictionData ->
                                    predictionData.getLuck().let { luck ->
                                        luck.getLucky_number()?.let { lucky_number ->
                                            holder.lucky_number_label.text =
                                                holderView.context.getString(R.string.horoscope_luck_number) + ":"
                                            holder.lucky_number_tv.text = lucky_number
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val it = p1 as ConstellationInfo?
                Log.i("kwb-con-holder", "it = ${it?.type}")
                // With no selection, the Aries icon and name are shown as a default and no
                // horoscope request is made.
                if (it == null) {
                    holderView.binding.constellationIcon.setBackgroundResource(
                        R.drawable.ic_base_constellation_1_aries
                    )
                    holderView.binding.constellationName.setText(R.string.constellation_type_aries)

                } else {
                    holderView.binding.constellationIcon.setBackgroundResource(
                        ConstellationHelper.getConstellationIcon(it.type)
                    )
                    holderView.binding.constellationName.setText(it.nameResId)
                    // The view's context must be an AppCompatActivity, or this cast throws. The
                    // request is sent on every non-null call, even when the same constellation is
                    // shown again.
                    HoroscopeRepository.requestInfo(
                        holderView.context as AppCompatActivity,
                        it.type
                    )
                }

            }
        }
    }
}
