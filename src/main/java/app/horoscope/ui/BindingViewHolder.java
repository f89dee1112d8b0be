package app.horoscope.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Holds the view binding of one recycler row.
public final class BindingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned by the adapter right after construction, before any bind.
     */
    public ViewBinding binding;

    public BindingViewHolder(View view) {
        super(view);
    }
}
