/*
 * Static helpers for the download and widget code. They resolve file paths under the cache's
 * wrv_download folder and hex-encode digests. They read an image or a JSON entry out of a zip
 * found in assets or in that cache folder. They also format numbers, file sizes, temperatures and
 * wind speeds. When unitSettings is non-null, the date, temperature and wind output follow
 * preferences read from DefaultSettingsHolder; when it is null, fixed defaults apply (MM/dd,
 * Fahrenheit, km/h).
 */
package app.download2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.e0_2;

import app.weather.widget.ActionDispatcher;
import app.weather.widget.DefaultSettingsHolder;
import app.widget.WidgetMigrator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WeatherUtils {
    /**
     * Null means every unit-dependent formatter below uses its built-in default.
     */
    public static ActionDispatcher unitSettings;
    public static int counter = 0;
    public static final int[] weatherCodes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    /**
     * Each byte becomes two lower-case hex digits. For example, byte -1 masks to 255 and gives
     * "ff", while byte 10 gives "a", which is padded to "0a".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder("");
        // Null or empty input yields null, not "", so callers comparing digests see no match.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 255);
            if (hex.length() < 2) {
                result.append(0);
            }
            result.append(hex);
        }
        return result.toString();
    }

    /**
     * Picks the number of decimals from the magnitude: 250.4 gives "250", 3.96 gives "4.0", which
     * is trimmed to "4", and 0.05 gives "0.05". Anything below 0.001, including negatives, returns
     * "0".
     */
    public static String formatValue(double value) {
        if (value < 0.001d) {
            return "0";
        }
        int decimalPlaces;
        if (value >= 100.0d) {
            decimalPlaces = 0;
        } else if (value >= 0.1d) {
            decimalPlaces = 1;
        } else if (value >= 0.01d) {
            decimalPlaces = 2;
        } else {
            decimalPlaces = 3;
        }

        // Locale.US forces a dot as the decimal separator, which the ".0" check below relies on.
        String formatString = String.format(Locale.US, "%." + decimalPlaces + "f", value);
        if (formatString.endsWith(".0")) {
            // Only one-decimal results can end in ".0"; a two-decimal result such as "0.10" does
            // not match, so it keeps its zero.
            formatString = formatString.replace(".0", "");
        }
        return formatString;
    }

    /**
     * Formats a file size given in bytes into a string (e.g., B, K, M, G).
     *
     * @param len The length of the file in bytes.
     * @return The formatted, human-readable file size.
     */
    public static String formatFileSize(long len) {
        // Create a formatter with one decimal point.
        NumberFormat ddf1 = new DecimalFormat("#.0");

        // Check against each unit (Bytes, KB, MB, GB) and format accordingly.
        if (len < 1024) {
            // Sizes are scaled by powers of 1024 and rounded to one decimal by DecimalFormat: 512
            // gives "512.0B" and 1536 gives "1.5K".
            return ddf1.format((double) len) + "B";
        } else if (len < 1024 * 1024) {
            double kb = len / 1024.0;
            return ddf1.format(kb) + "K";
        } else if (len < 1024 * 1024 * 1024) {
            double mb = len / (1024.0 * 1024.0);
            return ddf1.format(mb) + "M";
        } else {
            double gb = len / (1024.0 * 1024.0 * 1024.0);
            return ddf1.format(gb) + "G";
        }
    }

    /**
     * Opens the zip named by resource from the app's assets or, failing that, from the download
     * cache. It decodes the first non-directory entry whose name, minus its last extension, equals
     * name. It returns null for empty arguments, an unavailable zip, a missing entry, an I/O
     * error, or bytes that BitmapFactory cannot decode.
     */
    public static Bitmap getBitmapFromZip(String name, String resource) {
        // 1. Check for invalid input and return early if any parameter is empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(resource)) {
            return null;
        }

        // 2. Initialize resources to be managed.
        InputStream inputStream = null;
        ByteArrayOutputStream output = null;
        java.util.zip.ZipInputStream zipStream = null;

        try {
            // 3. Open the resource from app assets or app cache.
            try {
                inputStream = WidgetMigrator.application.getResources().getAssets().open(resource);
            } catch (IOException e) {
                // If not in assets, try to load it from the cache as a fallback.
                File file = new File(getDownloadPath(resource));
                if (file.exists()) {
                    // Each read through the cache refreshes the zip file's modification time.
                    file.setLastModified(System.currentTimeMillis());
                    try {
                        inputStream = new FileInputStream(file);
                    } catch (FileNotFoundException ex) {
                        // File was deleted between exists() and new FileInputStream().
                    }
                }
            }

            // 4. If the resource stream could not be obtained, exit cleanly.
            if (inputStream == null) {
                return null;
            }

            // 5. Wrap the stream and begin reading the ZIP archive.
            inputStream = new BufferedInputStream(inputStream);
            zipStream = new java.util.zip.ZipInputStream(inputStream);
            java.util.zip.ZipEntry entry;

            while (true) {
                entry = zipStream.getNextEntry();
                if (entry == null) {
                    // Reaching the end of the entries throws this exception; the catch below logs
                    // it and returns null.
                    throw new IllegalStateException("zip " + resource + " has no such image:" + name);
                }
                // Entry names keep their folder path, so "icons/sun.png" matches name "icons/sun"
                // but not "sun".
                String entryName = entry.getName();
                if (entry.isDirectory()) continue;
                // Only entries with an extension are matched, by their name without it.
                if (entryName.contains(".") && name.equals(entryName.substring(0, entryName.lastIndexOf(".")))) {
                    break;
                }
            }

            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            // ZipInputStream.read returns -1 at the end of the current entry, so only the matched
            // entry's bytes are collected.
            while ((read = zipStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                output.flush();
            }

            byte[] result = output.toByteArray();
            return BitmapFactory.decodeByteArray(result, 0, result.length);

        } catch (IllegalStateException | IOException e) {
            Log.e("h", "getBitmapFromZip: ", e);
            return null;
        } finally {
            if (zipStream != null) {
                try {
                    zipStream.closeEntry();
                } catch (IOException ex) {
                }
                try {
                    zipStream.close();
                } catch (IOException ex) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * With unit settings present, the pattern comes from app.util.WeatherUtils instead of the
     * fixed default.
     */
    public static String getDatePattern() {
        if (unitSettings != null) {
            return app.util.WeatherUtils.getDatePattern();
        }
        // Default pattern when no unit settings are set.
        return "MM/dd";
    }

    /**
     * Same lookup of the zip as getBitmapFromZip, but the entry must match the full name exactly,
     * path included, after ".json" is appended when missing. For example, name "config" matches
     * entry "config.json" but not "data/config.json". A missing entry returns null without
     * logging.
     */
    public static JSONObject getJsonFromZip(String name, String resource) {
        // 1. Check for invalid input and return early if any parameter is empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(resource)) {
            return null;
        }

        // 2. Ensure the target JSON filename ends with the correct extension.
        String jsonName = name;
        if (!name.endsWith(".json")) {
            jsonName = name.concat(".json");
        }

        // 3. Initialize resources to be managed.
        InputStream inputStream = null;
        java.util.zip.ZipInputStream zipStream = null;

        try {
            // 4. Open the resource from app assets or app cache.
            try {
                inputStream = WidgetMigrator.application.getResources().getAssets().open(resource);
            } catch (IOException e) {
                // If not in assets, try to load it from the cache as a fallback.
                File file = new File(getDownloadPath(resource));
                if (file.exists()) {
                    file.setLastModified(System.currentTimeMillis());
                    try {
                        inputStream = new FileInputStream(file);
                    } catch (FileNotFoundException ex) {
                    }
                }
            }

            // 5. If the resource stream could not be obtained, exit cleanly.
            if (inputStream == null) {
                return null;
            }

            // 6. Wrap the stream and read the ZIP archive to find the JSON file.
            inputStream = new BufferedInputStream(inputStream);
            zipStream = new java.util.zip.ZipInputStream(inputStream);
            java.util.zip.ZipEntry entry;
            do {
                entry = zipStream.getNextEntry();
                if (entry == null) {
                    return null;
                }
            } while (!jsonName.equals(entry.getName()));

            // 7. Read and parse the JSON content.
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = zipStream.read(buffer)) != -1) {
                // Bytes are collected first and decoded once with the platform charset, so a
                // multi-byte character split across a 1024-byte boundary stays whole.
                builder.write(buffer, 0, length);
            }
            // Text that is not a valid JSON object throws JSONException, which is caught below and
            // turns into null.
            return new JSONObject(builder.toString());

        } catch (IOException | JSONException e) {
            Log.e("h", "getJsonObject: ", e);
            return null;
        } finally {
            if (zipStream != null) {
                try {
                    zipStream.closeEntry();
                } catch (IOException ex) {
                }
                try {
                    zipStream.close();
                } catch (IOException ex) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Treats value as Celsius and returns it unchanged only when unit settings exist and o()
     * returns 0. Otherwise it converts to Fahrenheit: 21.5 becomes 70.7, which rounds to 71.
     * Math.round rounds halves up, so 68.5 becomes 69.
     */
    public static int toDisplayTemperature(double value) {
        double temp;
        if (unitSettings == null || ((e0_2) DefaultSettingsHolder.defaultData.target).o() != 0) {
            temp = (value * 1.8d) + 32.0d;
        } else {
            temp = value;
        }
        return (int) Math.round(temp);
    }

    public static String formatTemperature(double value) {
        int displayTemp = toDisplayTemperature(value);
        if (unitSettings != null) {
            ((e0_2) DefaultSettingsHolder.defaultData.target).o();
        }
        // Only a degree sign follows the number; no C or F letter is added.
        return displayTemp + "\u00b0";
    }

    public static String formatTemperatureRange(double highTemp, double lowTemp) {
        int displayHigh = toDisplayTemperature(highTemp);
        int displayLow = toDisplayTemperature(lowTemp);
        String result;
        if (unitSettings != null) {
            ((e0_2) DefaultSettingsHolder.defaultData.target).o();
        }
        // For example, highs and lows of 30 and 20 Celsius with Fahrenheit output give "86/68°".
        result = displayHigh + "/" + displayLow + "\u00b0";
        return result;
    }

    public static String getDownloadPath(String fileName) {
        // Builds <cacheDir>/wrv_download/<fileName> with fileName used verbatim; nothing here
        // creates the folder or checks that the file exists.
        return WidgetMigrator.application.getCacheDir().getAbsolutePath() + File.separator + "wrv_download" + File.separator + fileName;
    }

    public static String getWeatherIconName(int weatherCode) {
        String iconName = "ic_weather_code_00_unknown";
        // Codes 1 to 14 have their own icon; 0, negative numbers and anything above 14 all get the
        // unknown icon.
        switch (weatherCode) {
            case 1:
                iconName = "ic_weather_code_01_sunny_day";
                break;
            case 2:
                iconName = "ic_weather_code_02_sunny_night";
                break;
            case 3:
                iconName = "ic_weather_code_03_partly_cloudy_day";
                break;
            case 4:
                iconName = "ic_weather_code_04_partly_cloudy_night";
                break;
            case 5:
                iconName = "ic_weather_code_05_overcast";
                break;
            case 6:
                iconName = "ic_weather_code_06_rainy";
                break;
            case 7:
                iconName = "ic_weather_code_07_thundery_rainy";
                break;
            case 8:
                iconName = "ic_weather_code_08_snowy";
                break;
            case 9:
                iconName = "ic_weather_code_09_thundery_snowy";
                break;
            case 10:
                iconName = "ic_weather_code_10_haily";
                break;
            case 11:
                iconName = "ic_weather_code_11_foggy";
                break;
            case 12:
                iconName = "ic_weather_code_12_hot";
                break;
            case 13:
                iconName = "ic_weather_code_13_cold";
                break;
            case 14:
                iconName = "ic_weather_code_14_windy";
                break;
            default:
                iconName = "ic_weather_code_00_unknown";
                break;
        }
        return iconName;
    }

    /**
     * Treats speed as km/h, since unit 0 and the no-settings case print it unchanged with "kmh".
     * Other units scale it before formatValue: 36 km/h at unit 2 gives 10.000000008, which formats
     * as "10.0", is trimmed to "10", and becomes "10ms".
     */
    public static String formatWindSpeed(double speed) {
        String windString;

        if (unitSettings != null) {
            int windUnit = ((e0_2) DefaultSettingsHolder.defaultData.target).r();

            // Map the stored setting to a local unit type.
            int internalUnitType;
            // Stored values 0, 1 and 2 carry over as they are; any other value selects knots.
            switch (windUnit) {
                case 0:
                    internalUnitType = 0;
                    break;
                case 1:
                    internalUnitType = 1;
                    break;
                case 2:
                    internalUnitType = 2;
                    break;
                default:
                    internalUnitType = 3;
                    break;
            }

            switch (internalUnitType) {
                case 1:
                    windString = formatValue(speed * 0.621371192237d) + "mph";
                    break;
                case 2:
                    windString = formatValue(speed * 0.277777778d) + "ms";
                    break;
                case 3:
                    windString = formatValue(speed * 0.5399568d) + "kt";
                    break;
                default: // case 0
                    windString = formatValue(speed) + "kmh";
                    break;
            }
        } else {
            windString = formatValue(speed) + "kmh";
        }
        return windString;
    }
}
