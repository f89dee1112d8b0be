package com.fenvaro.promotion.statistics.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Reads and writes the usage record (table usage_stats) of [StatisticsDatabase]. DispatchTask
 * kind 0 inserts through insertAdapter inside its own transaction.
 */
class UsageStatsDAO(@JvmField val database: RoomDatabase) {

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `usage_stats` (" +
                "`id` INTEGER PRIMARY KEY NOT NULL, `content` TEXT NOT NULL, `old_content` TEXT NOT NULL)"

        @JvmField
        val COLUMNS = listOf("id", "content", "old_content")
    }

    /** Binds id, content and old content, in that order; a row with the same id is replaced. */
    @JvmField
    val insertAdapter: EntityInsertionAdapter<UsageStats> = object : EntityInsertionAdapter<UsageStats>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `usage_stats` (`id`,`content`,`old_content`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UsageStats) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.content)
            statement.bindString(3, entity.oldContent)
        }
    }

    /** The stored rows, by id. */
    fun getList(): List<UsageStats> {
        val cursor = database.query("SELECT * FROM `usage_stats` ORDER BY `id`", null)
        val list = ArrayList<UsageStats>()
        cursor.use {
            val id = it.getColumnIndexOrThrow("id")
            val content = it.getColumnIndexOrThrow("content")
            val oldContent = it.getColumnIndexOrThrow("old_content")
            while (it.moveToNext()) {
                list.add(UsageStats(it.getLong(id), it.getString(content), it.getString(oldContent)))
            }
        }
        return list
    }
}
