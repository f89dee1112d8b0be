/*
 * Implements one flow collector whose emit behaviour is chosen by the integer c, with d holding
 * the target that each branch casts to its own type. Code 0 forwards values into a send channel.
 * Code 2 captures a value and then aborts the flow. Code 3 spins an image when the value is false.
 * Code 4 renders a horoscope UI state into a fragment's views, code 5 wraps a nullable bean into a
 * UI state on a shared flow, and any other code, including 1, hands an offers state to a sale
 * view. If c and d are mismatched, the first emit fails with a cast exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import panelbinding.HoroscopeDetailBinding
import itembinding.HoroscopeInfoItemBinding
import kotlinx.coroutines.channels.SendChannel
import fenvaro.iab.lib.vip.cos_view.QuavitiaVipSaleBaseView
import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean
import result.HoroscopeResult as UiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.MutableSharedFlow
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity
import quavitia.moon.common_ui.horoscope.main.HoroscopePanelFragment
import quavitia.moon.common_ui.horoscope.view.LuckyColorPanel
import quavitia.moon.common_ui.horoscope.view.LuckyMemberPanel
import ya.OffersState
import com.fenvaro.weather.R
import java.util.ArrayList

class q_2(val d: Any?, val c: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (c) {
            // send suspends while the channel cannot take the value, so the upstream flow is held
            // back until the channel accepts it.
            0 -> (d as SendChannel<Any?>).send(value)
            2 -> {
                ((d as Ref.ObjectRef<Any?>).element) = value
                // The value is stored before the throw, so the ref keeps the value that ended
                // collection. The exception carries this collector so that the collecting code can
                // recognise its own abort and stop the upstream flow.
                throw AbortFlowException(this)
            }
            3 -> {
                // Only a false value starts the animation, and true values do nothing.
                // rotation(360f) animates to an absolute angle over 1000 ms rather than by a
                // relative amount.
                if (!(value as Boolean)) {
                    ((d as ConstellationHoroscopeDetailActivity).mViewBinding.d_3 as AppCompatImageView)
                        .animate().rotation(360.0f).setDuration(1000L).start()
                }
            }
            4 -> {
                val event = value as UiState
                Log.i("HoroscopeFragment", "callback ui: $event")
                val fragment = d as HoroscopePanelFragment
                val type = event.state
                // 1: data loaded, 0: loading, otherwise: no data
                if (type != 1) {
                    // Each branch leaves exactly one of progress, content and message visible. Any
                    // state other than 0 and 1, such as the 2 that branch 5 produces, shows only
                    // the message view.
                    if (type == 0) {
                        (fragment.mViewBinding.progressView as ProgressBar).visibility = View.VISIBLE
                        (fragment.mViewBinding.contentView as LinearLayout).visibility = View.GONE
                        fragment.mViewBinding.messageView.visibility = View.GONE
                    } else {
                        (fragment.mViewBinding.progressView as ProgressBar).visibility = View.GONE
                        (fragment.mViewBinding.contentView as LinearLayout).visibility = View.GONE
                        fragment.mViewBinding.messageView.visibility = View.VISIBLE
                    }
                } else {
                    (fragment.mViewBinding.progressView as ProgressBar).visibility = View.GONE
                    (fragment.mViewBinding.contentView as LinearLayout).visibility = View.VISIBLE
                    fragment.mViewBinding.messageView.visibility = View.GONE
                    // State 1 requires non-null data. A loaded state with null data throws a
                    // NullPointerException here, after the content view has already been made
                    // visible.
                    val bean = event.data!!
                    bean.special?.getLucky_color_codes()
                    // One translucent white, with alpha 0x20 over full RGB, is parsed once and
                    // applied to all ten cards: five inside the luck panel and five prediction
                    // item cards.
                    val cardColor = Color.parseColor("#20FFFFFF")
                    ((fragment.mViewBinding.luckView as HoroscopeDetailBinding).emotionsCard as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.luckView as HoroscopeDetailBinding).healthCard as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.luckView as HoroscopeDetailBinding).contentView as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.luckView as HoroscopeDetailBinding).luckView as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.luckView as HoroscopeDetailBinding).personalCard as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.healthCard as HoroscopeInfoItemBinding).cardView as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.travelCard as HoroscopeInfoItemBinding).cardView as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.emotionsCard as HoroscopeInfoItemBinding).cardView as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.personalCard as HoroscopeInfoItemBinding).cardView as CardView)
                        .setCardBackgroundColor(cardColor)
                    ((fragment.mViewBinding.professionCard as HoroscopeInfoItemBinding).cardView as CardView)
                        .setCardBackgroundColor(cardColor)
                    val prediction = bean.prediction
                    // With a null prediction the cards are recoloured, but no tips, colours,
                    // numbers or prediction text are rebound, so those views keep whatever they
                    // showed before.
                    if (prediction != null) {
                        val luck = prediction.getLuck()
                        // Colour codes come from the special section and colour names come from
                        // the luck section, and the two lists are paired by position below.
                        val luckyColorCodes = bean.special?.getLucky_color_codes()
                        fragment.mViewBinding.tipsText.text = luck.getCosmic_tips()
                        val luckPanel = fragment.mViewBinding.luckView as HoroscopeDetailBinding
                        val luckyColor = luck.getLucky_color()
                        if (luckyColor != null) {
                            val colors = HoroscopePanelFragment.parseList(luckyColor)
                            val colorPanel = luckPanel.travelCard as LuckyColorPanel
                            // Both lists are cleared before they are refilled, so repeated emits
                            // do not pile up entries.
                            colorPanel.colorCodes.clear()
                            colorPanel.colorNames.clear()
                            if (luckyColorCodes != null && !luckyColorCodes.isEmpty()) {
                                // Codes and names are cut to the shorter list so that each code
                                // lines up with a name. For example, 3 codes and 5 names keep 3 of
                                // each, and 0 names keep none.
                                val min = Math.min(luckyColorCodes.size, colors.size)
                                if (min > 0) {
                                    colorPanel.colorCodes.addAll(luckyColorCodes.subList(0, min))
                                    colorPanel.colorNames.addAll(colors.subList(0, min))
                                }
                            } else {
                                // When there are no codes, every name is kept and given a fully
                                // transparent code, so the two lists still have equal length.
                                colorPanel.colorNames.addAll(colors)
                                val size = colors.size
                                // transparent placeholder for every color without a code
                                for (i in 0 until size) {
                                    colorPanel.colorCodes.add("#00000000")
                                }
                            }
                            // Both lists are capped at four entries after pairing. For example, 6
                            // names with no codes become 4 names and 4 transparent codes.
                            if (colorPanel.colorCodes.size > 4) {
                                colorPanel.colorCodes = colorPanel.colorCodes.subList(0, 4).toCollection(ArrayList())
                            }
                            if (colorPanel.colorNames.size > 4) {
                                colorPanel.colorNames = colorPanel.colorNames.subList(0, 4).toCollection(ArrayList())
                            }
                            // lightColors is rebuilt from the capped codes and keyed by the code
                            // string, so a repeated code produces a single entry.
                            val lightColors = colorPanel.lightColors
                            lightColors.clear()
                            for (hexColor in colorPanel.colorCodes) {
                                // Each code needs at least six hex digits after an optional
                                // leading # sign, and only the first six are read. Shorter strings
                                // throw StringIndexOutOfBoundsException and non-hex digits throw
                                // NumberFormatException, which ends the rest of this emit.
                                val digits = hexColor.removePrefix("#")
                                val red = digits.substring(0, 2).toInt(16)
                                val green = digits.substring(2, 4).toInt(16)
                                // A colour counts as light when its weighted luma reaches 0.7 on a
                                // 0..1 scale. For example, #FFFFFF gives 1.0, which is light, and
                                // #808080 gives 128/255, about 0.50, which is not.
                                val blue = digits.substring(4, 6).toInt(16)
                                // perceived brightness of the color
                                lightColors[hexColor] =
                                    (blue * 0.114 + (green * 0.587 + red * 0.299)) / 255.0 >= 0.7
                            }
                            // invalidate requests a redraw so the panel draws the new lists and
                            // light flags.
                            colorPanel.invalidate()
                        }
                        val luckyNumber = luck.getLucky_number()
                        // A null lucky number or alphabet string skips setItems, so that panel
                        // keeps its earlier items.
                        if (luckyNumber != null) {
                            val numbers = HoroscopePanelFragment.parseList(luckyNumber)
                            (luckPanel.progressView as LuckyMemberPanel).setItems(numbers)
                        }
                        val luckyAlphabets = luck.getLucky_alphabets()
                        if (luckyAlphabets != null) {
                            val alphabets = HoroscopePanelFragment.parseList(luckyAlphabets)
                            (luckPanel.professionCard as LuckyMemberPanel).setItems(alphabets)
                        }
                        (luckPanel.messageView as AppCompatTextView).text = luck.getTips_for_singles()
                        luckPanel.tipsText.text = luck.getTips_for_couples()
                        // Each of the five item cards gets its own icon, its title string and the
                        // matching section of the prediction.
                        HoroscopePanelFragment.bindPredictionCard(
                            fragment.mViewBinding.healthCard as HoroscopeInfoItemBinding,
                            R.drawable.ic_base_horoscope_health,
                            R.string.horoscope_title_health,
                            prediction.getHealth()
                        )
                        HoroscopePanelFragment.bindPredictionCard(
                            fragment.mViewBinding.emotionsCard as HoroscopeInfoItemBinding,
                            R.drawable.ic_base_horoscope_emotions,
                            R.string.horoscope_title_emotions,
                            prediction.getEmotions()
                        )
                        HoroscopePanelFragment.bindPredictionCard(
                            fragment.mViewBinding.personalCard as HoroscopeInfoItemBinding,
                            R.drawable.ic_base_horoscope_personal,
                            R.string.horoscope_title_personal,
                            prediction.getPersonal()
                        )
                        HoroscopePanelFragment.bindPredictionCard(
                            fragment.mViewBinding.travelCard as HoroscopeInfoItemBinding,
                            R.drawable.ic_base_horoscope_travel,
                            R.string.horoscope_title_travel,
                            prediction.getTravel()
                        )
                        HoroscopePanelFragment.bindPredictionCard(
                            fragment.mViewBinding.professionCard as HoroscopeInfoItemBinding,
                            R.drawable.ic_base_horoscope_profession,
                            R.string.horoscope_title_profession,
                            prediction.getProfession()
                        )
                    }
                }
            }
            5 -> {
                val bean = value as HoroscopeBean?
                val flow = d as MutableSharedFlow<Any?>
                // A null bean becomes state 2, which branch 4 renders as the no-data message, and
                // any bean becomes state 1. emit on a MutableSharedFlow may suspend while its
                // buffer is full.
                if (bean == null) flow.emit(UiState(2, null))
                else flow.emit(UiState(1, bean))
            }
            else -> (d as QuavitiaVipSaleBaseView).buildContent(value as OffersState)
        }
    }
}
