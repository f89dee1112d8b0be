package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date texts that name a horoscope period: the day ("yyyy-MM-dd"), the week from Sunday to
 * Saturday ("yyyy-MM-dd~yyyy-MM-dd"), the month ("yyyy-MM") and the year ("yyyy").
 */
public final class DateFormats {
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);

    private DateFormats() {
    }

    public static String dayText(long timeMillis) {
        return dayFormat.format(timeMillis);
    }

    public static String weekText(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long sunday = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return dayFormat.format(sunday) + "~" + dayFormat.format(calendar.getTimeInMillis());
    }
}
