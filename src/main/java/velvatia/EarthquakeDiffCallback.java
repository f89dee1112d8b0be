/*
 * Lets DiffUtil compare the adapter's oldQuakes snapshot with its current quakes; item identity
 * and content both use equals, so an equal record is neither moved nor rebound.
 */
package velvatia;

import androidx.recyclerview.widget.DiffUtil;

public final class EarthquakeDiffCallback extends DiffUtil.Callback {
    /**
     * Read on every callback, so both lists must stay unchanged while calculateDiff runs.
     */
    public final EarthquakeAdapter frag;

    public EarthquakeDiffCallback(EarthquakeAdapter frag) {
        this.frag = frag;
    }

    @Override
    public final int getOldListSize() {
        return frag.oldQuakes.size();
    }

    @Override
    public final int getNewListSize() {
        return frag.quakes.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return frag.oldQuakes.get(oldItemPosition).equals(frag.quakes.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return frag.oldQuakes.get(oldItemPosition).equals(frag.quakes.get(newItemPosition));
    }
}
