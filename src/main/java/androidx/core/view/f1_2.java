package androidx.core.view;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import utils.AppUtils;

/**
 * The unhandled-key dispatch before the window callback (ViewCompat's
 * dispatchUnhandledKeyEventBeforeCallback, not public in core 1.6), used by
 * AppUtils.dispatchKeyEventCompat.
 */
public final class f1_2 {
    private f1_2() {
    }

    /**
     * From API 28 the platform does this itself. Before it, only views registered in e1_2.d can
     * take the key; with none registered nothing consumes it.
     */
    public static boolean c(View root, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= 28 || e1_2.d.isEmpty()) {
            return false;
        }
        return AppUtils.dispatchUnhandledKeyEvent(root, event);
    }
}
