/*
 * Loads the activity's application label on the default dispatcher, then sets it on the text view;
 * null without an attached activity.
 */
package app.vip.ui

import android.widget.TextView
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun appLabelCoroutine(textView: TextView, fragment: LandscapeBillingFragment) {
    val applicationLabel = withContext(Dispatchers.Default) {
        fragment.activity?.let { it.applicationInfo.loadLabel(it.packageManager) }
    }
    textView.text = applicationLabel
}
