package app.work.tasks

import android.content.Context
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Records statistics events: one per process, its tasks (DispatchTask kind 0) run one after another on its
 * executor and write into the statistics database, opened on first use.
 */
class TaskDispatcher(context: Context) {
    val database: Lazy<StatisticsDatabase> = lazy { StatisticsDatabase.getDatabase(context) }
    val executor: Executor = Executors.newSingleThreadExecutor()

    companion object {
        @JvmField
        var instance: TaskDispatcher? = null

        @JvmField
        val lock = Any()
    }
}
