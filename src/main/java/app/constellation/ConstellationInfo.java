/*
 * Immutable record of one zodiac sign: its type id, Android resource ids for its name, its icon
 * and three texts, and the month and day on which its range starts and ends. equals, hashCode and
 * toString all read each of the ten fields, so two entries holding the same values act the same as
 * map keys or list members.
 */
package app.constellation;

import util.StringUtils;

public final class ConstellationInfo {
    public final int type;
    public final int nameResId;
    public final int iconRes;
    public final int personalityRes;
    public final int workRes;
    public final int warnRes;
    /**
     * Months run 1 to 12 as ConstellationHelper passes them; the end month can come before the
     * start month when a range crosses the year end, as 12 to 1.
     */
    public final int startMonth;
    public final int startDayInMonth;
    public final int endMonth;
    public final int endDayInMonth;


    /**
     * Stores the values exactly as given, without range checks, so a day such as 31 in a 30-day
     * month is kept as passed.
     */
    public ConstellationInfo(int type, int nameResId, int iconRes, int personalityRes, int workRes, int warnRes, int startMonth, int startDayInMonth, int endMonth, int endDayInMonth) {
        this.type = type;
        this.nameResId = nameResId;
        this.iconRes = iconRes;
        this.personalityRes = personalityRes;
        this.workRes = workRes;
        this.warnRes = warnRes;
        this.startMonth = startMonth;
        this.startDayInMonth = startDayInMonth;
        this.endMonth = endMonth;
        this.endDayInMonth = endDayInMonth;
    }

    /**
     * Any ConstellationInfo with equal values matches; fields are compared in declaration order,
     * and the first difference returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConstellationInfo)) {
            return false;
        }
        ConstellationInfo info = (ConstellationInfo) other;
        if (type != info.type) {
            return false;
        }
        if (nameResId != info.nameResId) {
            return false;
        }
        if (iconRes != info.iconRes) {
            return false;
        }
        if (personalityRes != info.personalityRes) {
            return false;
        }
        if (workRes != info.workRes) {
            return false;
        }
        if (warnRes != info.warnRes) {
            return false;
        }
        if (startMonth != info.startMonth) {
            return false;
        }
        if (startDayInMonth != info.startDayInMonth) {
            return false;
        }
        if (endMonth != info.endMonth) {
            return false;
        }
        return endDayInMonth == info.endDayInMonth;
    }

    /**
     * Seeds with type times 31 and feeds each next field, together with the running value and 31,
     * into StringUtils.combineHash, then adds endDayInMonth; every field used in equals goes in,
     * so equal objects give equal hashes.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.endDayInMonth) + StringUtils.combineHash(endMonth, StringUtils
                .combineHash(startDayInMonth, StringUtils
                        .combineHash(startMonth, StringUtils
                                .combineHash(warnRes, StringUtils
                                        .combineHash(workRes, StringUtils
                                                .combineHash(personalityRes, StringUtils
                                                        .combineHash(iconRes, StringUtils
                                                                .combineHash(nameResId, Integer.hashCode(type) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Prints every field by name in declaration order, e.g. "ConstellationInfo(type=1,
     * nameResId=..., endDayInMonth=19)".
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ConstellationInfo(type=");
        stringBuilder.append(type);
        stringBuilder.append(", nameResId=");
        stringBuilder.append(nameResId);
        stringBuilder.append(", iconRes=");
        stringBuilder.append(iconRes);
        stringBuilder.append(", personalityRes=");
        stringBuilder.append(personalityRes);
        stringBuilder.append(", workRes=");
        stringBuilder.append(workRes);
        stringBuilder.append(", warnRes=");
        stringBuilder.append(warnRes);
        stringBuilder.append(", startMonth=");
        stringBuilder.append(startMonth);
        stringBuilder.append(", startDayInMonth=");
        stringBuilder.append(startDayInMonth);
        stringBuilder.append(", endMonth=");
        stringBuilder.append(endMonth);
        stringBuilder.append(", endDayInMonth=");
        stringBuilder.append(endDayInMonth);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
