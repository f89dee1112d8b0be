package volcanoview;

/**
 * Told which row of the volcano and earthquake list was tapped.
 */
public interface VolcanoItemClickListener {
    void onItemClick(int position);
}
