package timeutils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

/**
 * Times of day and notification checks for the scheduled work.
 */
public final class TimeUtils {

    /**
     * Today's time at hour:minute (local time), in milliseconds.
     */
    public static long timeOfDayMillis(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Whether the app may post notifications at all.
     */
    public static boolean canPostNotifications(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
