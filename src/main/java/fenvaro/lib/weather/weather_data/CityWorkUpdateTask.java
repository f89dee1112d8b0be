package fenvaro.lib.weather.weather_data;

import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb_Impl;

import citydb.CityMetaDao;
import citydb.CityWorkItem;
import app.weather.model.CityData;
import sqlite.SqlStatement;
import app.weather.cache.CityDataStore;
import wrap.CityInfo2;

public final class CityWorkUpdateTask implements Runnable {
    public final CityInfo2 wrapper;

    public CityWorkUpdateTask(CityInfo2 wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * The method is synchronized per task instance only; separate tasks for the same city are not
     * serialised here.
     */
    @Override
    public final synchronized void run() {
        CityWeather city = (CityWeather) this.wrapper.city;
        CityDataStore cityStore = city.cityStore;
        CityData data = city.cityData;
        CityMetaDao cityDao = ((_RoomDb) cityStore.target).getCityDao();
        CityWorkItem input = new CityWorkItem(data);
        _RoomDb_Impl _roomdb_impl = (_RoomDb_Impl) cityDao.database;
        // The insert runs in one transaction that is committed only if both binding and executing
        // succeed. endTransaction always runs and rolls back otherwise.
        _roomdb_impl.beginTransaction();
        _roomdb_impl.assertNotSuspendingTransaction();
        try {
            androidx.work.impl.model.t_2 dao = (androidx.work.impl.model.t_2) cityDao.dao;
            SqlStatement createInsertQuery = dao.a();
            try {
                dao.r(createInsertQuery, input);
                createInsertQuery.executeInsert();
            } finally {
                // The statement is released even when binding or the insert throws, before the
                // transaction ends.
                dao.o(createInsertQuery);
            }
            _roomdb_impl.setTransactionSuccessful();
        } finally {
            _roomdb_impl.endTransaction();
        }
    }
}
