/*
 * Draws a white 3-pixel rectangle outline around each child currently attached to the
 * RecyclerView. It draws in onDraw, so the lines sit beneath the item views.
 */
package app.ui.holders

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class ItemBorderDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Uses each child's layout bounds; the stroke is centred on these edges, so adjacent
            // rows' bottom and top lines overlap.
            val left = child.left.toFloat()
            val right = child.right.toFloat()
            val top = child.top.toFloat()
            val bottom = child.bottom.toFloat()

            c.drawLine(left, top, right, top, paint)
            c.drawLine(left, bottom, right, bottom, paint)
            c.drawLine(left, top, left, bottom, paint)
            c.drawLine(right, top, right, bottom, paint)
        }
    }
}
