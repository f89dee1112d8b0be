package androidx.core.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The per-window state of the unhandled-key dispatch before API 28 (ViewCompat's
 * UnhandledKeyEventManager, not public in core 1.6), kept as a view tag by
 * AppUtils.dispatchUnhandledKeyEvent.
 */
public final class e1_2 {
    /** The views that listen for unhandled keys, over all windows. */
    public static final ArrayList<WeakReference<View>> d = new ArrayList<>();

    /** The views of this window that contain such a listener. */
    public WeakHashMap<View, Boolean> a;
    /** Per key code, the view that took the key's down event and so also gets its up event. */
    public SparseArray<WeakReference<View>> b;
    /** The last event seen, so that one event is not handled twice. */
    public WeakReference<KeyEvent> c;
}
