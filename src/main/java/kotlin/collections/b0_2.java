package kotlin.collections;

import com.fenvaro.weather.smart.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's helpers called under this name (written with only the members its callers use).
 */
public final class b0_2 {

    /**
     * When a tip applies, in the city's zone: "today HH:mm", "tomorrow HH:mm" or, further off,
     * "MM-dd HH:mm". A null zone means the device zone.
     */
    public static String g(long time, TimeZone timeZone) {
        TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        hourFormat.setTimeZone(zone);
        long days = Math.round((startOfDay(time, zone) - startOfDay(System.currentTimeMillis(), zone)) / 86400000.0);
        if (days == 0) {
            return y_2.i(R.string.w_smart_time_today) + " " + hourFormat.format(time);
        }
        if (days == 1) {
            return y_2.i(R.string.w_smart_time_tomorrow) + " " + hourFormat.format(time);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        dateFormat.setTimeZone(zone);
        return dateFormat.format(time);
    }

    private static long startOfDay(long time, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
