/*
 * Wraps a list item view as a RecyclerView view holder and adds no fields or behaviour of its own.
 */
package app.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public WidgetViewHolder(View itemView) {
        super(itemView);
    }
}
