/*
 * Supplies the Room plumbing for StatisticsDatabase. createOpenHelper wraps an OpenDelegate in a
 * RoomOpenHelper: on first open it creates the usage_stats, device and event tables and stores the
 * identity hash, and on each open it checks the usage_stats columns. Each DAO getter builds its
 * DAO once per database instance and hands it this database. The invalidation tracker watches the
 * same three tables, and clearAllTables empties all three.
 */
package com.fenvaro.promotion.statistics.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

/**
 * The hand-written Room implementation of [StatisticsDatabase] (version 1: the usage_stats table, and the device and event tables of the statistics upload).
 */
class StatisticsDatabase_Impl : StatisticsDatabase() {
  @Volatile
  var _usageStatsDAO: UsageStatsDAO? = null

  @Volatile
  var _statisticsDao: StatisticsDao? = null

  /**
   * Room calls this while building the database; the helper it returns runs OpenDelegate's create,
   * open and validation steps.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenDelegate(),
        IDENTITY_HASH, LEGACY_HASH)
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // These three names must match the tables OpenDelegate creates, so that writes through Room
    // reach observers of those tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "usage_stats", "device", "event")
  }

  /**
   * Schema version 1 has no earlier version, so there are no auto migrations.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      Arrays.asList<Migration>()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // UsageStatsDAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(UsageStatsDAO::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * The unlocked check handles the usual case. The locked re-check stops two threads that both saw
   * null from each building a DAO.
   */
  public override fun getUsageStatsDAO(): UsageStatsDAO {
    if (_usageStatsDAO != null) {
      return _usageStatsDAO!!
    } else {
      synchronized(this) {
        if (_usageStatsDAO == null) {
          _usageStatsDAO = UsageStatsDAO(this)
        }
        return _usageStatsDAO!!
      }
    }
  }

  /**
   * Same build-once pattern as getUsageStatsDAO, written with an early return.
   */
  public override fun statisticsDao(): StatisticsDao {
    _statisticsDao?.let { return it }
    synchronized(this) {
      if (_statisticsDao == null) {
        _statisticsDao = StatisticsDao(this)
      }
      return _statisticsDao!!
    }
  }

  override fun clearAllTables() {
    // Fails when called on the main thread, since the deletes and the VACUUM below block.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `usage_stats`")
      _db.execSQL("DELETE FROM `device`")
      _db.execSQL("DELETE FROM `event`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The FULL checkpoint writes the log back into the main file. VACUUM then shrinks the file,
      // but it cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /** Creates, opens and checks the usage_stats table for the open helper. */
  inner class OpenDelegate : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
      db.execSQL(UsageStatsDAO.CREATE_TABLE)
      db.execSQL(StatisticsDao.CREATE_DEVICE)
      db.execSQL(StatisticsDao.CREATE_EVENT)
      // Row 42 of room_master_table holds the identity hash that Room compares on later opens; a
      // different stored hash makes Room reject the file.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf<Any>(IDENTITY_HASH))
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
      db.execSQL("DROP TABLE IF EXISTS `usage_stats`")
      db.execSQL("DROP TABLE IF EXISTS `device`")
      db.execSQL("DROP TABLE IF EXISTS `event`")
      // Runs on a destructive migration; callbacks hear of it after the tables are gone.
      mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
      mCallbacks?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
      // The open database is stored and invalidation tracking is started before user callbacks
      // run, so that their queries go through a ready database.
      mDatabase = db
      internalInitInvalidationTracker(db)
      mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
      // The table is valid when it has every column the DAO reads and writes.
      val cursor = db.query("PRAGMA table_info(`usage_stats`)")
      val columns = HashSet<String>()
      cursor.use {
        val nameIndex = it.getColumnIndex("name")
        while (it.moveToNext()) columns.add(it.getString(nameIndex))
      }
      // Example: if the table holds only id and content, missing is [old_content] and validation
      // fails with that list in its message.
      val missing = UsageStatsDAO.COLUMNS.filter { it !in columns }
      return if (missing.isEmpty()) RoomOpenHelper.ValidationResult(true, null)
      else RoomOpenHelper.ValidationResult(false, "usage_stats is missing columns $missing")
    }
  }

  private companion object {
    /** The schema identity Room stores in room_master_table and checks on open. */
    const val IDENTITY_HASH = "6e2d8d2c3f1f5b4cad7e9f802b3c4d5e"
    /**
     * Has the same value as IDENTITY_HASH, so a stored hash passes under either check.
     */
    const val LEGACY_HASH = "6e2d8d2c3f1f5b4cad7e9f802b3c4d5e"
  }
}
