/*
 * Debounced click handler for further settings rows; DebouncedClickListener calls
 * onDebouncedClick. Kind 0 toggles the main notification bar, or requests permission first if it
 * is needed. Kind 1 opens the notification style screen through the ad launcher. Kind 2 and any
 * other kind open the pressure-unit and data-source dialogs.
 */
package app.task;

import android.content.SharedPreferences;
import android.view.View;

import app.binding.SettingsBinding;
import app.click.DebouncedClickListener;
import app.core.IconLoader;

import ads.AdLauncher;

import com.fenvaro.weather.ui.activity.NotificationStyleActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.utils.WeatherDataUtil;

import permission.NotificationPermissions;

public final class SettingSwitchListener extends DebouncedClickListener {

    public final SettingActivity activity;
    public final int kind;

    public SettingSwitchListener(SettingActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        SettingActivity a = activity;
        switch (kind) {

            case 0: {
                // The toggle happens only when neither notification permission nor the channel
                // settings for code 4113 are needed. Otherwise permission is requested and nothing
                // changes.
                if (!(NotificationPermissions.needsNotificationPermission(IconLoader.context) || NotificationPermissions.needsChannelSettings(IconLoader.context, 4113))) {
                    boolean cur = IconLoader.isNotificationEnabled();

                    SharedPreferences.Editor ed = IconLoader.getPreferences().edit();
                    // Writes the inverse of the current state. For example, with the bar on, false
                    // is stored and the switch turns off.
                    ed.putBoolean("key_enable_notification_main_bar", !cur);
                    // commit writes synchronously, so the new value is stored before
                    // updateNotification runs.
                    ed.commit();

                    int flag = SettingActivity.DEFAULT_VALUE;
                    ((SettingsBinding) a.binding).settingNoticationAllow.setSwitchState(!cur);

                    WeatherDataUtil.updateNotification();

                    // The style row is visible only while the bar is on. If it was on before this
                    // click, it is now off, so the row is hidden.
                    if (cur) {
                        ((SettingsBinding) a.binding).settingNoticationStyle.setVisibility(View.GONE);
                    } else {
                        ((SettingsBinding) a.binding).settingNoticationStyle.setVisibility(View.VISIBLE);
                    }
                } else {
                    int flag = SettingActivity.DEFAULT_VALUE;
                    a.requestNotificationPermission(4113, true);
                }
                break;
            }

            case 1: {
                int flag = SettingActivity.DEFAULT_VALUE;
                AdLauncher.startActivityWithAd(a, NotificationStyleActivity.class);
                break;
            }

            case 2: {
                int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(36, ((SettingsBinding) a.binding)
                                                     .settingUnitPressure); break;
            }

            // Any kind above 2 opens the data-source dialog.
            default: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(42, ((SettingsBinding) a.binding)
                                                     .settingDisplayDatasource); break;
            }
        }
    }
}
