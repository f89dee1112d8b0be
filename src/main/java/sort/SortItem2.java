package sort;

/**
 * One panel of the "ready" settings (sunscreen, umbrella, coat): its key ("1", "2" or "3", the
 * digit stored in setting_ready_data_sort), its title, and its status: 2 when the reminder is on
 * (shown with the remove icon and the drag handle), 1 when it is off (the add icon).
 */
public final class SortItem2 {
    public String key;
    public int status;
    public int titleRes;
}
