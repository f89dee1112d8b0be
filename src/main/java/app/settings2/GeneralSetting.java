/*
 * A setting item whose type, fixed at construction, selects one of seven preferences. These are
 * date format (0), pressure unit (1), rainfall unit (2), temperature change notification (3),
 * temperature unit (4), visibility unit (5) and wind unit (any other value). For each type,
 * loadOptions builds the choices, getTitleResId supplies the label, and getDefaultValue maps the
 * stored setting back to an option value. onSelect writes the chosen value, and most types then
 * post a change notification through WeatherDataUtil. Type 3 instead updates notification
 * preferences and reschedules the temperature check.
 */
package app.settings2;

import android.content.SharedPreferences;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import app.airquality.PricingPhaseParser;
import app.core.IconLoader;
import app.widget.WidgetBootstrap;
import app.widget2.BaseWidget;
import app.util.WeatherUtils;
import com.fenvaro.weather.utils.WeatherDataUtil;

import java.util.HashSet;

public final class GeneralSetting extends SettingItem {
    /**
     * Any value outside 0 to 5 falls through to wind speed in onSelect, getDefaultValue,
     * getTitleResId and loadOptions alike.
     */
    public final int type;

    public GeneralSetting(int type) {
        this.type = type;
    }

    private final void onSettingClicked(BaseActivity activity, int position) {
    }

    @Override
    public final void onSelect(BaseActivity activity, int position) {
        switch (this.type) {
            case 0:
                // The date format is stored as a pattern string, not as the option value. An
                // unknown value, such as -1 from an out-of-range position, writes nothing but
                // still posts the notification.
                switch (getOptionValue(position)) {
                    case 0:
                        WeatherUtils.putCachedString(WeatherUtils.application, "setting_date_format", "yyyy/MM/dd");
                        break;
                    case 1:
                        WeatherUtils.putCachedString(WeatherUtils.application, "setting_date_format", "dd/MM/yyyy");
                        break;
                    case 2:
                        WeatherUtils.putCachedString(WeatherUtils.application, "setting_date_format", "MM/dd/yyyy");
                        break;
                }
                WeatherDataUtil.postNotification("date format change");
                return;
            case 1:
                // The unit types store the raw option value. An out-of-range position stores -1,
                // which is what getOptionValue returns.
                WeatherUtils.putCachedInt(WeatherUtils.application, getOptionValue(position), "setting_pressure_unit");
                WeatherDataUtil.postNotification("prepar speed change");
                return;
            case 2:
                WeatherUtils.putCachedInt(WeatherUtils.application, getOptionValue(position), "setting_rainfall_unit");
                WeatherDataUtil.postNotification("rain unit change");
                return;
            case 3:
                // Unlike the other types, an out-of-range position here is ignored entirely, so no
                // -1 is written and nothing is rescheduled.
                if (position < options.size() && position >= 0) {
                    int value = getOptionValue(position);
                    // Any value above 0 enables the temperature notification flag, and 0 disables
                    // it. In both cases scheduleTemperatureCheck runs after the flag is committed.
                    if (value > 0) {
                        SharedPreferences.Editor editor = IconLoader.getPreferences().edit();
                        editor.putBoolean("key_enable_notification_temperature", true);
                        // commit writes synchronously, so the flag is persisted before
                        // scheduleTemperatureCheck is called.
                        editor.commit();
                        PricingPhaseParser.scheduleTemperatureCheck(IconLoader.context);
                    } else {
                        SharedPreferences.Editor editor = IconLoader.getPreferences().edit();
                        editor.putBoolean("key_enable_notification_temperature", false);
                        editor.commit();
                        PricingPhaseParser.scheduleTemperatureCheck(IconLoader.context);
                    }
                    WeatherUtils.putCachedInt(WeatherUtils.application, value, "setting_temperature_push");
                    if (value > 0) {
                        // Both range bounds receive the option value plus 4. For example, value 1
                        // stores 5 and value 6 stores 10, for both max and min.
                        value += 4;
                        SharedPreferences.Editor editor = IconLoader.getPreferences().edit();
                        editor.putInt("key_data_temp_range_max", value);
                        editor.commit();
                        editor = IconLoader.getPreferences().edit();
                        editor.putInt("key_data_temp_range_min", value);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = IconLoader.getPreferences().edit();
                        // When the notification is off, the bounds are set to the full int range.
                        editor.putInt("key_data_temp_range_max", Integer.MAX_VALUE);
                        editor.commit();
                        editor = IconLoader.getPreferences().edit();
                        editor.putInt("key_data_temp_range_min", Integer.MIN_VALUE);
                        editor.commit();
                    }
                }
                return;
            case 4:
                WeatherUtils.putCachedInt(WeatherUtils.application, getOptionValue(position), "setting_temperature_unit");
                WeatherDataUtil.updateNotification();
                WeatherDataUtil.postNotification("temp unit change");
                // touching the widget set makes sure its holder is initialised before the refresh
                HashSet widgets = WidgetBootstrap.widgetEntries;
                BaseWidget.refreshAll();
                return;
            case 5:
                WeatherUtils.putCachedInt(WeatherUtils.application, getOptionValue(position), "setting_visibility_unit");
                WeatherDataUtil.postNotification("visility unit change");
                return;
            default:
                WeatherUtils.putCachedInt(WeatherUtils.application, getOptionValue(position), "setting_wind_unit");
                WeatherDataUtil.postNotification("wind speed change");
        }
    }

    @Override
    public final int getDefaultValue() {
        switch (this.type) {
            case 0:
                String dateFormat = WeatherUtils.getCachedString(WeatherUtils.application, "setting_date_format", "yyyy/MM/dd");
                // The stored pattern maps back to its option index. A missing value defaults to
                // yyyy/MM/dd and an unrecognised pattern also maps to 0, so both show as option 0.
                switch (dateFormat) {
                    case "yyyy/MM/dd":
                        return 0;
                    case "dd/MM/yyyy":
                        return 1;
                    case "MM/dd/yyyy":
                        return 2;
                    default:
                        return 0;
                }
            case 1:
                return WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_pressure_unit");
            case 2:
                return WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_rainfall_unit");
            case 3:
                // Reports 0 (off) whenever IconLoader says notifications are disabled, regardless
                // of the stored push value.
                return IconLoader.isNotificationEnabled() ? WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_temperature_push") : 0;
            case 4:
                // Reads through WeatherUtils.getTemperatureUnit rather than reading the
                // setting_temperature_unit key that onSelect writes.
                return WeatherUtils.getTemperatureUnit();
            case 5:
                return WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_visibility_unit");
            default:
                return WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_wind_unit");
        }
    }

    @Override
    public final int getTitleResId() {
        switch (this.type) {
            case 0:
                return R.string.Accu_DateFormat;
            case 1:
                return R.string.co_pressure_unit;
            case 2:
                return R.string.co_precipitation_unit;
            case 3:
                return R.string.Yahoo_temperture_change_notification_settings_row_label;
            case 4:
                return R.string.co_temp_unit;
            case 5:
                return R.string.co_visibility_unit;
            default:
                return R.string.co_wind_speed_unit;
        }
    }

    @Override
    public final void loadOptions() {
        switch (this.type) {
            case 0:
                options.clear();
                // Each date option is labelled with the current time formatted in its pattern.
                // Values 0 to 2 match the indices that onSelect and getDefaultValue use.
                addNamedOption(0, WeatherUtils.formatCurrentTime("yyyy/MM/dd"));
                addNamedOption(1, WeatherUtils.formatCurrentTime("dd/MM/yyyy"));
                addNamedOption(2, WeatherUtils.formatCurrentTime("MM/dd/yyyy"));
                return;
            case 1:
                options.clear();
                addNamedOption(0, "mb");
                addNamedOption(1, "inHg");
                addNamedOption(2, "mmHg");
                addNamedOption(3, "Pa");
                return;
            case 2:
                options.clear();
                addOption(R.string.rain_unit_mm, 0);
                addOption(R.string.rain_unit_cm, 1);
                addOption(R.string.rain_unit_in, 2);
                return;
            case 3:
                options.clear();
                // Values 0 to 6 feed the plus-4 offset in onSelect, so values 1 to 6 give bounds
                // of 5 to 10.
                addOption(R.string.fenvaro_capital_off, 0);
                addOption(R.string.co_temp5d, 1);
                addOption(R.string.co_temp6d, 2);
                addOption(R.string.co_temp7d, 3);
                addOption(R.string.co_temp8d, 4);
                addOption(R.string.co_temp9d, 5);
                addOption(R.string.co_temp10d, 6);
                return;
            case 4:
                options.clear();
                addOption(R.string.temperature_unit_c, 0);
                addOption(R.string.temperature_unit_f, 1);
                return;
            case 5:
                this.options.clear();
                addOption(R.string.common_unit_miles, 0);
                addOption(R.string.common_unit_km, 1);
                return;
            default:
                options.clear();
                addOption(R.string.wind_unit_km_h, 0);
                addOption(R.string.wind_unit_miles_h, 1);
                addOption(R.string.wind_unit_m_s, 2);
        }
    }

    @Override
    public void onItemClick(BaseActivity lifecycleOwner, int i2) {
        switch (this.type) {
            case 3:
                break;
        }
    }
}
