/*
 * Serves as the mapIndexed function over offer rows: it binds each row to the offer at its
 * position and attaches a ClickDispatcher carrying that position.
 */
package app.vip.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.horoscope.ui.ClickDispatcher
import cardsource.CardInfo

internal class OfferViewBinder(
    private val offers: List<CardInfo>,
    private val fragment: Fragment,
    private val type: Int
) : (Int, View) -> OfferItem {
    override fun invoke(position: Int, itemView: View): OfferItem {
        // Type 0 needs a LandscapeBillingFragment and action 4; other types need a BillingFragment
        // and action 5, else ClassCastException.
        when (type) {
            0 -> {
                val cardInfo = offers[position]
                itemView.setOnClickListener(ClickDispatcher(position, 4, fragment as LandscapeBillingFragment))
                return OfferItem(itemView, cardInfo)
            }

            else -> {
                val cardInfo = offers[position]
                itemView.setOnClickListener(ClickDispatcher(position, 5, fragment as BillingFragment))
                return OfferItem(itemView, cardInfo)
            }
        }
    }
}
