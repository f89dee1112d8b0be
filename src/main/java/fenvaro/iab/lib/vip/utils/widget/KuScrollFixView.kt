/*
 * Constraint layout that always measures to an exact height and passes the width spec through
 * unchanged.
 */
package fenvaro.iab.lib.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 设置了 coverHeight 时高度固定为 coverHeight 的两倍，否则与父 View 等高
 */
class KuScrollFixView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    var coverHeight: Int = 0
    private fun getParentHeight(): Int {
        return getParentView().measuredHeight
    }

    /**
     * Assumes the parent is a View; the cast throws otherwise.
     */
    private fun getParentView(): View {
        return parent as View
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A coverHeight of 300 gives an exact height of 600; zero or a negative value falls back
        // to the parent's height.
        val parentHeight = if (coverHeight > 0) {
            MeasureSpec.makeMeasureSpec(coverHeight.plus(coverHeight), MeasureSpec.EXACTLY)
        } else {
            val height = getParentHeight()
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        Log.d("QuavitiaVipBillingScrollView", "onMeasure: height=" + MeasureSpec.getSize(parentHeight))
        super.onMeasure(widthMeasureSpec, parentHeight)
    }

    /**
     * Only stores the value; it takes effect at the next measure pass, which this does not
     * request.
     */
    internal fun setCoverHeight(px: Int) {
        this.coverHeight = px
    }
}
