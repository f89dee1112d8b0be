package common

import android.content.Context

/** The statistics side's app facts (written from its caller, StatisticsEventWorker2). */
object StatisticsManager {

    /** The app's version name, or "" when the package does not give one. */
    fun getAppVersionName(context: Context): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}
