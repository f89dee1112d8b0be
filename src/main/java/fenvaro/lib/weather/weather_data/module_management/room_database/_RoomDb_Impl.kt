package fenvaro.lib.weather.weather_data.module_management.room_database

import d2.RoomDbOpenDelegate
import ic.CityTipsBinding
import ie.DbOpenCallback
import java.util.Arrays
import java.util.Collections
import m1.DbConfiguration
import m1.TableInvalidationTracker
import me.SQLiteConfiguration
import n1.SchemaMigration
import q1.DbOpenHelper

/**
 * Room-style database implementation that builds the open helper and lazily creates the city DAO.
 */
class _RoomDb_Impl : _RoomDb() {
    /**
     * Volatile so the unlocked fast-path read in getCityDao sees a fully published binding.
     */
    @Volatile
    private var cityTipsBinding: CityTipsBinding? = null

    override fun createOpenHelper(config: DbConfiguration): DbOpenHelper {
        // These two hashes identify the schema; the open callback compares them against the stored
        // database.
        val _openCallback: DbOpenCallback = DbOpenCallback(config, RoomDbOpenDelegate(this),
                "061ada02805df21c7f5c58b36d96106d", "afc278246b2710d35d601d3dec5e2ad1")
        val _sqliteConfig: SQLiteConfiguration = SQLiteConfiguration(config.context, config.name,
                _openCallback, false, false)
        // The helper comes from the factory in the configuration, so the caller's configuration
        // decides how it is opened.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): TableInvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only _CityDataEntity is tracked, and there are no shadow tables or views.
        return TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "_CityDataEntity")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // CityTipsBinding is listed with an empty converter list, so no type converters are
        // required.
        _typeConvertersMap.put(CityTipsBinding::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        val _autoMigrationSpecsSet: HashSet<Class<*>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<*>, Any>): List<SchemaMigration> {
        // No automatic migrations are provided; schema changes need manual migrations.
        return Arrays.asList<SchemaMigration>()
    }

    override fun getCityDao(): CityTipsBinding {
        // Double-checked locking: an unlocked read first, then a locked recheck, so only one
        // binding is ever created.
        cityTipsBinding?.let { return it }
        synchronized(this) {
            var binding = cityTipsBinding
            if (binding == null) {
                binding = CityTipsBinding(this)
                cityTipsBinding = binding
            }
            return binding
        }
    }
}
