/*
 * Abstract RecyclerView row holder that subclasses fill through bind(Pair). It carries a viewType
 * and a ComTipsInterface reference as mutable public fields.
 */
package app.welvino;

import app.tips.ComTipsInterface;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    public int viewType;
    public ComTipsInterface themeHolder;
    public BindingViewHolder(View viewBinding) {
        super(viewBinding);
    }
    public abstract void bind(Pair pair);
}
