package indicator;

/**
 * One tile of the current-conditions indicators (humidity, wind, UV ...): its indicator id, the
 * icon and title shown for it, the formatted value, and its place in the user's order.
 */
public class WeatherIndicatorItem {
    public final int id;
    public int iconRes;
    public final String name;
    public String value;
    public int order;

    public WeatherIndicatorItem(int id, int iconRes, String name, String value) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.value = value;
    }
}
