package moon;

/**
 * One row of the moon information list: a fixed label and its current value.
 */
public final class MoonInfoItem {
    public final String title;
    public String value;

    public MoonInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
