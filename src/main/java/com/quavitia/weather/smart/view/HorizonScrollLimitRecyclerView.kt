/*
 * Keeps horizontal drags for this list. On each move it compares horizontal and vertical travel
 * since the down event. While horizontal travel is larger, it asks the parent not to intercept;
 * otherwise the parent is allowed to intercept again.
 */
package com.quavitia.weather.smart.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizonScrollLimitRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private var touchStartX: Float = 0f
    private var touchStartY: Float = 0f
    var enableDealTouchEvent = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, touches go straight to RecyclerView and the parent's intercept state is
        // left unchanged.
        if (!enableDealTouchEvent) {
            return super.dispatchTouchEvent(ev)
        }
        Log.d("CoordinatorRecyclerView", "dispatchTouchEvent: ${ev.action}")
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The offset is not symmetric: moving 60px right gives dx 0, while moving 60px
                // left gives 120.
                val dx = touchStartX - ev.x + 60 // 附加个移动阈值
                val dy = touchStartY - ev.y
                parent.requestDisallowInterceptTouchEvent(abs(dx) > abs(dy))
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
