package span

import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * The privacy-policy link in the terms text: a tap runs [onClick]. The text view's tap highlight
 * is cleared so the link does not stay painted after the tap.
 */
class PrivacySpan(private val onClick: () -> Unit, private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.highlightColor = Color.TRANSPARENT
        onClick()
    }
}
