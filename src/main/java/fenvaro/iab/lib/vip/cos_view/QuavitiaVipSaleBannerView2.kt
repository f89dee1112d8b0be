/*
 * Sale view that overrides the base view's buildContent for an OffersState.
 */
package fenvaro.iab.lib.vip.cos_view

import ya.OffersState

class QuavitiaVipSaleBannerView2 : QuavitiaVipSaleBaseView() {
    override fun buildContent(state: OffersState): Any {
        throw NullPointerException()
    }
}
