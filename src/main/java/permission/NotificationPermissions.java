package permission;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications.
 */
public final class NotificationPermissions {

    /**
     * True while notifications are off for the app, or (API 33+) the runtime permission is not
     * granted.
     */
    public static boolean needsNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 33
                && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when the channel of this notification id (package name + id) has been turned off by
     * the user.
     */
    public static boolean needsChannelSettings(Context context, int id) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        NotificationChannel channel = manager.getNotificationChannel(context.getPackageName() + id);
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }
}
