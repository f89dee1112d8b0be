package app.weather.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Holds one bindable row of a weather list adapter.
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned by the adapter right after construction.
     */
    public ViewBinding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
