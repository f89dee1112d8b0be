/*
 * RecyclerView view holder that keeps a BindingHolder and uses the binding's primary view as the
 * item view.
 */
package app.ui2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.BindingHolder;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final BindingHolder binding;

    public ItemViewHolder(BindingHolder binding) {
        // The cast throws ClassCastException if binding.primary is not a LinearLayout.
        super((LinearLayout) binding.primary);
        this.binding = binding;
    }
}
