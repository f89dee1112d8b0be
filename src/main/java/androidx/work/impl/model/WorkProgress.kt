package androidx.work.impl.model

import androidx.work.Data

/**
 * Progress reported for a work spec.
 */
class WorkProgress(
    @JvmField val workSpecId: String,
    @JvmField val progress: Data
)
