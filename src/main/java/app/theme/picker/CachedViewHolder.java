/*
 * Caches a RecyclerView row's child views by id, so repeated lookups skip findViewById after the
 * first successful search.
 */
package app.theme.picker;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CachedViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray viewCache;

    public CachedViewHolder(View view) {
        super(view);
        this.viewCache = new SparseArray();
    }

    /**
     * Returns the cached view for id i, or else searches itemView. Only non-null results are
     * stored, so an id that is absent is searched again on every call.
     */
    public static View findCachedView(CachedViewHolder holder, int i) {
        SparseArray sparseArray = holder.viewCache;
        View view = (View) sparseArray.get(i);
        if (view != null) {
            return view;
        }
        View found = holder.itemView.findViewById(i);
        if (found != null) {
            sparseArray.put(i, found);
        }
        return found;
    }
}
