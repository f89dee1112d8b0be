/*
 * Applies the outcome of one banner ad load to its container, where type 0 means the container is
 * a SmallHorizonBannerAdView and any other type a SmallBannerAds; the container is cast to match,
 * so a mismatched type throws ClassCastException. For type 0, success stores the AdHolder, fades
 * the view in and clears loadPending, while failure removes child views and also clears
 * loadPending. Other types only show the container when a non-null ad arrives, and hide it and
 * reset started on failure.
 */
package ads

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView
import com.quavitia.lib_kotlin_common.promotion.ads.banner.SmallBannerAds

import ads.holder.AdHolder

import ads.listener.LoadListener

class BannerAdCallback(
    private val container: ViewGroup,
    private val type: Int
) : LoadListener {

    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                val ad = result as AdHolder?
                val view = container as SmallHorizonBannerAdView
                view.ad = ad
                // The animator is created once per view, so later loads into the same view do not
                // repeat the fade.
                if (view.animator == null) {
                    view.animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                        duration = 200
                    }
                    view.animator?.start()
                }
                if (view.autoVisibility) {
                    view.visibility = View.VISIBLE
                }
                view.loadPending = false
            }
            else -> {
                val ad = result as AdHolder?
                if (ad != null) {
                    val view = container as SmallBannerAds
                    view.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onFailure(errorMsg: String) {
        when (type) {
            0 -> {
                val view = container as SmallHorizonBannerAdView
                // loadPending is cleared after the try, so it is reset even when removing children
                // throws.
                try {
                    view.removeAllViews()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                view.loadPending = false
            }
            else -> {
                val view = container as SmallBannerAds
                view.visibility = View.GONE
                view.started = false
            }
        }
    }

    // A banner slot takes no action of its own when the ad's remove button is tapped.
    override fun onStart() {}

    // The ad is still wanted while its slot is on screen.
    override fun canContinue(): Boolean = container.isAttachedToWindow
}
