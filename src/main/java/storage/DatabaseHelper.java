package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one of the legacy city databases that CityDbMigrator moves into the Room store. Kind 1 is
 * the AccuWeather-era database, kind 2 the WorldWeatherOnline-era one; each holds a CityEntity
 * table, created empty here only when the file is new.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public final int kind;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (kind == 1) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`cityId` INTEGER PRIMARY KEY NOT NULL, "
                    + "`isLocatedCity` INTEGER NOT NULL, `isCityPlaceHolder` INTEGER NOT NULL, `sort` INTEGER NOT NULL, "
                    + "`cityKey` TEXT, `cityLocalizedName` TEXT, `cityEnglishName` TEXT, `cityLatitude` REAL NOT NULL, "
                    + "`cityLongitude` REAL NOT NULL, `regionLocalizedName` TEXT, `regionEnglishName` TEXT, "
                    + "`countryId` TEXT, `countryLocalizedName` TEXT, `countryEnglishName` TEXT, "
                    + "`adminLocalizedName` TEXT, `adminEnglishName` TEXT, `timezoneName` TEXT, "
                    + "`timezoneGmtOffset` REAL NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`cityEntityId` INTEGER PRIMARY KEY NOT NULL, "
                    + "`lat` REAL NOT NULL, `lon` REAL NOT NULL, `isLocatedCity` INTEGER NOT NULL, `sort` INTEGER NOT NULL, "
                    + "`cityNameRenamed` TEXT, `cityNameOrigin` TEXT, `cityCountryName` TEXT, `cityRegionName` TEXT, "
                    + "`utcOffset` REAL NOT NULL)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // the legacy databases are only read and then deleted; their schema is never changed
    }
}
