/*
 * Shifts one view vertically as a NestedScrollView scrolls, so that it follows a Barrier's bottom
 * edge minus the current scroll offset; the three constructor values are cast on every scroll
 * callback.
 */
package app.scheduling

import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView

// The three values are read as views for scrolling
class ScrollTranslator(
    private val translatedView: Any,
    private val scrollView: Any,
    private val barrier: Any
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // These casts throw ClassCastException on the first scroll if the constructor values are
        // not a View, a NestedScrollView and a Barrier.
        val tvTranslated = translatedView as View
        val nsvScroll = scrollView as NestedScrollView
        val barrierObj = barrier as Barrier
        // Example: barrier bottom 400, scroll view top 100, scrollY 150 gives translationY 350.
        tvTranslated.translationY = (
                (barrierObj.bottom + nsvScroll.top - nsvScroll.scrollY).toFloat()
                )

    }
}
