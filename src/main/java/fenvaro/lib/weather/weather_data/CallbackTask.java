/*
 * Runs one of two jobs chosen by kind, and owner must be of the matching type. Kind 0 posts status
 * 0 to a WeatherTypeLoader's statusLiveData, as WeatherTypeLoader.refresh schedules two seconds
 * after each run that gets its lock. Any other kind deletes the city whose id is in the CityData
 * owner, using the city DAO's shared delete statement inside a Room transaction.
 */
package fenvaro.lib.weather.weather_data;

import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb_Impl;

import citydb.CityMetaDao;
import app.weather.model.CityData;
import app.weather.cache.CityDataStore;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object owner;

    public CallbackTask(Object owner, int type) {
        this.kind = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((WeatherTypeLoader) owner).statusLiveData.postValue(0);
                break;
            }
            default: {
                CityData itemR = ((CityData) owner);
                CityDataStore cityStore = WeatherDataManager.cityProvider;
                _RoomDb db = (_RoomDb) cityStore.target;
                CityMetaDao cityDao = db.getCityDao();
                _RoomDb_Impl roomDataBase = (_RoomDb_Impl) cityDao.database;
                // Room's check, done before the statement is acquired, that the call is not inside
                // a suspending transaction.
                roomDataBase.assertNotSuspendingTransaction();
                SharedSQLiteStatement acquire = cityDao.deleteStatement;
                SupportSQLiteStatement ss = acquire.acquire();
                ss.bindLong(1, itemR.cityId);

                roomDataBase.beginTransaction();
                try {
                    ss.executeUpdateDelete();
                    roomDataBase.setTransactionSuccessful();
                } finally {
                    roomDataBase.endTransaction();
                    acquire.release(ss);
                }
                break;
            }
        }
    }
}
