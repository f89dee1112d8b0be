/*
 * Draws a horizontal row of dots with one extra cursor dot that slides across them as a ViewPager2
 * scrolls. The page callback stores the page index and scroll fraction through setData, which
 * redraws. onDraw paints every dot, then the cursor at a position taken from those two values.
 * onMeasure sizes the view from dataSize, the dot radius, the gap and the padding.
 * setViewPagerListener must be called to connect a pager, and the callback is unregistered when
 * the view leaves the window.
 */
package com.weather.lib_common_api.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import java.util.Locale

class CursorIndicatorView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    init {
        // RTL layouts are handled by mirroring the whole view
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        setWillNotDraw(false)
        if (isRtl) {
            rotation = 180f
        }
    }

    /**
     * This is the fraction of the way from the selectedIndex dot to the next one; onDraw moves the
     * cursor by this fraction of one dot step.
     */
    @JvmField var offset = 0f // 游标的位置 0～1
    @JvmField var selectedIndex = 0 // 游标的位置

    /**
     * 数据集大小
     */
    var dataSize: Int = 0 // 数据总个数
        set(value) {
            // The view is only laid out again when the count really changes, because onMeasure's
            // width depends on it.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * 游标点半径
     */
    var pointRadius = TypedValue.applyDimension(1, 3f, Resources.getSystem().displayMetrics) // 点半径
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Unit 1 is dip, so this is 6dp turned into pixels with the system display metrics, the same
     * as the 3dp radius.
     */
    var pointDis = TypedValue.applyDimension(1, 6f, Resources.getSystem().displayMetrics) // 点间距
    /**
     * These padding values are raw pixels, not dp.
     */
    private val padding: Rect = Rect(5, 5, 5, 5) // 背景的内边距
    private val dotPaint: Paint = Paint().apply { // 点画笔
        isAntiAlias = true
        strokeWidth = 1f
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val selectedPaint: Paint = Paint().apply { // 游标画笔
        isAntiAlias = true
        strokeWidth = 1f
        style = Paint.Style.FILL
        color = Color.BLUE
    }

    private fun setData(selectedIndex: Int, offset: Float) {
        this.selectedIndex = selectedIndex
        this.offset = offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var centerX = padding.left + pointRadius
        val centerY = padding.top + pointRadius
        for (i in 0 until dataSize) { // 绘制指示器点
            canvas.drawCircle(centerX, centerY, pointRadius, dotPaint)
            // The step between dot centers is the diameter plus the gap: with a radius of 3 and a
            // gap of 6 it is 12.
            centerX += pointRadius * 2 + pointDis
        }

        // 绘制游标
        centerX = padding.left + pointRadius + (pointRadius * 2 + pointDis) * selectedIndex
        // The cursor is drawn after the dots so it covers them. For example, with padding 5,
        // radius 3, step 12, selectedIndex 2 and offset 0.5: 5+3+24=32, plus 6 gives 38, halfway
        // between dot 2 at 32 and dot 3 at 44.
        canvas.drawCircle(centerX + offset * (pointRadius * 2 + pointDis), centerY, pointRadius, selectedPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (dataSize <= 0) {
            setMeasuredDimension(0, 0)
            return
        }
        //计算指示器需要宽高
        val pointsW = pointRadius * 2 * dataSize + pointDis * (dataSize - 1)
        val w = (pointsW + padding.left + padding.right).toInt()
        val h = (pointRadius * 2 + padding.top + padding.bottom).toInt()
        setMeasuredDimension(w, h)
    }

    val callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // position is the page on the left and positionOffset is the fraction toward the next
            // page, which matches selectedIndex and offset.
            setData(position, positionOffset)
        }
    }

    private var viewPager: ViewPager2? = null
    /**
     * 配置viewPager 2.X
     */
    fun setViewPagerListener(viewPager2: ViewPager2) {
        viewPager2.registerOnPageChangeCallback(callback)
        // The pager is kept so that onDetachedFromWindow can unregister the same callback.
        viewPager = viewPager2
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.unregisterOnPageChangeCallback(callback)
    }
}
