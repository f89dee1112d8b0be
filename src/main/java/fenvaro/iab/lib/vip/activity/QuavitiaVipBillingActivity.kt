/*
 * Shows a billing screen drawn behind transparent status and navigation bars and hosts a
 * BillingFragment in the layout's content container. The window is set up before setContentView,
 * and the fragment receives the launching intent's extras as its arguments.
 */
package fenvaro.iab.lib.vip.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import fenvaro.iab.lib.vip.LayoutIdResources
import fenvaro.iab.lib.vip.LightNavIdResources
import fenvaro.iab.lib.vip.ViewIdResources
import app.vip.ui.BillingFragment

class QuavitiaVipBillingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge to edge: the content goes behind transparent system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val insetsController: WindowInsetsControllerCompat? =
            WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.setAppearanceLightStatusBars(false)
        // Navigation-bar icon style comes from a resource boolean, so it can differ by resource
        // qualifier.
        insetsController?.setAppearanceLightNavigationBars(
            resources.getBoolean(LightNavIdResources.quavitia_iab_vip_light_nav_portrait)
        )
        setContentView(LayoutIdResources._quavitia_iab_vip_billing)
        val fragment = BillingFragment()
        fragment.arguments = intent.extras
        // Replace rather than add, so on recreation any restored fragment is swapped for a new
        // one; the state-loss commit does not throw if state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIdResources._quavitia_iab_div_content,
                fragment
            )
            .commitAllowingStateLoss()
    }
}
