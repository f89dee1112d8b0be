/*
 * One click listener class for the settings screen, with kind selecting the row. Most kinds open a
 * choice dialog by passing a numeric code and the row view to openSelectDialog. Other kinds start
 * an in-app update check, open the privacy page, open screens through the ad launcher, or open the
 * temperature-change and severe-alert push dialogs. Those two dialogs appear only when
 * notification permission and channel settings are in place. One kind opens the daily push time
 * picker with a shared-element transition, and another toggles the 24-hour clock.
 */
package app.task;

import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.binding.SettingsBinding;
import app.core.IconLoader;
import app.util.ClickDebounce;
import app.util.WeatherUtils;
import app.widget.WidgetBootstrap;
import app.widget2.BaseWidget;

import ads.AdLauncher;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.activity.SettingSelectTimeActivity;
import com.fenvaro.weather.ui.activity.SmartSettingInfoActivity;
import com.fenvaro.weather.utils.WeatherDataUtil;

import java.util.HashSet;

import permission.NotificationPermissions;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

public final class SettingClickListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final int kind;

    public SettingClickListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity a = activity;
        switch (kind) {

            // Kinds 0, 5 to 8 and the default each pair their own dialog code with the row that
            // shows the chosen value. Keep each code and its row together.
            case 0: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(31, ((SettingsBinding) a.binding)
                                                     .settingUnitTemperature); break;
            }

            case 1: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // Each click checks for an in-app update with a new UpdateManager.
                new UpdateManager().checkInAppUpdate(a);
                break;
            }

            case 2: {
                int flag = SettingActivity.DEFAULT_VALUE;
                int privacyFlag = PrivacyActivity.DEFAULT_FLAG;
                // The privacy screen receives its address in the privacy_url extra.
                Intent intent = new Intent(a, PrivacyActivity.class);
                if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                    intent.putExtra("privacy_url", "https://privacy.example/policy");
                }
                a.startActivity(intent);
                break;
            }

            case 3: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // The screen is opened through AdLauncher rather than directly with startActivity.
                AdLauncher.startActivityWithAd(a, SettingReadyActivity.class);
                break;
            }

            case 4: {
                int flag = SettingActivity.DEFAULT_VALUE;
                AdLauncher.startActivityWithAd(a, SmartSettingInfoActivity.class);
                break;
            }

            case 5: {
                int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(32, ((SettingsBinding) a.binding)
                                                     .settingUnitWindSpeed); break;
            }

            case 6: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(33, ((SettingsBinding) a.binding)
                                                     .settingUnitPrecipitation); break;
            }

            case 7: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(34, ((SettingsBinding) a.binding)
                                                     .settingUnitVisibility); break;
            }

            case 8: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(35, ((SettingsBinding) a.binding)
                                                     .settingUnitDateFormat); break;
            }

            case 9: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // If notification permission or the channel settings for code 4114 are still
                // needed, permission is requested. Otherwise the dialog opens. The same code is
                // used for both the channel check and the request.
                if (NotificationPermissions.needsNotificationPermission(IconLoader.context) || NotificationPermissions.needsChannelSettings(IconLoader.context, 4114)) {
                    a.requestNotificationPermission(4114, true);
                } else {
                    a.openSelectDialog(21, ((SettingsBinding) a.binding).settingPushTempChange);
                }
                break;
            }

            case 10: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // Same gate for severe alerts, with its own code 4116 used for both the check and
                // the request.
                if (NotificationPermissions.needsNotificationPermission(IconLoader.context) || NotificationPermissions.needsChannelSettings(IconLoader.context, 4116)) {
                    a.requestNotificationPermission(4116, true);
                } else {
                    a.openSelectDialog(22, ((SettingsBinding) a.binding).settingPushSevereAlters);
                }
                break;
            }

            case 11: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // isFastClick drops rapid repeat taps, so the time picker is not started twice.
                if (!ClickDebounce.isFastClick()) {
                    // The row and its title are paired with transition names so that they animate
                    // into SettingSelectTimeActivity.
                    Pair c0 = new Pair(((SettingsBinding) a.binding).settingPushDaily,
                            a.getString(R.string.setting_transition_name_item));
                    Pair c1 = new Pair(((SettingsBinding) a.binding)
                                    .settingPushDaily.getTitleView(),
                            a.getString(R.string.setting_transition_name_item_title));
                    Pair[] pairs = {c0, c1};
                    a.startActivity(new Intent(a, SettingSelectTimeActivity.class),
                            ActivityOptionsCompat.makeSceneTransitionAnimation(a, pairs).toBundle());
                }
                break;
            }

            case 12: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // Stores the opposite of the current format. The value is then read back, so the
                // switch shows what was actually saved.
                boolean fmt = !WeatherUtils.isTimeFormat24();
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "SETTING_TIME_FORMAT_24",
                        fmt);
                boolean is24 = WeatherUtils.isTimeFormat24();
                ((SettingsBinding) a.binding).settingDisplayUse24Hour.setSwitchState(is24);
                // The saved daily push time is reformatted for the new clock style; a null value
                // is passed on as it is.
                String saved = IconLoader.getPreferences()
                        .getString("key_data_daily_weather_push_hh_mm", null);
                String display = WeatherUtils.formatHourLabel(a, saved, is24);
                ((SettingsBinding) a.binding).settingPushDaily.setEndContent(display);
                // After the format is saved, the notification post, the widget refresh and the
                // notification update all run, so every time display switches format.
                WeatherDataUtil.postNotification("time format setting change");
                HashSet widgets = WidgetBootstrap.widgetEntries;
                BaseWidget.refreshAll();
                WeatherDataUtil.updateNotification();
                break;
            }

            // Any kind above 12 opens the font-size dialog.
            default: {
                int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(41, ((SettingsBinding) a.binding)
                        .settingDisplayFontSize); break;
            }
        }
    }
}
