/*
 * Holder shared by the alert, cloth and picture tip cards, chosen by tipsType from the constants
 * below. Alert and cloth use the binding returned by n_2.a in init. Any other type expects a
 * CityTipsBinding that the caller assigns before the first bind, as TipsAdapter does. Each bind
 * fills the card only when the pair's first value has the type its branch expects.
 */
package app.welvino

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.model.n_2
import androidx.viewbinding.ViewBinding

import app.weather.smart.SoldeNorSummary

import com.fenvaro.weather.smart.R

import databinding.CityTipsBinding

import horoscope.ConstellationTip

class TipsViewHolder(private val tipsType: Int, itemView: View) : BindingViewHolder(itemView) {

    /**
     * Stays unset for VIEW_TYPE_TIPS until the caller assigns it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    init {
        when (tipsType) {
            VIEW_TYPE_ALERT -> binding = n_2.a(itemView)

            VIEW_TYPE_CLOTH -> binding = n_2.a(itemView)
        }
    }

    override fun bind(dataPair: Pair<*, *>) {
        when (tipsType) {
            VIEW_TYPE_ALERT -> {
                // A first value of any other type sets nothing, leaving the text and click
                // listener from an earlier bind in place.
                if (dataPair.first is SoldeNorSummary) {
                    (binding as n_2).apply {
                        (f as AppCompatImageView).setImageResource(R.drawable.ic_smart_warning)
                        (g as AppCompatTextView).text = (dataPair.first as SoldeNorSummary).title
                        (i as AppCompatTextView).text = (dataPair.first as SoldeNorSummary).content
                        (d as ConstraintLayout).setOnClickListener {
                            // A click reports the holder's viewType, which TipsAdapter sets to its
                            // style, together with the clicked item.
                            themeHolder?.onTipsClick(viewType, dataPair.first)
                        }
                    }
                }
            }

            VIEW_TYPE_CLOTH -> {
                if (dataPair.first is String) {
                    (binding as n_2).apply {
                        (f as AppCompatImageView).setImageResource(R.drawable.ic_smart_coats)
                        (g as AppCompatTextView).setText(R.string.w_smart_cloth_recommend_title)
                        (i as AppCompatTextView).text = dataPair.first as String
                        (d as ConstraintLayout).setOnClickListener {
                            themeHolder?.onTipsClick(viewType, dataPair.first)
                        }
                    }
                }
            }

            else -> {
                if (dataPair.first is ConstellationTip) {
                    (dataPair.first as ConstellationTip?)?.let {
                        (binding as CityTipsBinding).apply {
                            (tvTitle as AppCompatTextView).text = it.title
                            (tvContent as AppCompatTextView).text = it.description
                            (ivIcon as AppCompatImageView).setImageResource(it.iconRes)
                            (container as ConstraintLayout).setOnClickListener { clickView ->
                                themeHolder?.onTipsClick(viewType, dataPair.first)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These constants are holder kinds, not adapter tags: TipsAdapter builds ALERT for tag 1,
     * CLOTH for tag 2 and TIPS for tag 1000.
     */
    companion object {
        const val VIEW_TYPE_ALERT = 0
        const val VIEW_TYPE_TIPS = 2
        internal const val VIEW_TYPE_CLOTH = 1
    }
}
