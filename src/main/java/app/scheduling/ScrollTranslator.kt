package app.scheduling

import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView
import androidx.core.widget.k_2
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

// The three values are read as views for scrolling, or as scheduler, context and event for execute()
class ScrollTranslator(
    private val translatedView: Any,
    private val scrollView: Any,
    private val barrier: Any
) : SynchronizationGuard.CriticalSection<Any?>, k_2 {

    /**
     * Places translatedView so its top edge follows the barrier's bottom as the scroll view moves,
     * e.g. barrier bottom 200, scroll top 50, scrollY 120 gives translationY 130.
     */
    override fun C(view: NestedScrollView) {
        val tvTranslated = translatedView as View
        val nsvScroll = scrollView as NestedScrollView
        val barrierObj = barrier as Barrier
        tvTranslated.translationY = (
                (barrierObj.bottom + nsvScroll.top - nsvScroll.scrollY).toFloat()
                )

    }

    /**
     * Only valid when the three constructor values are a DefaultScheduler, TransportContext and
     * EventInternal, in that order; otherwise the casts throw.
     */
    override fun execute(): Any? {
        return DefaultScheduler.a(
            translatedView as DefaultScheduler,
            scrollView as TransportContext,
            barrier as EventInternal
        )
    }
}
