/*
 * Scrolls the tips view to its next item every 5.5 s while its lifecycle owner is resumed.
 */
package app.welvino

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.quavitia.weather.smart.view.tips.ComprehensiveTipsBaseView

import kotlinx.coroutines.delay

internal class RepeatingTipsRefresh(private val tipsView: ComprehensiveTipsBaseView) {

    suspend fun run() {
        // Each resume builds a new TipsPollingLoop, so count and the 101-scroll cap start over.
        // With no lifecycle owner, nothing runs.
        tipsView.getLifecycleOwner()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            TipsPollingLoop(tipsView).run()
        }
    }

}

private class TipsPollingLoop(private val tipsView: ComprehensiveTipsBaseView) {

    var count = 0

    // 每 5.5 秒切换一次，最多 101 次
    suspend fun run() {
        do {
            delay(5500)
            tipsView.scrollToNext()
        } while (++count <= 100)
    }
}
