package app.airquality;

import android.app.AlertDialog;
import android.text.TextUtils;

import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;

/**
 * Holds the daily-push dialog while it is shown, and reads the detail values of an hourly
 * forecast by their type code (13 wind speed, 15/16 wind direction, 21 humidity, 22 visibility,
 * 25/27 precipitation, 26 precipitation chance, 32 UV index ...), like CommonUtils does for daily
 * forecasts.
 */
public final class ActiveDialogHolder {
    /** The daily-push dialog being shown, or null. */
    public static AlertDialog dialog;

    private ActiveDialogHolder() {
    }

    /** The text of the detail of the given type, or null when the forecast has none. */
    public static String getFieldValue(HourlyForecast forecast, int type) {
        if (forecast == null) {
            return null;
        }
        ForecastItem item = (ForecastItem) forecast.itemsByType.get(type);
        return item == null ? null : item.label;
    }

    /** The wind speed (type 13); -1 when missing. */
    public static double getWindSpeed(HourlyForecast forecast) {
        String value = getFieldValue(forecast, 13);
        return TextUtils.isEmpty(value) ? -1.0 : Double.parseDouble(value);
    }

    /** The UV index (type 32), truncated to a whole number; -1 when missing. */
    public static int getUvIndex(HourlyForecast forecast) {
        String value = getFieldValue(forecast, 32);
        return TextUtils.isEmpty(value) ? -1 : (int) Float.parseFloat(value);
    }
}
