package clicks

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * Clicks on the constellation select page: [kind] 0 (the "calculate your constellation" link)
 * opens the constellation introduction, 1 (back) closes [activity].
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.startActivity(
                Intent().setClassName(activity, "quavitia.moon.common_ui.horoscope.introduce.ConstellationIntroduceActivity")
            )
            else -> activity.finish()
        }
    }
}
