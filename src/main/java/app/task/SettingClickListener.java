package app.task;

import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.binding.SettingsBinding;
import app.core.IconLoader;
import app.permission.PermissionChecker;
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

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

/**
 * Click handler for settings rows; kind selects the action and the default branch covers any kind
 * above 12.
 */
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

            case 0: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(31, ((SettingsBinding) a.binding)
                                                     .itemN); break;
            }

            case 1: {
                int flag = SettingActivity.DEFAULT_VALUE;
                new UpdateManager().checkInAppUpdate(a);
                break;
            }

            case 2: {
                int flag = SettingActivity.DEFAULT_VALUE;
                int privacyFlag = PrivacyActivity.DEFAULT_FLAG;
                Intent intent = new Intent(a, PrivacyActivity.class);
                // The literal is never empty, so the extra is always added.
                if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                    intent.putExtra("privacy_url", "https://privacy.example/policy");
                }
                a.startActivity(intent);
                break;
            }

            case 3: {
                int flag = SettingActivity.DEFAULT_VALUE;
                AdLauncher.startActivity(a, SettingReadyActivity.class);
                break;
            }

            case 4: {
                int flag = SettingActivity.DEFAULT_VALUE;
                AdLauncher.startActivity(a, SmartSettingInfoActivity.class);
                break;
            }

            case 5: {
                int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(32, ((SettingsBinding) a.binding)
                                                     .itemP); break;
            }

            case 6: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(33, ((SettingsBinding) a.binding)
                                                     .itemL); break;
            }

            case 7: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(34, ((SettingsBinding) a.binding)
                                                     .itemO); break;
            }

            case 8: {int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(35, ((SettingsBinding) a.binding)
                                                     .itemK); break;
            }

            case 9: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // A true check starts the permission request in place of the picker; the picker
                // opens only when it is false.
                if (PermissionChecker.checkPermission(IconLoader.appContext, 4114)) {
                    a.requestNotificationPermission(4114, true);
                } else {
                    a.openSelectDialog(21, ((SettingsBinding) a.binding).itemJ);
                }
                break;
            }

            case 10: {
                int flag = SettingActivity.DEFAULT_VALUE;
                if (PermissionChecker.checkPermission(IconLoader.appContext, 4116)) {
                    a.requestNotificationPermission(4116, true);
                } else {
                    a.openSelectDialog(22, ((SettingsBinding) a.binding).itemI);
                }
                break;
            }

            case 11: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // Fast repeat taps are ignored so the shared element transition does not start
                // twice.
                if (!ClickDebounce.isFastClick()) {
                    j0.b_2 c0 = new j0.b_2(((SettingsBinding) a.binding).itemH,
                            a.getString(R.string.setting_transition_name_item));
                    j0.b_2 c1 = new j0.b_2(((SettingsBinding) a.binding)
                                    .itemH.getTitleView(),
                            a.getString(R.string.setting_transition_name_item_title));
                    j0.b_2[] pairs = {c0, c1};
                    a.startActivity(new Intent(a, SettingSelectTimeActivity.class),
                            ((ActivityOptions) i8.j_2.J(a, pairs).d).toBundle());
                }
                break;
            }

            case 12: {
                int flag = SettingActivity.DEFAULT_VALUE;
                // Flips the stored 24-hour flag, then reads it back so the switch matches what was
                // saved.
                boolean fmt = !WeatherUtils.isTimeFormat24();
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "SETTING_TIME_FORMAT_24",
                        fmt);
                boolean is24 = WeatherUtils.isTimeFormat24();
                ((SettingsBinding) a.binding).switchA.setSwitchState(is24);
                String saved = IconLoader.getPreferences()
                        .getString("key_data_daily_weather_push_hh_mm", null);
                // The saved daily push time is formatted again in the new format; it can be null
                // when no time was ever saved.
                String display = WeatherUtils.formatHourLabel(a, saved, is24);
                ((SettingsBinding) a.binding).itemH.setEndContent(display);
                // The notification, the widgets and the ongoing notification all show times, so
                // each is refreshed after the change.
                WeatherDataUtil.postNotification("time format setting change");
                HashSet widgets = WidgetBootstrap.registeredWidgets;
                BaseWidget.refreshAll();
                WeatherDataUtil.updateNotification();
                break;
            }

            default: {
                int flag = SettingActivity.DEFAULT_VALUE;
                a.openSelectDialog(41, ((SettingsBinding) a.binding)
                        .itemC); break;
            }
        }
    }
}
