/*
 * Suspends while it collects VipConfig.instance's vipFlow into a q_2 built from the sale view and
 * 6.
 */
package app.vip.sale

import androidx.datastore.core.q_2
import fenvaro.iab.lib.vip.VipConfig
import fenvaro.iab.lib.vip.cos_view.QuavitiaVipSaleBaseView

class SaleViewLoader(val saleView: QuavitiaVipSaleBaseView) {
    suspend fun load() {
        val api = VipConfig.instance
        api.vipFlow.collect(q_2(saleView, 6))
    }
}
