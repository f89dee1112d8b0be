package picker;

/**
 * One entry of the moon calendar's month or year list: the shown label (null for years, which show
 * the number) and the value set on the calendar (the month index or the year).
 */
public final class MonthItem {
    public final String label;
    public final int value;

    public MonthItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label != null ? label : String.valueOf(value);
    }
}
