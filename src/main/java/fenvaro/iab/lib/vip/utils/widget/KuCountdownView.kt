/*
 * Text view that carries an optional countdown timer, null until module code assigns one.
 */
package fenvaro.iab.lib.vip.utils.widget

import app.timer.KuCountdownTimer
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class KuCountdownView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    internal var timer: KuCountdownTimer? = null
}
