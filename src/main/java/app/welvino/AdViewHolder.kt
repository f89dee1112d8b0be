/*
 * Holder for ad cards; its bind ignores the pair and leaves the inflated layout unchanged.
 */
package app.welvino

import android.view.View

class AdViewHolder(view: View) : BindingViewHolder(view) {

    override fun bind(dataPair: Pair<*, *>) {
    }
}
