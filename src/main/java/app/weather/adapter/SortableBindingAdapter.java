/*
 * Shared base for the daily and hourly weather adapters. It creates ItemViewHolder rows from
 * subclass bindings, records the parent context, and routes every full bind through
 * bindViewHolder, which attaches the click dispatcher and calls bindItem.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.horoscope.ui.ClickDispatcher;

// Base adapter for weather rows built on view bindings.
public abstract class SortableBindingAdapter extends RecyclerView.Adapter {

    /**
     * Set from the parent each time a holder is created and read by subclasses during binding, so
     * it is null before the first holder exists.
     */
    public Context context;
    public List items = new ArrayList();
    public OnSortChangeListener listener;

    public abstract void bindItem(ViewBinding binding, int position, Object item);

    public abstract ViewBinding createBinding(Context context, ViewGroup parent);

    /**
     * A null list or an out-of-range position gives null, so with two items getItem(2) returns
     * null.
     */
    public final Object getItem(int position) {
        List list = this.items;
        if (list == null) {
            return null;
        }
        if (position >= 0 && position < list.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        ViewBinding createBinding = createBinding(parent.getContext(), parent);
        ItemViewHolder itemViewHolder = new ItemViewHolder(createBinding.getRoot());
        itemViewHolder.binding = createBinding;
        return itemViewHolder;
    }

    public final void bindViewHolder(ItemViewHolder holder, int position) {
        if (this.listener != null) {
            // Built only when a listener is set, with the bind-time position and kind 1.
            holder.binding.getRoot().setOnClickListener(new ClickDispatcher(position, 1, this));
        }
        List list = this.items;
        // An empty list still binds with a null item; a non-empty list is indexed directly,
        // relying on RecyclerView keeping positions below getItemCount.
        if (list != null && list.size() > 0) {
            bindItem(holder.binding, position, this.items.get(position));
        } else {
            bindItem(holder.binding, position, null);
        }
    }
}
