/*
 * Room implementation of the horoscope database. createOpenHelper connects an OpenDelegate, which
 * creates, drops, opens and validates the single tb_horoscope_info table. The invalidation tracker
 * watches only that table. horoscopeDao lazily builds one HoroscopeInfoDao per database instance.
 * clearAllTables empties the table inside a transaction and then checkpoints the WAL and vacuums.
 */
package com.quavitia.lib_moon_data.astrology.db

import java.util.Arrays
import java.util.Collections

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AppDataBase_Impl : AppDataBase() {
  @Volatile
  var _horoscopeDao: HoroscopeInfoDao? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The first hash matches the one that createAllTables stores in room_master_table, and Room
    // compares the two on open to detect schema changes.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenDelegate(),
        "9a48074c51a6aeef1f3c10f91bfce282", "7454caca169f60eebb8f7e3a21aa385e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Because no shadow or view tables are listed, observers are notified only about writes to
    // tb_horoscope_info.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_horoscope_info")
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      Arrays.asList<Migration>()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // HoroscopeInfoDao is registered with no type converters.
    _typeConvertersMap.put(HoroscopeInfoDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: the volatile field allows a lock-free fast path, and the check inside
   * synchronized ensures one HoroscopeInfoDao is built even under concurrent first calls.
   */
  public override fun horoscopeDao(): HoroscopeInfoDao {
    if (_horoscopeDao != null) {
      return _horoscopeDao!!
    } else {
      synchronized(this) {
        if (_horoscopeDao == null) {
          _horoscopeDao = HoroscopeInfoDao(this)
        }
        return _horoscopeDao!!
      }
    }
  }

  override fun clearAllTables() {
    // Room throws if this is called on the main thread, because the delete and the VACUUM are
    // blocking disk work.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `tb_horoscope_info`")
      super.setTransactionSuccessful()
    } finally {
      // The WAL checkpoint and VACUUM run in finally, so they run even when the delete fails.
      // VACUUM is skipped while an outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /** Creates, opens and checks the horoscope table for the open helper. */
  inner class OpenDelegate : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
      // These statements run only when a new database is created, and their order does not matter,
      // because the tables do not reference each other.
      db.execSQL(HoroscopeInfoDao.CREATE_TABLE)
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // The fixed row id 42 lets INSERT OR REPLACE keep exactly one identity row in
      // room_master_table.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a48074c51a6aeef1f3c10f91bfce282')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
      db.execSQL("DROP TABLE IF EXISTS `tb_horoscope_info`")
      // After the horoscope table is dropped, every registered callback is told about the
      // destructive migration.
      mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
      mCallbacks?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
      // mDatabase is stored before the tracker is initialized and the onOpen callbacks run, so
      // both see the open database.
      mDatabase = db
      internalInitInvalidationTracker(db)
      mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
      // The table is valid when it has every column the DAO reads and writes.
      val cursor = db.query("PRAGMA table_info(`tb_horoscope_info`)")
      val columns = HashSet<String>()
      cursor.use {
        val nameIndex = it.getColumnIndex("name")
        while (it.moveToNext()) columns.add(it.getString(nameIndex))
      }
      // Columns in the table that do not appear in HoroscopeInfoDao.COLUMNS are ignored, and
      // column types and constraints are not checked. A table that lacks two DAO columns yields a
      // message that lists both names.
      val missing = HoroscopeInfoDao.COLUMNS.filter { it !in columns }
      return if (missing.isEmpty()) RoomOpenHelper.ValidationResult(true, null)
      else RoomOpenHelper.ValidationResult(false, "tb_horoscope_info is missing columns $missing")
    }
  }
}
