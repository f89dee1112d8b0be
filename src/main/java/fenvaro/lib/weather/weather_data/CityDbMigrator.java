/*
 * Copies saved cities out of one of two legacy SQLite databases into the current city store, then
 * deletes the legacy file. migrate returns at once if the helper reports its database missing;
 * otherwise, while holding the helper's lock, it reads the CityEntity table of the schema chosen
 * by the helper's kind into CityRecord objects and closes the cursor and database. A null list,
 * from a null cursor or any caught exception, reports a failure event and stops before anything is
 * written. Each record then raises the "newCityId" preference above its id, is inserted as
 * CityData through the city provider and is removed with deleteRecord. Last, the helper is closed,
 * its file deleted and a success event reported.
 */
package fenvaro.lib.weather.weather_data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.weather.WeatherApplication;

import java.util.ArrayList;
import java.util.Locale;

import storage.DatabaseHelper;
import app.weather.model.City;
import app.weather.model.CityData;

/**
 * Abstract with only static members, so it is used through the class and cannot be instantiated
 * directly.
 */
public abstract class CityDbMigrator {
    /**
     * Helper of kind 1, which migrate maps to the first database name and its cityKey-based
     * schema.
     */
    public static final WeatherDataHelper ACCU_SOURCE = new WeatherDataHelper(1);
    /**
     * Helper of kind 2; migrate sends any kind other than 1 down its default branch, which reads
     * the lat/lon schema.
     */
    public static final WeatherDataHelper WWO_SOURCE = new WeatherDataHelper(2);

    // Falls back to the backtick-quoted column name when the plain one is not found.
    public static int columnIndexOf(Cursor cursor, String columnName) {
        // getColumnIndex gives -1 for an unknown name; getColumnIndexOrThrow then throws
        // IllegalArgumentException if the quoted form is also absent, which migrate's try blocks
        // catch as a failed read.
        int id = cursor.getColumnIndex(columnName);
        if (id < 0)
            id = cursor.getColumnIndexOrThrow("`" + columnName + "`");
        return id;
    }

    /**
     * str serves only as a label in log lines and in the reported migrate event.
     */
    public static void migrate(final WeatherDataHelper dataSource, final String str) {
        Log.d("WeatherDataModule", "startMigrate: start");
        // A missing database counts as nothing to migrate, so no event is reported.
        if (dataSource.isDatabaseMissing()) {
            Log.d("WeatherDataModule", "startMigrate:return: isDatabaseFileNotExist==true:".concat(str));
            return;
        }
        ArrayList<CityRecord> arrayList;
        // Locking on the helper keeps the lazy creation of its DatabaseHelper and the read from
        // interleaving with other code that synchronizes on the same helper.
        synchronized (dataSource) {
            switch (dataSource.kind) {
                case 1:
                    // Created once and cached on the helper, so the cleanup at the end closes this
                    // same instance.
                    if (dataSource.dataSource == null) {
                        WeatherApplication application = WeatherStats.application;
                        dataSource.dataSource = new DatabaseHelper(application, "database.fenvaro.accuweather.190823", null, 2, 1);
                    }
                    SQLiteDatabase readableDatabase = ((DatabaseHelper) dataSource.dataSource).getReadableDatabase();
                    Cursor cursor = null;
                    try {
                        // The query already drops placeholder rows; the per-row check below
                        // repeats the filter.
                        cursor = readableDatabase.rawQuery("SELECT * FROM CityEntity WHERE CityEntity.isCityPlaceHolder IS 0", new String[0]);
                        if (cursor != null) {
                            // Every column is resolved before the loop, so a missing column aborts
                            // the whole read through the catch and no partial list is returned.
                            int columnIndexCityId = columnIndexOf(cursor, "cityId");
                            int columnIndexOfIsLocatedCity = columnIndexOf(cursor, "isLocatedCity");
                            int columnIndexOfIsCityPlaceHolder = columnIndexOf(cursor, "isCityPlaceHolder");
                            int columnIndexOfCitySort = columnIndexOf(cursor, "sort");

                            int columnIndexOfCityCityKey = columnIndexOf(cursor, "cityKey");
                            int columnIndexOfCityLocalizedName = columnIndexOf(cursor, "cityLocalizedName");
                            int columnIndexOfCityEnglishName = columnIndexOf(cursor, "cityEnglishName");
                            int columnIndexOfCityLatitude = columnIndexOf(cursor, "cityLatitude");
                            int columnIndexOfCityLongitude = columnIndexOf(cursor, "cityLongitude");
                            int columnIndexOfRegionLocalizedName = columnIndexOf(cursor, "regionLocalizedName");
                            int columnIndexOfRegionEnglishName = columnIndexOf(cursor, "regionEnglishName");
                            int columnIndexOfCountryId = columnIndexOf(cursor, "countryId");
                            int columnIndexOfCountryLocalizedName = columnIndexOf(cursor, "countryLocalizedName");
                            int columnIndexOfCountryEnglishName = columnIndexOf(cursor, "countryEnglishName");
                            int columnIndexOfCAdminLocalizedName = columnIndexOf(cursor, "adminLocalizedName");
                            int columnIndexOfCAdminEnglishName = columnIndexOf(cursor, "adminEnglishName");
                            int columnIndexOfCTimezoneName = columnIndexOf(cursor, "timezoneName");
                            int columnIndexOfCTimezoneGmtOffset = columnIndexOf(cursor, "timezoneGmtOffset");
                            arrayList = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                if (cursor.getInt(columnIndexOfIsCityPlaceHolder) == 0) {
                                    CityRecord CityRecord = new CityRecord();
                                    CityRecord.id = cursor.getInt(columnIndexCityId);
                                    CityRecord.isLocated = cursor.getInt(columnIndexOfIsLocatedCity) != 0;
                                    CityRecord.sort = cursor.getInt(columnIndexOfCitySort);

                                    CityRecord.city = new City();
                                    CityRecord.city.displayName = cursor.getString(columnIndexOfCityLocalizedName);
                                    // TextUtils.isEmpty is true for both null and "", so either
                                    // one falls back to the English column; the same pattern
                                    // follows for admin, country and region names.
                                    if (TextUtils.isEmpty(CityRecord.city.displayName))
                                        CityRecord.city.displayName = cursor.getString(columnIndexOfCityEnglishName);
                                    CityRecord.city.adminName = cursor.getString(columnIndexOfCAdminLocalizedName);
                                    if (TextUtils.isEmpty(CityRecord.city.adminName))
                                        CityRecord.city.adminName = cursor.getString(columnIndexOfCAdminEnglishName);
                                    CityRecord.city.countryName = cursor.getString(columnIndexOfCountryLocalizedName);
                                    if (TextUtils.isEmpty(CityRecord.city.countryName))
                                        CityRecord.city.countryName = cursor.getString(columnIndexOfCountryEnglishName);

                                    CityRecord.city.countryCode = cursor.getString(columnIndexOfCountryId);
                                    CityRecord.city.regionName = cursor.getString(columnIndexOfRegionLocalizedName);
                                    if (TextUtils.isEmpty(CityRecord.city.regionName))
                                        CityRecord.city.regionName = cursor.getString(columnIndexOfRegionEnglishName);

                                    CityRecord.city.countryCode = cursor.getString(columnIndexOfCountryId);
                                    CityRecord.city.utcOffset = cursor.getDouble(columnIndexOfCTimezoneGmtOffset);
                                    CityRecord.city.timeZoneId = cursor.getString(columnIndexOfCTimezoneName);
                                    CityRecord.city.latitude = cursor.getDouble(columnIndexOfCityLatitude);
                                    CityRecord.city.longitude = cursor.getDouble(columnIndexOfCityLongitude);
                                    // The stored city key becomes both the search key and the
                                    // accuWeatherKey.
                                    CityRecord.city.searchKey = CityRecord.city.accuWeatherKey = cursor.getString(columnIndexOfCityCityKey);
                                    arrayList.add(CityRecord);
                                }
                            }
                            // This break leaves the switch with the filled list; the finally block
                            // still closes the cursor and database before control reaches the loop
                            // below.
                            break;
                        }
                    } catch (Exception e) {
                        Log.e("WeatherDataModule", "_AccuMigrateHelper.getOldCityList: ", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        readableDatabase.close();
                    }
                    // Reached only when rawQuery returned null or an exception was caught; null
                    // marks the read as failed.
                    arrayList = null;
                    break;
                default:
                    if (dataSource.dataSource == null) {
                        WeatherApplication application2 = WeatherStats.application;
                        dataSource.dataSource = new DatabaseHelper(application2, "database.fenvaro.worldweatheroline.200803", null, 2, 2);
                    }
                    SQLiteDatabase writableDatabase = ((DatabaseHelper) dataSource.dataSource).getWritableDatabase();
                    Cursor cursor2 = null;
                    try {
                        // No placeholder filter here, so every row of this table is migrated.
                        cursor2 = writableDatabase.rawQuery("SELECT * FROM CityEntity", new String[0]);
                        if (cursor2 != null) {
                            int columnIndexCityEntityId = columnIndexOf(cursor2, "cityEntityId");
                            int columnIndexLat = columnIndexOf(cursor2, "lat");
                            int columnIndexLon = columnIndexOf(cursor2, "lon");
                            int columnIndexIsLocatedCity = columnIndexOf(cursor2, "isLocatedCity");
                            int columnIndexCitySort = columnIndexOf(cursor2, "sort");
                            int columnIndexCityNameRenamed = columnIndexOf(cursor2, "cityNameRenamed");
                            int columnIndexCityNameOrigin = columnIndexOf(cursor2, "cityNameOrigin");
                            int columnIndexOfCountryname = columnIndexOf(cursor2, "cityCountryName");
                            int columnIndexOfCRegionName = columnIndexOf(cursor2, "cityRegionName");
                            int columnIndexOfUtcOffset = columnIndexOf(cursor2, "utcOffset");
                            // Pre-sized to the row count because every row becomes a record.
                            arrayList = new ArrayList<>(cursor2.getCount());
                            while (cursor2.moveToNext()) {
                                CityRecord CityRecord = new CityRecord();
                                CityRecord.id = cursor2.getInt(columnIndexCityEntityId);
                                CityRecord.isLocated = cursor2.getInt(columnIndexIsLocatedCity) != 0;
                                CityRecord.sort = cursor2.getInt(columnIndexCitySort);
                                CityRecord.city = new City();
                                CityRecord.city.displayName = cursor2.getString(columnIndexCityNameRenamed);
                                if (TextUtils.isEmpty(CityRecord.city.displayName))
                                    CityRecord.city.displayName = cursor2.getString(columnIndexCityNameOrigin);
                                CityRecord.city.countryName = cursor2.getString(columnIndexOfCountryname);
                                // No separate code column is read, so the country name also fills
                                // countryCode.
                                CityRecord.city.countryCode = CityRecord.city.countryName;
                                CityRecord.city.regionName = cursor2.getString(columnIndexOfCRegionName);
                                CityRecord.city.utcOffset = cursor2.getDouble(columnIndexOfUtcOffset);

                                CityRecord.city.latitude = cursor2.getDouble(columnIndexLat);
                                CityRecord.city.longitude = cursor2.getDouble(columnIndexLon);

                                // Builds a synthetic key from rounded coordinates; lat 51.5074 and
                                // lon -0.1278 give "migrate-51.507--0.128", and Locale.US keeps
                                // '.' as the decimal separator on any device locale.
                                CityRecord.city.searchKey = "migrate-" + String.format(Locale.US, "%.3f-%.3f", CityRecord.city.latitude, CityRecord.city.longitude);
                                // Cities from this schema carry no provider key.
                                CityRecord.city.accuWeatherKey = null;
                                arrayList.add(CityRecord);
                            }
                            break;
                        }
                    } catch (Exception e2) {
                        Log.e("WeatherDataModule", "_WwoMigrateHelper.getOldCityList: ", e2);
                    } finally {
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                        writableDatabase.close();
                    }
                    arrayList = null;
                    break;
            }
        }
        // On failure the id preference is untouched and the legacy file is not deleted.
        if (arrayList == null) {
            Log.d("WeatherDataModule", "startMigrate:return: getOldCityList==null:".concat(str));
            WeatherStats.reportEvent("WeatherDataMigrate", str, "MigrateFailed");
            return;
        }
        for (CityRecord CityRecord2 : arrayList) {
            int i = CityRecord2.id;
            // Keep the next new city id above every migrated id.
            synchronized (WeatherDataManager.newIdLock) {
                if (WeatherStats.getPreferences().getInt("newCityId", 1) <= i)
                    WeatherStats.getPreferences().edit().putInt("newCityId", i + 1).apply();
            }
            City city = CityRecord2.city;
            // displayName fills two argument positions, and extra1 to extra4 are whatever a new
            // City holds because migrate never sets them.
            CityData cityData = new CityData(CityRecord2.id, CityRecord2.sort, city.displayName, false, null,
                    city.displayName, CityRecord2.isLocated, city.utcOffset, city.timeZoneId, city.adminName,
                    city.countryName, city.countryCode, city.regionName, city.latitude, city.longitude,
                    city.searchKey, city.accuWeatherKey, city.extra1, city.extra2, city.extra3, city.extra4,
                    null);
            // The insert runs before deleteRecord, so a row leaves the old store only after the
            // insert call has returned.
            WeatherDataManager.cityProvider.insertCity(cityData);
            dataSource.deleteRecord(CityRecord2.id);
            Log.d("WeatherDataModule", "startMigrate: saveCity:" + CityRecord2.city.displayName);
        }
        // The helper is closed before its file is removed; the boolean result of File.delete is
        // ignored.
        synchronized (dataSource) {
            switch (dataSource.kind) {
                case 1:
                    if (dataSource.dataSource != null) {
                        ((DatabaseHelper) dataSource.dataSource).close();
                    }
                    WeatherStats.application.getDatabasePath("database.fenvaro.accuweather.190823").delete();
                    break;
                default:
                    if (dataSource.dataSource != null) {
                        ((DatabaseHelper) dataSource.dataSource).close();
                    }
                    WeatherStats.application.getDatabasePath("database.fenvaro.worldweatheroline.200803").delete();
                    break;
            }
        }
        // Reported only after every record has been inserted and the legacy file deletion has been
        // attempted.
        WeatherStats.reportEvent("WeatherDataMigrate", str, "MigrateSucceed");
    }
}
