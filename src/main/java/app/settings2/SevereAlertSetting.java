/*
 * A setting item for severe weather alerts with three modes: off, push notification and dialog.
 * Selecting a mode caches its value. It also commits a boolean alert flag that is true for every
 * mode except off. Clicking the dialog mode opens the system overlay permission screen through
 * overlayLauncher, but only when the app cannot draw over other apps.
 */
package app.settings2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import app.util.WeatherUtils;
import app.core.IconLoader;
import permission.NotificationPermissions;

public final class SevereAlertSetting extends SettingItem {
    /**
     * This must be assigned before onItemClick reaches the overlay branch, because launch is
     * called on it directly.
     */
    public ActivityResultLauncher<Intent> overlayLauncher;

    @Override
    public final void onSelect(BaseActivity activity, int position) {
        int value = getOptionValue(position);
        WeatherUtils.putCachedInt(WeatherUtils.application, value, "setting_severe_weahter_type");
        boolean enabled = value != 0;
        SharedPreferences.Editor editor = IconLoader.getPreferences().edit();
        editor.putBoolean("key_enable_notificaiton_alert", enabled);
        editor.commit();
    }

    @Override
    public final int getDefaultValue() {
        // If either notification permission check reports that something is needed, the default is
        // 0 (off) whatever is stored. Otherwise it is the stored mode, which defaults to 1 (push
        // notification).
        return !(NotificationPermissions.needsNotificationPermission(IconLoader.context) || NotificationPermissions.needsChannelSettings(IconLoader.context, 4116)) ?
                WeatherUtils.getCachedInt(WeatherUtils.application, 1, "setting_severe_weahter_type")
                : 0;
    }

    @Override
    public final int getTitleResId() {
        return R.string.Accu_SevereWeatherAlerts;
    }

    @Override
    public final void loadOptions() {
        options.clear();
        addOption(R.string.fenvaro_capital_off, 0);
        addOption(R.string.co_weather_alert_push_notification, 1);
        addOption(R.string.co_weather_alert_push_dialog, 2);
    }

    @Override
    public final void onItemClick(BaseActivity lifecycleOwner, int i2) {
        // the dialog style needs the draw-over-other-apps permission
        if (getOptionValue(i2) == 2 && !Settings.canDrawOverlays(lifecycleOwner)) {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            // The package: URI scopes the system settings screen to this app.
            intent.setData(Uri.parse("package:" + lifecycleOwner.getPackageName()));
            overlayLauncher.launch(intent);
        }
    }
}
