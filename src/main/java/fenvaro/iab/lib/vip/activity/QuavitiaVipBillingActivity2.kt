/*
 * Billing screen variant that picks its fragment and navigation-bar style from the current
 * orientation: BillingFragment with the portrait flag in portrait, LandscapeBillingFragment with
 * the landscape flag otherwise. The window is made edge to edge with transparent bars before the
 * layout is inflated, and the chosen fragment gets the intent extras as arguments.
 */
package fenvaro.iab.lib.vip.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import fenvaro.iab.lib.vip.LayoutIdResources
import fenvaro.iab.lib.vip.LightNavIdResources
import fenvaro.iab.lib.vip.ViewIdResources
import app.vip.ui.BillingFragment
import app.vip.ui.LandscapeBillingFragment

class QuavitiaVipBillingActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Any orientation other than landscape, including undefined, counts as portrait.
        val portrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val insetsController: WindowInsetsControllerCompat? =
            WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.setAppearanceLightStatusBars(false)
        insetsController?.setAppearanceLightNavigationBars(
            if (portrait) {
                resources.getBoolean(LightNavIdResources.quavitia_iab_vip_light_nav_portrait)
            } else {
                resources.getBoolean(LightNavIdResources.quavitia_iab_vip_light_nav_landscape)
            }
        )
        setContentView(LayoutIdResources._quavitia_iab_vip_billing)
        val fragment: Fragment = if (portrait) {
            BillingFragment()
        } else {
            LandscapeBillingFragment()
        }
        fragment.arguments = intent.extras
        // Replace means a fragment restored after rotation is swapped for one matching the new
        // orientation.
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIdResources._quavitia_iab_div_content,
                fragment
            )
            .commitAllowingStateLoss()
    }
}
