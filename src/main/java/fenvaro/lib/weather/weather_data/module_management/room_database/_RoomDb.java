package fenvaro.lib.weather.weather_data.module_management.room_database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import citydb.CityMetaDao;
import citystore.CityEntity;

import java.util.HashSet;

/**
 * The module's Room database ("_RoomDataBaseModuleManager.2021"): one table of cities.
 * Its implementation is {@link _RoomDb_Impl}.
 */
@Database(entities = {CityEntity.class}, version = _RoomDb.VERSION, exportSchema = false)
public abstract class _RoomDb extends RoomDatabase {
    public static final int VERSION = 6;

    /** The city table as the current schema has it. */
    public static final String CREATE_CITY_TABLE = "CREATE TABLE IF NOT EXISTS `_CityDataEntity` ("
            + "`cityId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `locationName` TEXT, "
            + "`locationNameByUser` INTEGER NOT NULL, `optionalLocationNamesBytes` BLOB, `cityName` TEXT, "
            + "`isLocatedCity` INTEGER NOT NULL, `timezoneGmtOffset` REAL NOT NULL, `timezoneGmtId` TEXT, "
            + "`adminName` TEXT, `countryName` TEXT, `countryId` TEXT, `regionName` TEXT, "
            + "`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, "
            + "`WorldWeatherOnline_CityKey` TEXT, `WeatherBit_CityKey` TEXT, `OpenWeather_CityKey` TEXT, "
            + "`LatLon_CityKey` TEXT, `settingsBytes` BLOB, PRIMARY KEY(`cityId`))";

    /** Columns added after the first schema, with the type each is added with. */
    static final String[][] LATER_COLUMNS = {
            {"optionalLocationNamesBytes", "BLOB"},
            {"Accu_CityKey", "TEXT"},
            {"WorldWeatherOnline_CityKey", "TEXT"},
            {"WeatherBit_CityKey", "TEXT"},
            {"OpenWeather_CityKey", "TEXT"},
            {"LatLon_CityKey", "TEXT"},
            {"settingsBytes", "BLOB"},
            {"regionName", "TEXT"},
            {"adminName", "TEXT"},
    };

    public static final Migration firstMigration = new SchemaMigration(1);
    public static final Migration secondMigration = new SchemaMigration(2);
    public static final Migration thirdMigration = new SchemaMigration(3);
    public static final Migration fourthMigration = new SchemaMigration(4);
    public static final Migration fifthMigration = new SchemaMigration(5);

    public abstract CityMetaDao getCityDao();

    /**
     * Moves a database of one schema version to the next. Every step brings the city table to the
     * current schema: it is created when missing and the columns it lacks are added, so rows
     * already stored are kept.
     */
    static final class SchemaMigration extends Migration {
        SchemaMigration(int from) {
            super(from, from + 1);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL(CREATE_CITY_TABLE);
            HashSet<String> columns = new HashSet<>();
            Cursor cursor = db.query("PRAGMA table_info(`_CityDataEntity`)");
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            for (String[] column : LATER_COLUMNS) {
                if (!columns.contains(column[0])) {
                    db.execSQL("ALTER TABLE `_CityDataEntity` ADD COLUMN `" + column[0] + "` " + column[1]);
                }
            }
        }
    }
}
