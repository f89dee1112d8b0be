/*
 * A span across days of a month with each end fixed at half past an hour, plus a test for whether
 * a given day, hour and minute falls inside it. When startDay is not below endDay, the span wraps
 * past the month end: it covers from the start to the month's last day, then from day 1 to the
 * end.
 */
package app.constellation;

import util.StringUtils;

public final class TimeSpan {

    public final int startDay;
    public final int startHour;

    public final int endDay;
    public final int endHour;


    public TimeSpan(int startDay, int startHour, int endDay, int endHour) {
        this.startDay = startDay;
        this.startHour = startHour;
        this.endDay = endDay;
        this.endHour = endHour;
    }

    /**
     * Both bounds sit at minute 30, with the start inclusive and the end exclusive; for
     * TimeSpan(29, 18, 2, 17), day 29 at 18:10 gives false, 18:30 gives true and day 1 at 05:00
     * gives true.
     */
    public final boolean containsTime(int day, int hour, int minute) {
        int startDay = this.startDay;
        int endDay = this.endDay;
        int endHour = this.endHour;
        int startHour = this.startHour;
        boolean containsTime = true;
        if (startDay < endDay) {
            if (day < startDay || day > endDay) {
                return false;
            }
        } else if (day < startDay && endDay + 1 <= day) {
            return false;
        }
        // Seconds counted from day 0 of the month, on the same scale as the bounds below; day 1 at
        // 05:00 gives 104400.
        int time = (hour * 3600) + (day * 86400) + (minute * 60);
        // A day before startDay in a wrapped span lies in the part after the wrap, so only the end
        // bound applies.
        if (day < startDay) {
            return day > endDay ? false : time < (endHour * 3600) + (endDay * 86400) + 1800 ? containsTime : false;
        }
        if (time < (startHour * 3600) + (startDay * 86400) + 1800) {
            containsTime = false;
        }
        // A span that does not wrap around also has to end before its end time
        if (startDay < endDay && time >= (endHour * 3600) + (endDay * 86400) + 1800) {
            containsTime = false;
        }
        return containsTime;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeSpan)) {
            return false;
        }
        TimeSpan timeSpan = (TimeSpan) obj;
        if (this.startDay != timeSpan.startDay) {
            return false;
        }
        if (startHour != timeSpan.startHour) {
            return false;
        }
        if (endDay != timeSpan.endDay) {
            return false;
        }
        return (endHour == timeSpan.endHour ? z : false);

    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(30) + StringUtils.combineHash(endHour, StringUtils.combineHash(endDay, StringUtils.combineHash(30, StringUtils.combineHash(startHour, Integer.hashCode(this.startDay) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TimeSpiltBean(startDay=");
        stringBuilder.append(startDay);
        stringBuilder.append(", startHourInDay=");
        stringBuilder.append(startHour);
        stringBuilder.append(", startMinInHour=");
        stringBuilder.append(30);
        stringBuilder.append(", endDay=");
        stringBuilder.append(endDay);
        stringBuilder.append(", endHourInDay=");
        return stringBuilder.append(endHour).append(", endMinInHour=30)").toString();
    }
}
