/*
 * Inflates the smart alert page and holds its views, so the alert fragment switches between the
 * list and the detail panel through fields. inflate builds it: it looks up each required view by
 * id and fails as soon as one is absent, and getRoot returns the inflated view.
 */
package alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvaro.weather.smart.R

/**
 * Binding of the smart alert page (smart_alert_remind_layout): the list of alerts and tips, and
 * the detail panel of one alert (title, description, original text, source, advice, start and
 * end time) that replaces the list.
 */
class SmartAlertRemindBinding(
    val rootView: View,
    val rvList: RecyclerView,
    val divAlertDetail: FrameLayout,
    val tvAlertDetailTitle: TextView,
    val tvAlertDetailDescription: TextView,
    val divAlertDetailOriginalText: View,
    val tvAlertDetailOriginalText: TextView,
    val divAlertDetailSource: View,
    val tvAlertDetailSource: AppCompatTextView,
    val divAlertDetailAdvice: ConstraintLayout,
    val tvAlertDetailAdvice: TextView,
    val tvAlertDetailStartTime: TextView,
    val tvAlertDetailEndTime: AppCompatTextView,
) : ViewBinding {
    /**
     * Gives back the view inflate created, the one the fragment returns from onCreateView.
     */
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the page; throws naming the first view the layout lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SmartAlertRemindBinding {
            // attachToRoot is false, so the parent only supplies layout params and the caller adds
            // the view, as a fragment's onCreateView must.
            val view = inflater.inflate(R.layout.smart_alert_remind_layout, parent, false)
            // T comes from the constructor parameter each call fills; a missing id gives a
            // NullPointerException whose message holds the id's resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return SmartAlertRemindBinding(
                view,
                find(R.id.rv_list),
                find(R.id.div_alert_detail),
                find(R.id.tv_alert_detail_title),
                find(R.id.tv_alert_detail_description),
                find(R.id.div_alert_detail_original_text),
                find(R.id.tv_alert_detail_original_text),
                find(R.id.div_alert_detail_source),
                find(R.id.tv_alert_detail_source),
                find(R.id.div_alert_detail_advice),
                find(R.id.tv_alert_detail_advice),
                find(R.id.tv_alert_detail_start_time),
                find(R.id.tv_alert_detail_end_time),
            )
        }
    }
}
