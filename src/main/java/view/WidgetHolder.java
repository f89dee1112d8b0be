package view;

import java.lang.ref.WeakReference;

/**
 * Entry of AppState.listeners: a weak reference to one page or card helper, so that data changes
 * reach every helper on screen (ViewTypes.notifyCallbacks) without keeping a closed one alive.
 */
public final class WidgetHolder {
    public final WeakReference<RootLayoutHelper> reference;

    public WidgetHolder(RootLayoutHelper helper) {
        this.reference = new WeakReference<>(helper);
    }
}
