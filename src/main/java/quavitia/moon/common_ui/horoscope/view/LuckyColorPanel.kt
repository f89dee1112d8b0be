/*
 * Draws a row of equal-width pill chips, one per paired colour code and name, each name centred on
 * its chip. The width is always the offered size, and each draw rereads the three collections.
 */
package quavitia.moon.common_ui.horoscope.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The lucky colours of a horoscope: one rounded chip per colour, filled with its code and labelled
 * with its name. The caller fills [colorCodes], [colorNames] (paired by index) and [lightColors]
 * (code to "is light"), then calls invalidate(); a light chip gets dark text, any other white.
 */
class LuckyColorPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var colorCodes: ArrayList<String> = ArrayList()

    var colorNames: ArrayList<String> = ArrayList()

    val lightColors: HashMap<String, Boolean> = HashMap()

    private val density = resources.displayMetrics.density

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    private val chip = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Without an exact height it asks for 32dp plus vertical padding, 64px at density 2 with
        // none.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            (32 * density).toInt() + paddingTop + paddingBottom
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Codes or names past the shorter list are skipped.
        val count = minOf(colorCodes.size, colorNames.size)
        if (count == 0) return
        val gap = 8 * density
        // Inner width minus the 8dp gaps is split evenly: width 300px, density 2 and three chips
        // give (300 − 32) / 3 ≈ 89.3px each, at lefts 0, 105.3 and 210.7.
        val chipWidth = (width - paddingLeft - paddingRight - gap * (count - 1)) / count
        val radius = (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            val left = paddingLeft + i * (chipWidth + gap)
            chip.set(left, paddingTop.toFloat(), left + chipWidth, (height - paddingBottom).toFloat())
            // Color.parseColor throws IllegalArgumentException on an unreadable code, which ends
            // this draw.
            fillPaint.color = Color.parseColor(colorCodes[i])
            canvas.drawRoundRect(chip, radius, radius, fillPaint)
            textPaint.color = if (lightColors[colorCodes[i]] == true) Color.BLACK else Color.WHITE
            // Moving by half of ascent plus descent centres the text vertically on the chip.
            val baseline = chip.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(colorNames[i], chip.centerX(), baseline, textPaint)
        }
    }
}
