/*
 * Defers placing a fragment until its container FrameLayout has a parent. On each layout change it
 * checks for a parent, and the first time one is found it unregisters itself and asks the
 * FragmentStateManager to place the fragment for the holder.
 */
package app.fragment.internal;

import android.view.View;
import android.widget.FrameLayout;

public final class ContainerLayoutAttachListener implements View.OnLayoutChangeListener {
    public final FragmentStateManager owner;

    public final FrameLayout container;

    public final FragmentItemHolder holder;

    public ContainerLayoutAttachListener(FragmentStateManager owner, FrameLayout container, FragmentItemHolder holder) {
        this.owner = owner;
        this.container = container;
        this.holder = holder;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FrameLayout container = this.container;
        // Layout changes while the container has no parent are ignored, and the listener stays
        // registered for the next one. Removing the listener before placeFragment makes the
        // placement happen at most once per listener.
        if (container.getParent() != null) {
            container.removeOnLayoutChangeListener(this);
            this.owner.placeFragment(holder);
        }
    }
}
