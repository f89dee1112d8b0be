/*
 * Writes a city's current CityData into its Room database as a single row insert inside a
 * transaction, packaged as a Runnable.
 */
package fenvaro.lib.weather.weather_data;

import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb_Impl;

import citydb.CityMetaDao;
import citystore.CityEntity;
import app.weather.model.CityData;
import app.weather.cache.CityDataStore;

public final class CityWorkUpdateTask implements Runnable {
    public final City city;

    public CityWorkUpdateTask(City city) {
        this.city = city;
    }

    /**
     * The method is synchronized on this task, so concurrent runs of the same instance insert one
     * after another.
     */
    @Override
    public final synchronized void run() {
        CityDataStore cityStore = city.cityStore;
        CityData data = city.cityData;
        // The store's target must be a _RoomDb and the DAO's database a _RoomDb_Impl; otherwise
        // these casts throw.
        CityMetaDao cityDao = ((_RoomDb) cityStore.target).getCityDao();
        CityEntity input = new CityEntity(data);
        _RoomDb_Impl _roomdb_impl = (_RoomDb_Impl) cityDao.database;
        _roomdb_impl.beginTransaction();
        _roomdb_impl.assertNotSuspendingTransaction();
        try {
            // the adapter binds, runs and releases its insert statement
            cityDao.insertAdapter.insert(input);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in finally closes the transaction without this mark, and the
            // insert is rolled back.
            _roomdb_impl.setTransactionSuccessful();
        } finally {
            _roomdb_impl.endTransaction();
        }
    }
}
