/*
 * Scroll listener that waits until a list comes to rest, then re-notifies a sparse set of the
 * visible rows with a payload so those rows rebind partially. The mode chosen at construction sets
 * both the adapter type expected and the spacing. Mode 0 casts to InfoListAdapter and picks every
 * tenth position starting at 3. Any other mode casts to VolcanoEarthquakeAdapter and picks every
 * seventh position starting at 2. Positions come from the layout manager and are applied to the
 * adapter, so both are expected to belong to the same RecyclerView.
 */
package app.weather.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.horoscope.ui.BaseBindingAdapter;
import weather.volcano.VolcanoEarthquakeAdapter;

public final class ItemRefreshScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final BaseBindingAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public ItemRefreshScrollListener(BaseBindingAdapter adapter, LinearLayoutManager layoutManager, int mode) {
        super();
        this.mode = mode;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 0:
                InfoListAdapter infoListAdapter = (InfoListAdapter) this.adapter;
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE; the dragging and settling states
                // fall through and do nothing.
                if (newState == 0) {
                    LinearLayoutManager linearLayoutManager = this.layoutManager;
                    // When nothing is visible, both finders return NO_POSITION (-1), so the loop
                    // below runs zero times.
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Once scrolling stops, refresh the visible rows at positions 3, 13, 23, ...
                    for (; findFirstVisibleItemPosition < findLastVisibleItemPosition; findFirstVisibleItemPosition++) {
                        // The loop stops before the last visible position: with rows 0 to 14
                        // visible it checks 0 to 13 and notifies rows 3 and 13.
                        if (findFirstVisibleItemPosition % 10 == 3) {
                            // The payload 1 reaches the adapter as a non-empty payload list in
                            // onBindViewHolder, instead of a plain full rebind.
                            infoListAdapter.notifyItemChanged(findFirstVisibleItemPosition, 1);
                        }
                    }
                    return;
                }
                return;
            default:
                VolcanoEarthquakeAdapter volcanoEarthquakeAdapter = (VolcanoEarthquakeAdapter) this.adapter;
                if (newState == 0) {
                    LinearLayoutManager linearLayoutManager2 = this.layoutManager;
                    int findFirstVisibleItemPosition2 = linearLayoutManager2.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition2 = linearLayoutManager2.findLastVisibleItemPosition();
                    // Once scrolling stops, refresh the visible rows at positions 2, 9, 16, ...
                    for (; findFirstVisibleItemPosition2 < findLastVisibleItemPosition2; findFirstVisibleItemPosition2++) {
                        // Example: with rows 5 to 20 visible it checks 5 to 19 and notifies rows 9
                        // and 16, since both leave remainder 2 when divided by 7.
                        if (findFirstVisibleItemPosition2 % 7 == 2) {
                            volcanoEarthquakeAdapter.notifyItemChanged(findFirstVisibleItemPosition2, 1);
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
