package app.vip.ui

import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.billing.BillingStringResources
import fenvaro.iab.lib.vip.StringIdResources
import kotlinx.coroutines.launch
import app.weather.cache.CityDataStore

class BillingClickListener(private val f: BillingFragment, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (code) {
            // Codes are 0 back, 1 restore, 2 terms, and any other value purchase.
            0 -> f.activity?.finish()
            1 -> f.lifecycleScope.launch {
                f.showToast(BillingStringResources.quavitia_iab_Restoring)
                f.getVipApi().restore()
                // Read only after restore() returns, so the flag reflects the restore result. A
                // missing flag counts as not VIP.
                val vip = (CityDataStore.instance.target as SharedPreferences).getBoolean("isVipNow", false)
                if (vip) f.showToast(StringIdResources.quavitia_iab_vip_VipActivated) else f.showToast(StringIdResources.quavitia_iab_vip_RestoreButNotVip)
            }
            2 -> AlertDialog.Builder(f.requireActivity()).apply {
                setTitle(StringIdResources.quavitia_iab_vip_TermsAndService)
                setMessage(StringIdResources.quavitia_iab_vip_TermsAndServiceArticle)
                show()
            }
            else -> f.viewLifecycleOwner.lifecycleScope.launch {
                // With selectedIndex at -1 or out of range, nothing is bought.
                f.offers.getOrNull(f.selectedIndex)?.card?.let {  f.getVipApi().purchase(f.requireActivity(), it) }
            }
        }
    }
}
