package callback;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather.R;

import app.weather.tasks.ClickHandler;
import dialogs.DialogActionListener;

/**
 * Tips of the settings screens.
 */
public final class SettingCallback {

    /**
     * Tells the user that turning off the last umbrella condition turns the umbrella reminder off;
     * confirming runs the listener's action, cancelling keeps the setting.
     */
    public static void showTip(Activity activity, DialogActionListener listener) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.co_tips)
                .setMessage(R.string.setting_umbrella_condition_off_tip)
                .setPositiveButton(android.R.string.ok, new ClickHandler(listener, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
