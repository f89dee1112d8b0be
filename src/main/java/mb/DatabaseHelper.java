package mb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

import app.widget.WidgetMigrator;

/**
 * Reads the widget settings of the old database "database.fenvaro.weather.widget.20190307" for
 * the one-time migration, and removes old files.
 */
public final class DatabaseHelper {
    /** Set once the migration ran in this process. */
    public static boolean migrated;

    /**
     * The rows of every table of the old database that holds the columns kind, style and cityId
     * (or city_id); null when the database cannot be read.
     */
    public static ArrayList<WidgetConfig> loadWidgetConfigs() {
        File path = WidgetMigrator.application.getDatabasePath("database.fenvaro.weather.widget.20190307");
        ArrayList<WidgetConfig> configs = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY)) {
            ArrayList<String> tables = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            }
            for (String table : tables) {
                try (Cursor cursor = db.query("\"" + table.replace("\"", "\"\"") + "\"", null, null, null, null, null, null)) {
                    int kind = cursor.getColumnIndex("kind");
                    int style = cursor.getColumnIndex("style");
                    int cityId = cursor.getColumnIndex("cityId");
                    if (cityId < 0) cityId = cursor.getColumnIndex("city_id");
                    if (kind < 0 || style < 0 || cityId < 0) continue;
                    while (cursor.moveToNext()) {
                        WidgetConfig config = new WidgetConfig();
                        config.kind = cursor.getString(kind);
                        config.style = cursor.getInt(style);
                        config.cityId = cursor.getInt(cityId);
                        configs.add(config);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return configs;
    }

    /**
     * Deletes a file or a folder with everything in it; true when nothing is left.
     */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
