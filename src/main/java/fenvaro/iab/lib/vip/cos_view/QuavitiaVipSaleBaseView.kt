/*
 * Frame layout base for sale views, built on the application context, with an overridable
 * buildContent that returns Unit by default. Each window attach starts a job in the view tree
 * owner's lifecycle scope, and each detach cancels it.
 */
package fenvaro.iab.lib.vip.cos_view

import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication
import ya.OffersState

/**
 * Built on the application context; only subclasses can create it.
 */
abstract class QuavitiaVipSaleBaseView protected constructor() : FrameLayout(AbstractApplication.getApplication()) {
    companion object {
        const val DEFAULT_MODE = 0
    }

    private var job: Job? = null

    open fun buildContent(state: OffersState): Any {
        return Unit
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling first keeps a reattach from leaving an older job running.
        job?.cancel()
        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }
}
