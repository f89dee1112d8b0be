package quavitia.moon.common_ui.horoscope.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of lucky numbers or letters of a horoscope, each shown in its own round badge.
 */
class LuckyMemberPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Replaces the shown badges with one per item, in order. */
    fun setItems(items: List<String>) {
        removeAllViews()
        val density = resources.displayMetrics.density
        val size = (32 * density).toInt()
        for (item in items) {
            val badge = TextView(context)
            badge.text = item
            badge.gravity = Gravity.CENTER
            badge.setTextColor(Color.WHITE)
            badge.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#33FFFFFF"))
            }
            val params = LayoutParams(size, size)
            params.marginEnd = (8 * density).toInt()
            addView(badge, params)
        }
    }
}
