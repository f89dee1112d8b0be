/*
 * Inflates one offer row for each offer beyond the container's current children. For example, 3
 * offers and 1 child give 2 new views, which are returned unattached.
 */
package app.vip.ui

import android.view.View
import android.widget.LinearLayout
import cardsource.CardInfo
import fenvaro.iab.lib.vip.LayoutIdResources

class OfferViewsCoroutine(private val offers: List<CardInfo>, private val container: LinearLayout, private val fragment: BillingFragment) {

    // inflates only the offer views the container is still missing
    fun run() : List<View> = (offers.size - container.childCount).let { count ->
        buildList(count) { repeat(count) { add(fragment.layoutInflater.inflate(LayoutIdResources._quavitia_iab_vip_offer_item, null)) } }
    }
}
