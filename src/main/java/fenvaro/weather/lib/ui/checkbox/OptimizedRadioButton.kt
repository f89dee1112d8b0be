package fenvaro.weather.lib.ui.checkbox

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.google.android.material.motion.a_2

/**
 * A radio button whose check mark grows in (150 ms) when it gets checked.
 */
class OptimizedRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRadioButton(context, attrs) {

    override fun setChecked(checked: Boolean) {
        val changed = checked != isChecked
        super.setChecked(checked)
        if (changed && checked && isAttachedToWindow) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150
                addUpdateListener(a_2(this@OptimizedRadioButton, 3))
                start()
            }
        }
    }

    /** Draws the check mark at [fraction] (0 to 1) of its full size. */
    fun onCheckAnimationUpdate(fraction: Float) {
        buttonDrawable?.level = (fraction * 10000).toInt()
        invalidate()
    }
}
