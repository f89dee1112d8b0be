/*
 * Routes a debounced click to one of nine actions chosen by kind. Each action first casts target
 * to the activity, fragment or card holder that kind expects. Several actions open a screen
 * through AdLauncher rather than calling startActivity directly. Others close the drawer after
 * opening feedback, flip the icon test's day mode, request location permissions or show an ad
 * through AdManager.
 */
package app.task

import android.Manifest
import android.app.Activity
import android.content.Intent
import ads.AdLauncher
import app.binding.ButtonCardBinding
import app.binding.HomeDrawerBinding
import app.click.DebouncedClickListener
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.ui.activity.AlertListActivity
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity
import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity
import com.fenvaro.weather.ui.activity.LocalTyphoonActivity
import com.fenvaro.weather.ui.activity.MainActivity
import com.fenvaro.weather.ui.activity.RadarWeatherActivity
import com.fenvaro.weather.ui.activity.TestIconActivity
import com.fenvaro.weather.ui.activity.launch_guide.LaunchLocationNewActivity
import ads.AdManager
import app.weather.detail.WeatherCardBinder
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import app.ui.WeatherFragment

/**
 * Click action for several weather screens, selected by [kind].
 */
class WeatherClickAction(
    val target: Any,
    val kind: Int,
) : DebouncedClickListener() {

    override fun onDebouncedClick() {
        // A target whose type does not match kind fails its cast with ClassCastException.
        when (kind) {
            0 -> (target as AlertListActivity).onBackPressed()
            1 -> {
                // Feedback starts with the extra ui_mode set to 1 before the drawer closes, and
                // the drawer comes from the activity's binding cast to HomeDrawerBinding.
                val ctx = (target as MainActivity)
                ctx.startActivity(
                    Intent(ctx, FeedbackActivity::class.java)
                        .putExtra("ui_mode", 1)
                )
                (ctx.binding as HomeDrawerBinding).drawer.closeDrawers()
            }
            // Opens the typhoon screen from the radar screen, with the ad handling left to
            // AdLauncher.
            2 -> AdLauncher.startActivityWithAd(
                target as RadarWeatherActivity,
                LocalTyphoonActivity::class.java,
            )
            3 -> {
                // The static flag is toggled before the label is set, so the button text shows the
                // newly selected mode.
                TestIconActivity.dayMode = !TestIconActivity.dayMode
                val activity = target as TestIconActivity
                if (TestIconActivity.dayMode) {
                    (activity.binding as ButtonCardBinding).btnAdd.text = "当前设置为白天"
                } else {
                    (activity.binding as ButtonCardBinding).btnAdd.text = "当前设置为黑夜"
                }
            }
            4 -> {
                // Asks for fine and coarse location together in one launch of the activity's
                // permissionLauncher2.
                val launcher = (target as LaunchLocationNewActivity).permissionLauncher2
                launcher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                )
            }
            5 -> {
                val ctx = (target as WeatherFragment).context
                AdLauncher.startActivityWithAd(
                    ctx,
                    DataSourceChangeActivity::class.java,
                )
                // Besides the launch above, an ad is shown on the hosting activity, with the empty
                // string, false and null passed as given.
                val activity = ctx as Activity
                AdManager.getInstance(BaseApplication.instance).show(activity, "", false, null)
            }
            6 -> {
                // Card-holder kinds take their context from holder.itemView instead of from an
                // activity target.
                val holder = target as WeatherCardBinder
                AdLauncher.startActivityWithAd(
                    holder.itemView.context,
                    DataSourceChangeActivity::class.java,
                )
            }
            7 -> {
                val holder = target as WeatherCardBinder
                // The value 3 is passed through to AlvaVioInfoActivity.start unchanged.
                AlvaVioInfoActivity.start(holder.itemView.context, holder.getCityIndex(), 3)
            }
            else -> {
                val holder = target as WeatherCardBinder
                val city = holder.city
                // With no city bound to the card, the click does nothing. Otherwise, the radar
                // screen opens with that city's id in the city_id extra.
                if (city != null) {
                    val ctx = holder.itemView.context
                    val id = city.cityData.cityId
                    AdLauncher.startIntentWithAd(
                        ctx,
                        Intent(ctx, RadarWeatherActivity::class.java).putExtra("city_id", id),
                    )
                }
            }
        }
    }
}
