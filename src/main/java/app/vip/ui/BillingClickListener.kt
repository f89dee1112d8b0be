/*
 * Routes a click on the billing screen to one of four actions, chosen by the code the listener was
 * built with. Code 0 closes the host activity, 1 restores purchases and toasts the result, 2 shows
 * the terms dialog, and any other code buys the selected offer.
 */
package app.vip.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.fenvaro.weather.R
import fenvaro.iab.lib.vip.StringIdResources
import fenvaro.iab.lib.vip.VipConfig
import kotlinx.coroutines.launch

class BillingClickListener(private val f: BillingFragment, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (code) {
            0 -> f.activity?.finish()
            // Runs in the fragment's scope rather than the view's, so the restore and its result
            // toast go on even if the view is destroyed first.
            1 -> f.lifecycleScope.launch {
                f.showToast(R.string.quavitia_iab_Restoring)
                VipConfig.instance.restore()
                val vip = VipConfig.instance.isVipNow()
                if (vip) f.showToast(StringIdResources.quavitia_iab_vip_VipActivated) else f.showToast(StringIdResources.quavitia_iab_vip_RestoreButNotVip)
            }
            2 -> AlertDialog.Builder(f.requireActivity()).apply {
                setTitle(StringIdResources.quavitia_iab_vip_TermsAndService)
                setMessage(StringIdResources.quavitia_iab_vip_TermsAndServiceArticle)
                show()
            }
            else -> f.viewLifecycleOwner.lifecycleScope.launch {
                // getOrNull turns -1 or an index past the list into null, so nothing is bought
                // until an offer has been chosen.
                f.offers.getOrNull(f.selectedIndex)?.card?.let {  VipConfig.purchase(f.requireActivity(), it) }
            }
        }
    }
}
