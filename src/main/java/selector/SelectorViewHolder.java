/*
 * RecyclerView holder whose public binding field is set after construction, not by the
 * constructor.
 */
package selector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SelectorViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding presenter;

    public SelectorViewHolder(View view) {
        super(view);
    }
}
