/*
 * Places a holder's fragment when its lifecycle owner changes state. On any event, unless
 * fragmentManager's J() returns true, it unregisters itself and places the fragment, but only if
 * the holder's FrameLayout is attached to a window.
 */
package app.fragment.internal;

import android.widget.FrameLayout;

import androidx.core.view.f1_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.WeakHashMap;

public final class LifecycleAttachObserver implements LifecycleEventObserver {

    public final FragmentStateManager owner;

    public final FragmentItemHolder holder;

    public LifecycleAttachObserver(FragmentStateManager owner, FragmentItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        FragmentStateManager owner = this.owner;
        // While J() is true the observer stays registered and tries again on the next event.
        if (owner.fragmentManager.J()) {
            return;
        }
        // The observer is removed even when the view is not attached, and then nothing is placed.
        source.getLifecycle().removeObserver(this);
        FragmentItemHolder holder = this.holder;
        FrameLayout frameLayout = (FrameLayout) holder.itemView;
        WeakHashMap weakHashMap = f1_2.a;
        if (frameLayout.isAttachedToWindow()) {
            owner.placeFragment(holder);
        }
    }
}
