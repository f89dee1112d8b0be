/*
 * RecyclerView holder that caches child views by ID and sets one shared ViewClickHandler on the
 * item view while an OnItemClickListener is set.
 */
package dc;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.radar.web.ViewClickHandler;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewClickHandler clickListener;
    public OnItemClickListener listener;

    public final SparseArray views;
    public Object data;
    public Object tag;

    /**
     * Each ID given is looked up once here, so later findView calls for it are served from the
     * cache.
     */
    public ItemViewHolder(@NonNull View itemView, int... ids) {
        super(itemView);
        this.views = new SparseArray<>();
        this.clickListener = new ViewClickHandler(this, 13);
        for (int id : ids) {
            findView(id);
        }
    }

    /**
     * Returns the cached view or searches itemView; an ID that is not found returns null and is
     * not cached, so each later call searches again.
     */
    public final View findView(int id) {
        View view = (View) this.views.get(id);
        if (view != null) {
            return view;
        } else {
            view = this.itemView.findViewById(id);
            if (view != null) {
                this.views.put(id, view);
            }

            return view;
        }
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        // A null listener also clears itemView's click listener; any other listener reuses the
        // same clickListener instance.
        if (listener == null) {
            this.itemView.setOnClickListener(null);
        } else {
            this.itemView.setOnClickListener(this.clickListener);
        }

    }
}
