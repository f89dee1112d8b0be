package utils

import android.content.Context
import androidx.room.migration.Migration
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.RescheduleMigration
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.utils.PreferenceUtils
import java.util.concurrent.TimeUnit

/**
 * WorkManager's database migrations (work-runtime 2.8.1), under the names that
 * AppUtils.createWorkManagerImpl registers them by.
 */
object MigrationHolder {
    @JvmField val migration1To2: Migration = Migration_1_2
    @JvmField val migration3To4: Migration = Migration_3_4
    @JvmField val migration4To5: Migration = Migration_4_5
    @JvmField val migration6To7: Migration = Migration_6_7
    @JvmField val migration7To8: Migration = Migration_7_8
    @JvmField val migration8To9: Migration = Migration_8_9
    @JvmField val migration11To12: Migration = Migration_11_12
    @JvmField val migration12To13: Migration = Migration_12_13
}

/** The steps that only reschedule the stored work (2 to 3, 5 to 6, 10 to 11). */
fun WorkMigrationFactory(context: Context, startVersion: Int, endVersion: Int): Migration =
    RescheduleMigration(context, startVersion, endVersion)

/**
 * The step from 9 to 10, which moves WorkManager's preferences and id counters into the database
 * (what work-runtime's internal WorkMigration9To10 does).
 */
fun WorkMigrationFactory(context: Context): Migration = object : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
        PreferenceUtils.migrateLegacyPreferences(context, db)
        migrateLegacyIdGenerator(context, db)
    }
}

/**
 * Moves the id counters of WorkManager's old preference file "androidx.work.util.id" into the
 * Preference table and clears the file (work-runtime's internal migrateLegacyIdGenerator).
 */
private fun migrateLegacyIdGenerator(context: Context, db: SupportSQLiteDatabase) {
    val preferences = context.getSharedPreferences("androidx.work.util.id", Context.MODE_PRIVATE)
    if (preferences.contains("next_job_scheduler_id") || preferences.contains("next_alarm_manager_id")) {
        val nextJobId = preferences.getInt("next_job_scheduler_id", 0)
        val nextAlarmId = preferences.getInt("next_alarm_manager_id", 0)
        db.beginTransaction()
        try {
            val insert = "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (?, ?)"
            db.execSQL(insert, arrayOf<Any>("next_job_scheduler_id", nextJobId))
            db.execSQL(insert, arrayOf<Any>("next_alarm_manager_id", nextAlarmId))
            preferences.edit().clear().apply()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

/**
 * On each open, prunes finished work (succeeded, failed or cancelled) whose retention has run out
 * one day before the clock's time and that no unfinished work still depends on (what
 * work-runtime's internal CleanupCallback does).
 */
class WorkClockHolder(private val clock: () -> Long = System::currentTimeMillis) : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        val pruneDate = clock() - TimeUnit.DAYS.toMillis(1)
        db.beginTransaction()
        try {
            db.execSQL(
                "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < ? " +
                    "AND (SELECT COUNT(*)=0 FROM dependency WHERE prerequisite_id=id AND work_spec_id NOT IN " +
                    "(SELECT id FROM workspec WHERE state IN (2, 3, 5)))",
                arrayOf<Any>(pruneDate)
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
