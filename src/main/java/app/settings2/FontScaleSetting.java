/*
 * A setting item for text size. Each option type maps to a scale factor through scaleForType.
 * Selecting a new type caches both the type and its scale. It then posts the
 * recreate_setting_activity and recreate_activity events on LiveEventBus.
 */
package app.settings2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util.WeatherUtils;

public final class FontScaleSetting extends SettingItem {
    // type 0 follows the system font size and is stored as -1
    public static float scaleForType(int type) {
        switch (type) {
            case 0:
                return -1.0f;
            case 1:
                return 0.85f;
            case 2:
                return 1.0f;
            case 3:
                return 1.15f;
            case 4:
                return 1.3f;
            case 5:
                return 1.45f;
            // Unknown types fall back to the normal 1.0 scale, the same as type 2.
            default:
                return 1.0f;
        }
    }

    @Override
    public final void onSelect(BaseActivity activity, int position) {
        // Reselecting the stored type does nothing, so no recreate events are posted.
        if (this.getDefaultValue() == getOptionValue(position)) return;
        float scale = FontScaleSetting.scaleForType(getOptionValue(position));
        int value = getOptionValue(position);
        // Both values are cached: the type is what getDefaultValue reads back, and the scale is
        // the factor itself. For example, option value 3 stores type 3 and scale 1.15.
        WeatherUtils.putCachedInt(WeatherUtils.application, value, "setting_font_scale_type");
        WeatherUtils.putCachedFloat(WeatherUtils.application, "setting_font_scale", scale);
        LiveEventBus.get("recreate_setting_activity").post("");
        LiveEventBus.get("recreate_activity").post("");
    }

    @Override
    public final int getDefaultValue() {
        // Defaults to type 0, the follow-system option, when nothing has been stored.
        return WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_font_scale_type");
    }

    @Override
    public final int getTitleResId() {
        return R.string.co_text_FontSize;
    }

    @Override
    public final void loadOptions() {
        options.clear();
        addOption(R.string.co_text_scale_MatchSystem, 0);
        addOption(R.string.co_text_scale_Small, 1);
        addOption(R.string.co_text_scale_Normal, 2);
        addOption(R.string.co_text_scale_Large, 3);
        addOption(R.string.co_text_scale_LargeVery, 4);
        addOption(R.string.co_text_scale_Largest, 5);
    }
}
