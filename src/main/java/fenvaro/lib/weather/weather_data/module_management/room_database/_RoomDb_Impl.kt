/*
 * Room database implementation for a single table, _CityDataEntity, accessed through a lazily
 * created CityMetaDao. createOpenHelper wires a RoomOpenHelper to the inner delegate. Room then
 * calls the delegate to create tables on a new file, drop them on destructive migration, check
 * columns in onValidateSchema and finish setup in onOpen. The identity hash given to the helper is
 * the same one createAllTables writes into room_master_table, so both must change together.
 */
package fenvaro.lib.weather.weather_data.module_management.room_database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import citydb.CityMetaDao
import java.util.Arrays
import java.util.Collections

class _RoomDb_Impl : _RoomDb() {
    /**
     * Volatile so the unlocked read in getCityDao sees a fully constructed DAO.
     */
    @Volatile
    private var cityTipsBinding: CityMetaDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, RoomDbOpenDelegate(),
                "061ada02805df21c7f5c58b36d96106d", "afc278246b2710d35d601d3dec5e2ad1")
        // The two false flags request the normal database directory and disallow data loss on
        // recovery.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
                _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "_CityDataEntity")
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `_CityDataEntity`")
            super.setTransactionSuccessful()
        } finally {
            // Runs in finally, so the checkpoint and VACUUM happen even after a failed delete;
            // VACUUM is skipped while an outer transaction is open, since SQLite refuses it there.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // CityMetaDao is listed with an empty converter list, so no type converters are
        // required.
        _typeConvertersMap.put(CityMetaDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>()
    }

    override fun getCityDao(): CityMetaDao {
        // Double-checked locking: the fast path skips the lock, and the recheck inside it ensures
        // that concurrent first calls build only one DAO.
        cityTipsBinding?.let { return it }
        synchronized(this) {
            var binding = cityTipsBinding
            if (binding == null) {
                binding = CityMetaDao(this)
                cityTipsBinding = binding
            }
            return binding
        }
    }

    /** Creates, opens and checks the city table for the open helper. */
    inner class RoomDbOpenDelegate : RoomOpenHelper.Delegate(_RoomDb.VERSION) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            // Creates the city table from _RoomDb.CREATE_CITY_TABLE, then the metadata table, and
            // stores the identity hash under id 42, replacing any existing row.
            db.execSQL(_RoomDb.CREATE_CITY_TABLE)
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '061ada02805df21c7f5c58b36d96106d')")
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) {
            // Only the city table is dropped and room_master_table stays; each registered callback
            // is told of the destructive migration.
            db.execSQL("DROP TABLE IF EXISTS `_CityDataEntity`")
            mCallbacks?.forEach { it.onDestructiveMigration(db) }
        }

        override fun onCreate(db: SupportSQLiteDatabase) {
            mCallbacks?.forEach { it.onCreate(db) }
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            // mDatabase is set first, then the invalidation tracker is initialised on db, then the
            // callbacks are notified.
            mDatabase = db
            internalInitInvalidationTracker(db)
            mCallbacks?.forEach { it.onOpen(db) }
        }

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val cursor = db.query("PRAGMA table_info(`_CityDataEntity`)")
            val columns = HashSet<String>()
            cursor.use {
                val nameIndex = it.getColumnIndex("name")
                while (it.moveToNext()) columns.add(it.getString(nameIndex))
            }
            val missing = listOf("cityId", "sort", "locationName", "locationNameByUser", "optionalLocationNamesBytes",
                    "cityName", "isLocatedCity", "timezoneGmtOffset", "timezoneGmtId", "adminName", "countryName",
                    "countryId", "regionName", "latitude", "longitude", "cityKey", "Accu_CityKey",
                    "WorldWeatherOnline_CityKey", "WeatherBit_CityKey", "OpenWeather_CityKey", "LatLon_CityKey",
                    "settingsBytes").filter { it !in columns }
            return if (missing.isEmpty()) RoomOpenHelper.ValidationResult(true, null)
            else RoomOpenHelper.ValidationResult(false, "_CityDataEntity lacks columns $missing")
        }
    }
}
