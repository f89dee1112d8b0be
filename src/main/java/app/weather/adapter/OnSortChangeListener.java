package app.weather.adapter;

// Callback for clicks on weather list rows.
public interface OnSortChangeListener {

    /**
     * Receives the adapter position of the clicked weather row.
     */
    void onItemClick(int position);
}
