package app.horoscope.ui;

// Callback for clicks on recycler rows.
public interface ItemClickListener {

    /**
     * Receives the adapter position of the row that was clicked.
     */
    void onItemClick(int position);
}
