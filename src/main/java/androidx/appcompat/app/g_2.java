package androidx.appcompat.app;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * The app's own Handler wrapper (written under the name its caller uses): it hands each message of
 * a toast to the toast's own handler and swallows the BadTokenException that a toast shown after
 * its window went away would throw.
 */
public final class g_2 extends Handler {
    public final int kind;
    public Handler b;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (b != null) {
            b.handleMessage(msg);
        }
    }
}
