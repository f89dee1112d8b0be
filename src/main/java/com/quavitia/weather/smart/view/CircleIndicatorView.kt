/*
 * Draws a row of page dots for a RecyclerView. dataSize sets how many dim dots are measured and
 * drawn. Two brighter dots are then layered on top: one at selectedPosition faded by
 * selectedAlpha, and one at scrollPosition faded by scrollOffset, so two pages can be shown partly
 * lit at once. setRecycleViewListener stores the list's LinearLayoutManager and registers
 * scrollListener on it. The view is rotated 180 degrees in right-to-left locales.
 */
package com.quavitia.weather.smart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources
import java.util.Locale

class CircleIndicatorView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : View(context, attrs) {

    private val isRtl =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    /**
     * Width depends on the dot count, so a real change triggers a new layout and an equal value
     * does nothing.
     */
    var dataSize = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    var selectedPosition = 0

    var selectedAlpha = 1f

    var scrollPosition = 0

    /**
     * Read as a 0..1 fraction and scaled by 200 into the second bright dot's alpha, so 0 leaves it
     * invisible.
     */
    var scrollOffset = 0f

    /**
     * Raw pixel insets, not dp, that are added around the dots.
     */
    private val padding = Rect(5, 3, 5, 2)

    private val normalPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 1f
        style = Paint.Style.FILL
        color = Color.WHITE
        alpha = 125
    }

    private val selectedPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 1f
        style = Paint.Style.FILL
        alpha = 200
        color = Color.WHITE
    }

    var pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
        set(value) {
            field = value
            invalidate()
        }
    var pointDis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics)
    var layoutManager: LinearLayoutManager? = null

    private val scrollListener = CircleScrollListener(this, 5)

    init {
        setWillNotDraw(false)
        // Mirror the indicator for right-to-left locales
        if (isRtl) {
            rotation = 180f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dot i is centred at padding.left + r + i*(2r + pointDis); with r = 2 and pointDis = 6
        // the centres fall at 7, 17, 27.
        var x = padding.left + pointRadius
        val y = padding.top + pointRadius + 0f
        repeat(dataSize) {
            canvas.drawCircle(x, y, pointRadius, normalPaint)
            x += pointRadius * 2 + pointDis
        }
        x = padding.left + pointRadius + (pointRadius * 2 + pointDis) * selectedPosition
        // For example, selectedAlpha 0.5 gives alpha 100, half of the full 200.
        selectedPaint.alpha = (200 * selectedAlpha).toInt()
        canvas.drawCircle(x, y, pointRadius, selectedPaint)

        x = padding.left + pointRadius + (pointRadius * 2 + pointDis) * scrollPosition
        selectedPaint.alpha = (200 * scrollOffset).toInt()
        canvas.drawCircle(x, y, pointRadius, selectedPaint)


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (dataSize <= 0) {
            setMeasuredDimension(0, 0)
        } else {
            // With three dots, r = 2 and pointDis = 6, the width is 12 + 12 + 10 = 34 and the
            // height is 4 + 5 = 9.
            setMeasuredDimension(
                (2 * pointRadius * dataSize + pointDis * (dataSize - 1) + padding.left + padding.right).toInt(),
                (2 * pointRadius + padding.top + padding.bottom).toInt()
            )
        }
    }

    fun setRecycleViewListener(recyclerView: RecyclerView) {
        // The list must use a LinearLayoutManager; if it has another manager, or none, this cast
        // throws.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Removing before adding keeps only one registration when the same list is passed again.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setVisibilityByCount(visibility: Int) {
        // With zero or one dot the indicator is hidden whatever is requested; INVISIBLE still
        // keeps its space in the layout.
        if (dataSize <= 1) {
            setVisibility(INVISIBLE)
        } else {
            setVisibility(visibility)
        }
    }
}
