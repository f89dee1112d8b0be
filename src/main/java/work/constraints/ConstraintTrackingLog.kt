/*
 * Holds a shared log tag built by WorkManager's Logger.tagWithPrefix.
 */
package work.constraints

import androidx.work.Logger

public object ConstraintTrackingLog {
    @JvmField
    public val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
