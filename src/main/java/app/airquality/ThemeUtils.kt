package app.airquality

import android.content.Context
import android.content.res.Configuration

object ThemeUtils {
    /**
     * 0 while the system shows the light theme, 1 in night mode.
     */
    @JvmStatic
    fun getThemeMode(context: Context): Int {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) 1 else 0
    }
}
