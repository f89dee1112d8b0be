package pager;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.BindingHolder;

/**
 * Adapter observer whose behaviour is selected by {@code kind}; kind 1 keeps a pager navigator
 * ({@link BindingHolder} kind 13) in step with its adapter's page count.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final Object target;
    public final int kind;

    public AdapterObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private void update() {
        if (kind == 1) {
            ((BindingHolder) target).updatePageIndicator();
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update();
    }
}
