package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Looks for a newer version of the app. The check at start asks nothing of the user; the setting
 * "check for update" opens the app's page in the Play Store, where the user can update.
 */
public final class UpdateManager {
    /** The update dialog being shown, if any. */
    public static DialogInterface dialog;

    /** The start-up check: the store tells of updates itself, so there is nothing to show here. */
    public void checkForUpdate(Activity activity) {
    }

    /** Opens the app's store page so that the user can update. */
    public void checkInAppUpdate(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onDialogDismissed(DialogInterface dismissed) {
        if (dialog == dismissed) {
            dialog = null;
        }
    }
}
