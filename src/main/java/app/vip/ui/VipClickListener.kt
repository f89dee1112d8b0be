/*
 * Handles the billing screen's buttons, chosen by the action code: 0 finishes the activity, 1
 * restores purchases, 2 shows the terms dialog, and any other code buys the selected offer.
 */
package app.vip.ui

import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.billing.IabStringIds
import app.weather.cache.CityDataStore
import fenvaro.iab.lib.vip.StringIdResources
import fenvaro.iab.lib.vip.VipConfig
import kotlinx.coroutines.launch

class VipClickListener(
    private val fragment: LandscapeBillingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.activity?.finish()
            }

            1 -> {
                fragment.lifecycleScope.launch {
                    fragment.showToast(IabStringIds.quavitia_iab_Restoring)
                    val app = fragment.getBilling()
                    app.queryPurchases()
                    // Restore success is judged by the isVipNow flag, read after queryPurchases
                    // returns, from CityDataStore's target cast to SharedPreferences; a null
                    // instance throws.
                    if ((CityDataStore.instance!!.target as SharedPreferences).getBoolean("isVipNow", false)) {
                        fragment.showToast(StringIdResources.quavitia_iab_vip_VipActivated)
                    } else {
                        fragment.showToast(StringIdResources.quavitia_iab_vip_RestoreButNotVip)
                    }
                }
            }

            2 -> {
                AlertDialog.Builder(fragment.requireActivity()).run {
                    setTitle(StringIdResources.quavitia_iab_vip_TermsAndService)
                    setMessage(StringIdResources.quavitia_iab_vip_TermsAndServiceArticle)
                    show()
                }
            }

            else -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // getOrNull skips the purchase when selectedIndex is out of range, such as -1
                    // after an empty offer list; the launch is tied to the fragment's view
                    // lifecycle.
                    fragment.offers.getOrNull(fragment.selectedIndex)?.card?.let {
                        VipConfig.purchase(fragment.requireActivity(), it)
                    }
                }
            }
        }
    }
}
