package clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import app.constellation.ConstellationHelper
import java.util.Calendar

/**
 * Clicks on the constellation select page: [kind] 0 (the "calculate your constellation" link)
 * opens the constellation introduction of the sign whose dates (ConstellationInfo's start and end
 * month/day) hold today, 1 (back) closes [activity].
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val today = Calendar.getInstance()
                val day = (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
                ConstellationHelper.initConstellations()
                // Capricorn's range runs over the year end, so its end is before its start.
                val sign = ConstellationHelper.constellations.first {
                    val start = it.startMonth * 100 + it.startDayInMonth
                    val end = it.endMonth * 100 + it.endDayInMonth
                    if (start <= end) day in start..end else day >= start || day <= end
                }
                activity.startActivity(
                    Intent().setClassName(activity, "quavitia.moon.common_ui.horoscope.introduce.ConstellationIntroduceActivity")
                        .putExtra("type", sign.type)
                )
            }
            else -> activity.finish()
        }
    }
}
