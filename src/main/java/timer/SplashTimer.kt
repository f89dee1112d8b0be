package timer

import android.os.CountDownTimer
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

/**
 * The splash countdown of [AbstractLaunchActivity]: it ends early once the launch mode has an ad
 * to show, else after [delayMillis], and then hands over to the next screen.
 */
class SplashTimer(private val activity: AbstractLaunchActivity, delayMillis: Long) :
    CountDownTimer(delayMillis, 100L) {

    private var done = false

    override fun onTick(millisUntilFinished: Long) {
        if (AbstractLaunchActivity.shouldShowAd(activity, true)) {
            cancel()
            onFinish()
        }
    }

    override fun onFinish() {
        if (done || activity.isFinishing || activity.isDestroyed) return
        done = true
        AbstractLaunchActivity.proceedToNext(activity)
    }
}
