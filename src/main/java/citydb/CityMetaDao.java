/*
 * Writes rows of the city table through Room's statement helpers. The insert adapter turns one
 * CityEntity into a single INSERT OR REPLACE, and the shared delete statement removes a row by its
 * cityId. Both are built once in the constructor against the same RoomDatabase and kept in fields
 * for the DAO's callers. The two static helpers turn a null field into an SQL NULL before binding.
 */
package citydb;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import citystore.CityEntity;

/** The city table's DAO: inserting (replacing) a city row and deleting one by id. */
public final class CityMetaDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CityEntity> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public CityMetaDao(@NonNull RoomDatabase database) {
        this.database = database;
        // Because cityId is the primary key, inserting a city whose id is already stored replaces
        // that row instead of adding a second one.
        this.insertAdapter = new EntityInsertionAdapter<CityEntity>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // The column list and the 22 placeholders must stay in the same order as the
                // indices bound below, so adding a column means changing all three together.
                return "INSERT OR REPLACE INTO `_CityDataEntity` (`cityId`,`sort`,`locationName`,`locationNameByUser`,"
                        + "`optionalLocationNamesBytes`,`cityName`,`isLocatedCity`,`timezoneGmtOffset`,`timezoneGmtId`,"
                        + "`adminName`,`countryName`,`countryId`,`regionName`,`latitude`,`longitude`,`cityKey`,"
                        + "`Accu_CityKey`,`WorldWeatherOnline_CityKey`,`WeatherBit_CityKey`,`OpenWeather_CityKey`,"
                        + "`LatLon_CityKey`,`settingsBytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, CityEntity entity) {
                // Indices start at 1 and follow the column list. Booleans are stored as 1 or 0, so
                // an isLocatedCity of true becomes 1.
                statement.bindLong(1, entity.cityId);
                statement.bindLong(2, entity.sort);
                bindText(statement, 3, entity.locationName);
                statement.bindLong(4, entity.locationNameByUser ? 1 : 0);
                bindBlob(statement, 5, entity.optionalLocationNamesBytes);
                bindText(statement, 6, entity.cityName);
                statement.bindLong(7, entity.isLocatedCity ? 1 : 0);
                statement.bindDouble(8, entity.timezoneGmtOffset);
                bindText(statement, 9, entity.timezoneGmtId);
                bindText(statement, 10, entity.adminName);
                bindText(statement, 11, entity.countryName);
                bindText(statement, 12, entity.countryId);
                bindText(statement, 13, entity.regionName);
                statement.bindDouble(14, entity.latitude);
                statement.bindDouble(15, entity.longitude);
                bindText(statement, 16, entity.cityKey);
                bindText(statement, 17, entity.Accu_CityKey);
                bindText(statement, 18, entity.WorldWeatherOnline_CityKey);
                bindText(statement, 19, entity.WeatherBit_CityKey);
                bindText(statement, 20, entity.OpenWeather_CityKey);
                bindText(statement, 21, entity.LatLon_CityKey);
                bindBlob(statement, 22, entity.settingsBytes);
            }
        };
        // A SharedSQLiteStatement compiles its query once and is reused. Its only parameter, index
        // 1, takes the cityId of the row to delete.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM _CityDataEntity WHERE cityId = ?";
            }
        };
    }

    /**
     * bindString and bindBlob take non-null values, so a missing string or byte array is bound as
     * SQL NULL instead.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static void bindBlob(SupportSQLiteStatement statement, int index, byte[] value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindBlob(index, value);
        }
    }
}
