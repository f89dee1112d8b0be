/*
 * Serves two roles set by the constructor. Built with a City (kind 0), dataSource is that city,
 * and the instance methods read filtered views of its daily and hourly forecasts, earthquakes and
 * alerts. Built with only a kind, dataSource starts null and deleteRecord lazily fills it with a
 * DatabaseHelper for one of two named SQLite databases, kind 1 or any other kind, to delete a city
 * row. isDatabaseMissing checks whether that kind's database file exists, and both database
 * methods lock on the instance.
 */
package fenvaro.lib.weather.weather_data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.weather.model.CityLocation;
import app.weather.model.Expirable;
import app.weather.model.WeatherAlert;
import storage.DatabaseHelper;
import util.StringUtils;

import java.util.ArrayList;

public final class WeatherDataHelper {
    public final int kind;
    public Object dataSource;

    public WeatherDataHelper(int kind) {
        this.kind = kind;
    }

    public WeatherDataHelper(@NonNull City cityWeather) {
        this.kind = 0;
        this.dataSource = cityWeather;
    }

    // collects up to limit entries that have not expired; a limit of 0 takes all of them
    @NonNull
    public static ArrayList takeFirstUnflagged(@NonNull ArrayList<Expirable> list, int limit) {
        // An expired last entry ends the call with an empty list before any scanning.
        if (list.isEmpty() || ((Expirable) StringUtils.getFromEnd(list, 1)).isExpired())
            return new ArrayList<>(0);
        ArrayList l = null;
        int s = list.size();
        for (int i = 0; i < s; ++i) {
            Expirable e = list.get(i);
            if (e.isExpired())
                continue;
            // The result is made only at the first unexpired entry, sized for the rest of the
            // list: size 10 with the first unexpired entry at index 3 gives capacity 7.
            if (l == null)
                l = new ArrayList<>(s - i);
            l.add(e);
            // Size is at least 1 here, so a limit of 0 or below never stops the loop and every
            // unexpired entry is kept.
            if (l.size() == limit)
                break;
        }
        return l == null ? new ArrayList<>(0) : l;
    }

    @NonNull
    public ArrayList getUnflaggedList(int... limit) {
        // With no argument the limit is 0; arguments after the first are ignored.
        int i = limit.length == 0 ? 0 : limit[0];
        City cityWeather = (City) dataSource;
        return takeFirstUnflagged((ArrayList) cityWeather.getDailyForecasts(), i);
    }

    @NonNull
    public ArrayList getUnflaggedAlternateList(int... limit) {
        int i = limit.length == 0 ? 0 : limit[0];
        City cityWeather = (City) dataSource;
        return takeFirstUnflagged((ArrayList) cityWeather.getHourlyForecasts(), i);
    }

    @Nullable
    public CityLocation findNearestRecentEntry() {
        City cityWeather = (City) dataSource;
        ArrayList<CityLocation> l = cityWeather.getEarthquakes();
        final long time = System.currentTimeMillis();
        // Starts above the 700000 cap below, so any entry that passes the cap can become the
        // closest.
        double closest = 4.0E7;
        CityLocation closestL = null;
        for (CityLocation loc : l) {
            // Keeps entries with elevation of at least 4.5 whose expiresAt is less than one day in
            // the past or still ahead.
            if (loc.elevation >= 3 + 1.5 && loc.expiresAt + DateUtils.DAY_IN_MILLIS > time) {
                double d = loc.distanceTo(cityWeather.cityData);
                if (d < 700000.0 && d < closest) {
                    closest = d;
                    closestL = loc;
                }
            }
        }
        // Null when the list is empty or no entry passes both filters.
        return closestL;
    }

    @Nullable
    public WeatherAlert findCurrentEntry() {
        long time = System.currentTimeMillis();
        ArrayList<WeatherAlert> pl = ((City) dataSource).getAlerts();
        // Alerts are taken in list order, so the first one whose end is still ahead wins over
        // later ones.
        for (int j = 0; j < pl.size(); j++) {
            WeatherAlert ca = pl.get(j);
            if (ca.end > time)
                return ca;
        }
        for (int j = 0; j < pl.size(); j++) {
            WeatherAlert ca = pl.get(j);
            if (ca.end > time)
                return ca;
        }
        // When no alert is still running, falls back to the first one whose time is under six
        // hours ago; otherwise null.
        for (int j = 0; j < pl.size(); j++) {
            WeatherAlert ca = pl.get(j);
            if (ca.time + 6 * DateUtils.HOUR_IN_MILLIS > time)
                return ca;
        }
        return null;
    }

    public void deleteRecord(int cityId) {
        switch (kind) {
            case 1: {
                synchronized (this) {
                    String TABLE_NAME = "CityEntity";
                    // The helper is created once per instance and kept, while the database it
                    // opens is closed after every delete.
                    if (dataSource == null)
                        dataSource = new DatabaseHelper(WeatherStats.application, "database.fenvaro.accuweather.190823", null, 2, 1);
                    DatabaseHelper helper1 = ((DatabaseHelper) dataSource);
                    SQLiteDatabase db = helper1.getWritableDatabase();
                    // Kind 1 matches rows on cityId, other kinds on cityEntityId; the int id is
                    // written into the SQL text, so id 42 gives WHERE cityId = (42).
                    SQLiteStatement stmt = db.compileStatement("DELETE FROM `" + TABLE_NAME + "` WHERE cityId = " + ("(" + cityId + ")") + "");
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Log.e("WeatherDataModule", "_AccuMigrateHelper.deleteRecord: " + cityId, e);
                    } finally {
                        stmt.close();
                        db.endTransaction();
                        db.close();
                    }
                }
                break;
            }
            default: {
                synchronized (this) {
                    String TABLE_NAME = "CityEntity";
                    if (dataSource == null)
                        dataSource = new DatabaseHelper(WeatherStats.application, "database.fenvaro.worldweatheroline.200803", null, 2, 2);
                    DatabaseHelper helper1 = ((DatabaseHelper) dataSource);
                    SQLiteDatabase db = helper1.getWritableDatabase();
                    SQLiteStatement stmt = db.compileStatement("DELETE FROM `" + TABLE_NAME + "` WHERE cityEntityId = " + ("(" + cityId + ")") + "");
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Log.e("WeatherDataModule", "_WwoMigrateHelper.deleteRecord: " + cityId, e);
                    } finally {
                        stmt.close();
                        db.endTransaction();
                        db.close();
                    }
                }
                break;
            }
        }
    }

    public boolean isDatabaseMissing() {
        switch (kind) {
            case 1: {
                synchronized (this) {
                    // True when no file is at the app's database path for this kind's name; the
                    // check opens nothing.
                    return !WeatherStats.application.getDatabasePath("database.fenvaro.accuweather.190823").exists();
                }
            }
            default: {
                synchronized (this) {
                    return !WeatherStats.application.getDatabasePath("database.fenvaro.worldweatheroline.200803").exists();
                }
            }
        }
    }
}
