package app.vip.ui

import android.view.View
import android.widget.TextView
import cardsource.CardInfo
import fenvaro.iab.lib.vip.ViewIdResources

/**
 * One offer row of the VIP page: it shows [card]'s name and descriptions, and marks itself when
 * it is the selected offer.
 */
class OfferItem(val itemView: View, val card: CardInfo) {
    init {
        val context = itemView.context
        itemView.findViewById<TextView>(ViewIdResources._quavitia_iab_offer_tv_title)?.text = card.name
        itemView.findViewById<TextView>(ViewIdResources._quavitia_iab_offer_tv_des)?.text = card.getDescription(context)
        itemView.findViewById<TextView>(ViewIdResources._quavitia_iab_offer_tv_str_thu)?.text = card.getShortDescription(context)
        itemView.isEnabled = card.isEnabled
    }

    fun select(selected: Boolean) {
        itemView.isSelected = selected
        itemView.findViewById<View>(ViewIdResources._quavitia_iab_offer_TickRadioButton)?.isSelected = selected
        itemView.findViewById<View>(ViewIdResources._quavitia_iab_offer_highlight_bg)?.visibility =
            if (selected) View.VISIBLE else View.INVISIBLE
    }
}
