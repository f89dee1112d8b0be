package com.quavitia.lib_moon_data.astrology.db

import java.util.Arrays
import java.util.Collections

import d2.DatabaseCallbackFactory

import ie.OpenHelperCallback

import me.SupportConfig

import l9.CityInfo2

import m1.DbConfig
import m1.SchemaInfo

import n1.MigrationStep

import q1.OpenHelper

class AppDataBase_Impl : AppDataBase() {
  @Volatile
  var _horoscopeDao: CityInfo2? = null

  public override fun buildOpenHelper(config: DbConfig): OpenHelper {
    // The two hex strings are passed to the callback as-is, for the open helper to check the
    // stored schema.
    val _openCallback: OpenHelperCallback = OpenHelperCallback(config, DatabaseCallbackFactory(this, 2),
        "9a48074c51a6aeef1f3c10f91bfce282", "7454caca169f60eebb8f7e3a21aa385e")
    val _sqliteConfig: SupportConfig = SupportConfig(config.context, config.name, _openCallback, false, false)
    val _helper: OpenHelper = config.openHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createSchemaInfo(): SchemaInfo {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only tb_horoscope_info is tracked, with no shadow or view tables.
    return SchemaInfo(this, _shadowTablesMap, _viewTables, "tb_horoscope_info")
  }

  /**
   * No migration steps are provided.
   */
  public override fun getMigrationSteps(autoMigrationSpecs: LinkedHashMap<*, *>): List<MigrationStep> =
      Arrays.asList<MigrationStep>()

  public override fun getMigrationSpecClasses(): Set<*> = HashSet<Any>()

  public override fun getConverterClasses(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // CityInfo2 is registered with no type converters.
    _typeConvertersMap.put(CityInfo2::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: the volatile field allows a lock-free fast path, and the check inside
   * synchronized ensures one CityInfo2 is built even under concurrent first calls.
   */
  public override fun horoscopeDao(): CityInfo2 {
    if (_horoscopeDao != null) {
      return _horoscopeDao!!
    } else {
      synchronized(this) {
        if (_horoscopeDao == null) {
          _horoscopeDao = CityInfo2(this)
        }
        return _horoscopeDao!!
      }
    }
  }
}
