package androidx.constraintlayout.widget;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification helper (written under the name its callers use): notification channel
 * ids, notification ids, the NotificationManager and the app's version code.
 */
public final class y_2 {
    public final int kind;
    public final boolean flag;
    /**
     * Version code of the app, set once at start.
     */
    public int d;
    /**
     * The NotificationManager, set by l(context).
     */
    public Object f;

    public y_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Channel id of a notification: the package name followed by the notification id.
     */
    public static String c(Context context, int id) {
        return context.getPackageName() + id;
    }

    /**
     * Looks up the NotificationManager once.
     */
    public final void l(Context context) {
        if (this.f == null) {
            this.f = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Notification id of a notification kind (4113 weather, 4114 temperature change, 4116 severe
     * alerts).
     */
    public final int e(int id) {
        return id;
    }
}
